/*
 * Holds one search result group's name, query_type and count as strings.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A search result group: name, type and count.
 */
public class SearchClassfyBean implements Serializable {

	/**
	 * count is text; showing it as a number or summing groups needs a parse first.
	 */
	private String count;
	private String name;
	private String query_type;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQuery_type() {
		return query_type;
	}

	public void setQuery_type(String query_type) {
		this.query_type = query_type;
	}
}
