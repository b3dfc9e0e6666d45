/*
 * Carries one reminder as six strings: the nike_name and user_photo, the remind_date, and the
 * remind_txt, remind_aac and remind_pic contents. Any content part may stay null, since no
 * constructor or check requires it.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A reminder of the user.
 */
public class Myremind implements Serializable {

	private String nike_name;
	private String user_photo;
	/**
	 * remind_date is a plain string; no format is enforced here.
	 */
	private String remind_date;
	private String remind_txt;
	/**
	 * Stored as a string like the other content parts; the class neither reads nor checks what it
	 * holds.
	 */
	private String remind_aac;
	private String remind_pic;

	public String getNike_name() {
		return nike_name;
	}

	public void setNike_name(String nike_name) {
		this.nike_name = nike_name;
	}

	public String getUser_photo() {
		return user_photo;
	}

	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}

	public String getRemind_date() {
		return remind_date;
	}

	public void setRemind_date(String remind_date) {
		this.remind_date = remind_date;
	}

	public String getRemind_txt() {
		return remind_txt;
	}

	public void setRemind_txt(String remind_txt) {
		this.remind_txt = remind_txt;
	}

	public String getRemind_aac() {
		return remind_aac;
	}

	public void setRemind_aac(String remind_aac) {
		this.remind_aac = remind_aac;
	}

	public String getRemind_pic() {
		return remind_pic;
	}

	public void setRemind_pic(String remind_pic) {
		this.remind_pic = remind_pic;
	}
}
