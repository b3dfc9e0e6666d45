/*
 * Holds an evaluation level or a single user evaluation as text fields plus a list of tags; which
 * fields are filled depends on the use.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An evaluation level (or one user evaluation) with its tags.
 */
public class CommentModel implements Serializable {

	private String comment;
	private String level;
	private String time;
	/**
	 * Starts as an empty list, so getTags can be iterated without a null check. setTags stores
	 * whatever reference it gets, including null, and later edits to the passed list show through
	 * here.
	 */
	private ArrayList<Tags> tags = new ArrayList<Tags>();
	private String username;
	private String id;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public ArrayList<Tags> getTags() {
		return tags;
	}

	public void setTags(ArrayList<Tags> tags) {
		this.tags = tags;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
