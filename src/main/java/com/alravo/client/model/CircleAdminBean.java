/*
 * Carries a circle admin's id, photo and nickname as three nullable strings, set through setters
 * with no checks or defaults.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * An admin or moderator of a circle.
 */
public class CircleAdminBean implements Serializable {

	/**
	 * The id is a String, so ids with leading zeros or non-digit characters pass through
	 * unchanged.
	 */
	private String user_id;
	private String user_photo;
	private String user_nike_name;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_photo() {
		return user_photo;
	}

	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}

	public String getUser_nike_name() {
		return user_nike_name;
	}

	public void setUser_nike_name(String user_nike_name) {
		this.user_nike_name = user_nike_name;
	}
}
