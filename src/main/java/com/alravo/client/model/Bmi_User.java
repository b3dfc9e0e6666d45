/*
 * Plain serializable holder for one BMI record. Every field, including the heights, weights, times
 * and status, is a String with a getter and setter, so callers parse and format the values
 * themselves. Nothing is validated or defaulted: unset fields stay null, and setters store
 * whatever they are given.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A BMI record row (local table and bmi file), all values kept as strings.
 */
public class Bmi_User implements Serializable {

	private String uid;
	private String userid;
	private String firsthight;
	private String firstweight;
	private String firsttime;
	private String createtime;
	private String createweight;
	private String updatetime;
	private String status;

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

	public String getFirsthight() {
		return firsthight;
	}

	public void setFirsthight(String firsthight) {
		this.firsthight = firsthight;
	}

	public String getFirstweight() {
		return firstweight;
	}

	public void setFirstweight(String firstweight) {
		this.firstweight = firstweight;
	}

	public String getFirsttime() {
		return firsttime;
	}

	public void setFirsttime(String firsttime) {
		this.firsttime = firsttime;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getCreateweight() {
		return createweight;
	}

	public void setCreateweight(String createweight) {
		this.createweight = createweight;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
