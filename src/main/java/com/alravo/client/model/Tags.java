/*
 * Holds one tag's tagContent with two ids, tagId and id, stored separately with no rule tying
 * them.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A tag (evaluation or department tag).
 */
public class Tags implements Serializable {

	private String tagContent;
	private String tagId;
	/**
	 * Separate from tagId; the class never sets one from the other.
	 */
	private String id;

	public String getTagContent() {
		return tagContent;
	}

	public void setTagContent(String tagContent) {
		this.tagContent = tagContent;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
