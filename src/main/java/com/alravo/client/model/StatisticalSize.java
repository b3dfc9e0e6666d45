/*
 * Holds a doctor count and a user count as strings, to be parsed before any arithmetic.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * Counts of doctors and users.
 */
public class StatisticalSize implements Serializable {

	private String doctor;
	private String user;

	public String getDoctor() {
		return doctor;
	}

	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
