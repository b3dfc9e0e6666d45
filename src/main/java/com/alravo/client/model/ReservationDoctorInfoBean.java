/*
 * Describes a doctor for the reservation pages with nine string fields: id, name, professional,
 * hospital, department, photo, isfllow, info and good_at. Each has a plain getter and setter, and
 * no field is checked or defaulted, so a value never set keeps null.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A doctor shown on the reservation pages.
 */
public class ReservationDoctorInfoBean implements Serializable {

	private String doctor_id;
	private String doctor_name;
	private String doctor_professional;
	private String doctor_hospital;
	private String doctor_department;
	private String doctor_photo;
	/**
	 * isfllow is a string; the class gives no meaning to its values, so it is compared as text
	 * against the exact value expected.
	 */
	private String isfllow;
	private String doctor_info;
	/**
	 * good_at and doctor_info are free text with no length limit here.
	 */
	private String good_at;

	public String getDoctor_id() {
		return doctor_id;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}

	public String getDoctor_name() {
		return doctor_name;
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public String getDoctor_professional() {
		return doctor_professional;
	}

	public void setDoctor_professional(String doctor_professional) {
		this.doctor_professional = doctor_professional;
	}

	public String getDoctor_hospital() {
		return doctor_hospital;
	}

	public void setDoctor_hospital(String doctor_hospital) {
		this.doctor_hospital = doctor_hospital;
	}

	public String getDoctor_department() {
		return doctor_department;
	}

	public void setDoctor_department(String doctor_department) {
		this.doctor_department = doctor_department;
	}

	public String getDoctor_photo() {
		return doctor_photo;
	}

	public void setDoctor_photo(String doctor_photo) {
		this.doctor_photo = doctor_photo;
	}

	public String getIsfllow() {
		return isfllow;
	}

	public void setIsfllow(String isfllow) {
		this.isfllow = isfllow;
	}

	public String getDoctor_info() {
		return doctor_info;
	}

	public void setDoctor_info(String doctor_info) {
		this.doctor_info = doctor_info;
	}

	public String getGood_at() {
		return good_at;
	}

	public void setGood_at(String good_at) {
		this.good_at = good_at;
	}
}
