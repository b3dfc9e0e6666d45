/*
 * Holds one version record of a user's BMI data file as plain strings, with a getter and setter
 * per field. Nothing is parsed, validated or defaulted, so each field stays null until its setter
 * runs.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * Version of the BMI data file of a user, with its download path.
 */
public class Bmi_version implements Serializable {

	/**
	 * The version is kept as text rather than a number, so parse it before comparing: as strings,
	 * "10" sorts before "9".
	 */
	private String ver;
	private String attachment;
	private String status;
	private String uid;
	private String userid;
	/**
	 * Both timestamps are raw strings in whatever format they were set with; no conversion happens
	 * here.
	 */
	private String createtime;
	private String updatetime;

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
}
