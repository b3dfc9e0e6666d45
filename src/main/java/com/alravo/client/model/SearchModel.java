/*
 * Holds one local search history row: an int id, the search text and an int type.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A local search history row.
 */
public class SearchModel implements Serializable {

	/**
	 * Both int fields read as 0 until set, not null, so 0 cannot tell an unset row from one set to
	 * 0.
	 */
	private int search_id;
	private String search_text;
	private int search_type;

	public int getSearch_id() {
		return search_id;
	}

	public void setSearch_id(int search_id) {
		this.search_id = search_id;
	}

	public String getSearch_text() {
		return search_text;
	}

	public void setSearch_text(String search_text) {
		this.search_text = search_text;
	}

	public int getSearch_type() {
		return search_type;
	}

	public void setSearch_type(int search_type) {
		this.search_type = search_type;
	}
}
