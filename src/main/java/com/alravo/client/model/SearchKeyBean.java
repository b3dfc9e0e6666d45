/*
 * Wraps one hot search word in a name field with a getter and setter.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A hot search word.
 */
public class SearchKeyBean implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
