package com.alravo.client.model;

import java.io.Serializable;

/**
 * A day cell of the date grid in SelectSchool: day text and colour.
 */
public class Datacolor implements Serializable {

	private String color;
	private String count;
	private String data;

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
