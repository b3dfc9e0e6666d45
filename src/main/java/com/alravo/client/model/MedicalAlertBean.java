/*
 * Holds one reminder slot's on flag and time; the fields are public, so they can be set directly
 * or through the setters.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A medication reminder slot: on ("1"/"0") and time.
 */
public class MedicalAlertBean implements Serializable {

	public String on;
	public String time;

	public String getOn() {
		return on;
	}

	public void setOn(String on) {
		this.on = on;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
