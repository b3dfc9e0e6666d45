/*
 * Describes one user level by name, image and level_max, all as strings with plain getters and
 * setters.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A user level: name, icon and its upper bound (level_max).
 */
public class LevelBean implements Serializable {

	private String level_name;
	private String level_img;
	/**
	 * level_max is a String; comparing it to a score needs a numeric parse first, since string
	 * order puts "100" before "20".
	 */
	private String level_max;

	public String getLevel_name() {
		return level_name;
	}

	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}

	public String getLevel_img() {
		return level_img;
	}

	public void setLevel_img(String level_img) {
		this.level_img = level_img;
	}

	public String getLevel_max() {
		return level_max;
	}

	public void setLevel_max(String level_max) {
		this.level_max = level_max;
	}
}
