/*
 * Describes one health archive person by name, id, birthday, sex, type and age. Most fields use
 * accessors, but age and deletedFlag are public and set directly.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A health archive (person) of the user; deletedFlag marks one deleted in the picker.
 */
public class HealthRecord implements Serializable {

	private String name;
	private String id;
	private String birthday;
	private String sex;
	/**
	 * age has no accessor and is not derived from birthday here, so the two values can disagree.
	 */
	public String age;
	private String type;
	public boolean deletedFlag; // 被删除时为 true

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
