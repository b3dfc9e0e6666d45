/*
 * Holds the id, photo and name of a topic's author as three String fields with plain getters and
 * setters and no other logic.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * The author of a topic.
 */
public class TopicLandlordBean implements Serializable {

	/**
	 * Each value stays null until its setter runs, and nothing here checks or formats it.
	 */
	private String userId;
	private String userPhoto;
	private String userName;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
