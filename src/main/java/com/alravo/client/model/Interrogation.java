/*
 * Carries one interrogation slot as plain strings: an id, the yytime, start and end times, and
 * three user fields, with a getter and setter per field. No value is parsed or checked here, so
 * the time formats and which user each field names are set wholly by whoever fills the object.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A doctor's visit (interrogation) slot.
 */
public class Interrogation implements Serializable {

	/**
	 * Every field is a String that stays null until its setter runs.
	 */
	private String interrogation_id;
	/**
	 * Kept apart from startime and endtime; the class never relates the three times to each other.
	 */
	private String interrogation_yytime;
	private String interrogation_startime;
	private String interrogation_endtime;
	private String user;
	private String interrogation_user;
	private String interrogation_user_y;

	public String getInterrogation_id() {
		return interrogation_id;
	}

	public void setInterrogation_id(String interrogation_id) {
		this.interrogation_id = interrogation_id;
	}

	public String getInterrogation_yytime() {
		return interrogation_yytime;
	}

	public void setInterrogation_yytime(String interrogation_yytime) {
		this.interrogation_yytime = interrogation_yytime;
	}

	public String getInterrogation_startime() {
		return interrogation_startime;
	}

	public void setInterrogation_startime(String interrogation_startime) {
		this.interrogation_startime = interrogation_startime;
	}

	public String getInterrogation_endtime() {
		return interrogation_endtime;
	}

	public void setInterrogation_endtime(String interrogation_endtime) {
		this.interrogation_endtime = interrogation_endtime;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getInterrogation_user() {
		return interrogation_user;
	}

	public void setInterrogation_user(String interrogation_user) {
		this.interrogation_user = interrogation_user;
	}

	public String getInterrogation_user_y() {
		return interrogation_user_y;
	}

	public void setInterrogation_user_y(String interrogation_user_y) {
		this.interrogation_user_y = interrogation_user_y;
	}
}
