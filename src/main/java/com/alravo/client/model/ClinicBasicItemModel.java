package com.alravo.client.model;

import java.io.Serializable;

/**
 * One row of a simple icon list (e.g. the pay types): icon, name, a side text and a state flag.
 */
public class ClinicBasicItemModel implements Serializable {

	private int img;
	private String name;
	private String content;
	private String state;

	public ClinicBasicItemModel(int img, String name, String content, String state) {
		this.img = img;
		this.name = name;
		this.content = content;
		this.state = state;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
