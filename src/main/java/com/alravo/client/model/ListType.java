/*
 * Pairs a list type code with its display name; both stay null until set.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A list type: type code and name.
 */
public class ListType implements Serializable {

	private String type;
	private String name;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
