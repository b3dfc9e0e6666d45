/*
 * Holds one pedometer user's profile as plain fields with getters and setters; PedometerDB writes
 * each field to a user column and reads it back.
 */
package com.alravo.client.pedemeter.model;

/**
 * The pedometer's local user: weight in kg, step length in cm, detector sensitivity.
 */
public class User {

	/**
	 * The int fields default to 0, and 0 is what gets stored if their setter never ran.
	 */
	private int step_length;
	private int weight;
	private int sensitivity;
	private String name;
	private String sex;
	private int groupId;
	/**
	 * Matched against the unique object_id column, so saveUser replaces the row with this value
	 * and updateUser targets it.
	 */
	private String objectId;

	public int getStep_length() {
		return step_length;
	}

	public void setStep_length(int step_length) {
		this.step_length = step_length;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getSensitivity() {
		return sensitivity;
	}

	public void setSensitivity(int sensitivity) {
		this.sensitivity = sensitivity;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
}
