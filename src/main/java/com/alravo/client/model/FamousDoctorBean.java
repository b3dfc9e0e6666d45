/*
 * Carries one doctor entry: the doctor's photo, name, professional title and department, plus the
 * entry's title, publication time and summary. Each field sits next to its own getter and setter.
 * All fields are nullable strings stored as given, with no parsing.
 */
package com.alravo.client.model;

import java.io.Serializable;

public class FamousDoctorBean implements Serializable {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String doctorPhoto; // 医生头像

	public String getDoctorPhoto() {
		return doctorPhoto;
	}

	public void setDoctorPhoto(String doctorPhoto) {
		this.doctorPhoto = doctorPhoto;
	}

	private String doctorName; // 医生名字

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	private String professional; // 职称

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	private String deptName; // 科室名字

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	private String title; // 标题

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The publication time is raw text, so formatting it or sorting entries by time needs parsing
	 * in the caller.
	 */
	private String pubTime; // 发布时间

	public String getPubTime() {
		return pubTime;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	private String abstractContent; // 内容摘要

	public String getAbstractContent() {
		return abstractContent;
	}

	public void setAbstractContent(String abstractContent) {
		this.abstractContent = abstractContent;
	}
}
