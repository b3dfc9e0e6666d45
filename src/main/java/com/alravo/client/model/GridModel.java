/*
 * Holds one evaluation or encouragement row: user name and photo, content, level, time and a tag
 * list.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of a doctor's evaluations or encouragements.
 */
public class GridModel implements Serializable {

	private String userName;
	private String content;
	/**
	 * The field and its accessors are spelled evaluateLavel, while GroupModel uses evaluateLevel.
	 * Code that maps one to the other must use each spelling as written.
	 */
	private String evaluateLavel;
	private String evaluatetime;
	/**
	 * Starts empty, so getTags is non-null on a new object; setTags keeps the given reference,
	 * null included.
	 */
	private ArrayList<Tags> tags = new ArrayList<Tags>();
	private String userPhoto;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEvaluateLavel() {
		return evaluateLavel;
	}

	public void setEvaluateLavel(String evaluateLavel) {
		this.evaluateLavel = evaluateLavel;
	}

	public String getEvaluatetime() {
		return evaluatetime;
	}

	public void setEvaluatetime(String evaluatetime) {
		this.evaluatetime = evaluatetime;
	}

	public ArrayList<Tags> getTags() {
		return tags;
	}

	public void setTags(ArrayList<Tags> tags) {
		this.tags = tags;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
}
