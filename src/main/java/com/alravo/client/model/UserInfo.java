/*
 * Groups a User with role, child, level and invite data. Every field starts null and each accessor
 * only stores or returns it, so callers must null-check before reaching into user or level.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * Login / profile reply: the user and the role, child, level and invite data.
 */
public class UserInfo implements Serializable {

	private String rolejason;
	private String role_show_id;
	/**
	 * Java serialization of a UserInfo also writes the objects it references, so User, Child,
	 * LevelBean and Invite_txt must be Serializable for it to succeed.
	 */
	private User user;
	private String role_group;
	private Child child;
	/**
	 * level and levelNext share the LevelBean type; nothing here links the two or checks their
	 * order.
	 */
	private LevelBean level;
	private LevelBean levelNext;
	private Invite_txt invite_txt;

	public String getRolejason() {
		return rolejason;
	}

	public void setRolejason(String rolejason) {
		this.rolejason = rolejason;
	}

	public String getRole_show_id() {
		return role_show_id;
	}

	public void setRole_show_id(String role_show_id) {
		this.role_show_id = role_show_id;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getRole_group() {
		return role_group;
	}

	public void setRole_group(String role_group) {
		this.role_group = role_group;
	}

	public Child getChild() {
		return child;
	}

	public void setChild(Child child) {
		this.child = child;
	}

	public LevelBean getLevel() {
		return level;
	}

	public void setLevel(LevelBean level) {
		this.level = level;
	}

	public LevelBean getLevelNext() {
		return levelNext;
	}

	public void setLevelNext(LevelBean levelNext) {
		this.levelNext = levelNext;
	}

	public Invite_txt getInvite_txt() {
		return invite_txt;
	}

	public void setInvite_txt(Invite_txt invite_txt) {
		this.invite_txt = invite_txt;
	}
}
