/*
 * Bundles a courseware's id, name, intro, pdf and photo as nullable strings with plain accessors.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A courseware of a class: name, intro, pdf and photo.
 */
public class Courseware implements Serializable {

	/**
	 * The id is a String; compare ids with equals, since two equal ids may be different objects.
	 */
	private String courseware_id;
	private String courseware_info;
	private String courseware_name;
	/**
	 * The pdf and photo values are stored as given; nothing here checks or fetches them.
	 */
	private String courseware_pdf;
	private String courseware_photo;

	public String getCourseware_id() {
		return courseware_id;
	}

	public void setCourseware_id(String courseware_id) {
		this.courseware_id = courseware_id;
	}

	public String getCourseware_info() {
		return courseware_info;
	}

	public void setCourseware_info(String courseware_info) {
		this.courseware_info = courseware_info;
	}

	public String getCourseware_name() {
		return courseware_name;
	}

	public void setCourseware_name(String courseware_name) {
		this.courseware_name = courseware_name;
	}

	public String getCourseware_pdf() {
		return courseware_pdf;
	}

	public void setCourseware_pdf(String courseware_pdf) {
		this.courseware_pdf = courseware_pdf;
	}

	public String getCourseware_photo() {
		return courseware_photo;
	}

	public void setCourseware_photo(String courseware_photo) {
		this.courseware_photo = courseware_photo;
	}
}
