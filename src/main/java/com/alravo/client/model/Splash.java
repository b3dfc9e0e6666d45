/*
 * Holds a splash picture's change_id, name, time, title and image as strings.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * The splash (start page) picture and its change id.
 */
public class Splash implements Serializable {

	/**
	 * change_id is compared nowhere in this class; it is stored as given.
	 */
	private String change_id;
	private String name;
	/**
	 * time is text with no format enforced.
	 */
	private String time;
	private String title;
	/**
	 * image is held as a string; the class does not decode or load it.
	 */
	private String image;

	public String getChange_id() {
		return change_id;
	}

	public void setChange_id(String change_id) {
		this.change_id = change_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
