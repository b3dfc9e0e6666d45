/*
 * Collects the fields of a clinic-list doctor or hospital row into one flat bean: doctor details,
 * hospital details, location and status. Each parser fills only the part it knows, so any field
 * may be null, or 0.0 for the coordinates, depending on which source built the object. Most fields
 * go through getters and setters, but serverNum and price are public fields that are read and
 * written directly.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A doctor or hospital row of the clinic lists (several parsers fill different parts).
 */
public class ClinicDoctorModel implements Serializable {

	private String doctor_id;
	private String doctor_name;
	private String professional;
	private String department;
	private String visit_hospital;
	private String doctor_photo;
	/**
	 * Tag ids are held as one string rather than a list; no splitting happens here.
	 */
	private String doctor_tag_ids;
	private String clinicTimeStr;
	private String doctor_mark;
	/**
	 * The rating is text; parse it before any arithmetic.
	 */
	private String doctor_star;
	/**
	 * Unlike the other fields, these two are public and have no accessors, so code reaches them
	 * directly.
	 */
	public String serverNum;
	public String price;
	private String hospital_id;
	private String hospital;
	private String hospital_address;
	private String hospital_img;
	/**
	 * The accessor names follow the field as written, giving getGetdistance and setGetdistance.
	 * The value is text, so any unit or rounding comes from whoever set it.
	 */
	private String getdistance;
	private String hospital_follow;
	private String address;
	private String dateline;
	private String starttime;
	/**
	 * Primitive doubles default to 0.0, so an unset position cannot be told apart from coordinates
	 * 0,0. A caller that needs to know whether a position was set must rely on other fields.
	 */
	private double longitude;
	private double latitude;
	private String status;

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

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getVisit_hospital() {
		return visit_hospital;
	}

	public void setVisit_hospital(String visit_hospital) {
		this.visit_hospital = visit_hospital;
	}

	public String getDoctor_photo() {
		return doctor_photo;
	}

	public void setDoctor_photo(String doctor_photo) {
		this.doctor_photo = doctor_photo;
	}

	public String getDoctor_tag_ids() {
		return doctor_tag_ids;
	}

	public void setDoctor_tag_ids(String doctor_tag_ids) {
		this.doctor_tag_ids = doctor_tag_ids;
	}

	public String getClinicTimeStr() {
		return clinicTimeStr;
	}

	public void setClinicTimeStr(String clinicTimeStr) {
		this.clinicTimeStr = clinicTimeStr;
	}

	public String getDoctor_mark() {
		return doctor_mark;
	}

	public void setDoctor_mark(String doctor_mark) {
		this.doctor_mark = doctor_mark;
	}

	public String getDoctor_star() {
		return doctor_star;
	}

	public void setDoctor_star(String doctor_star) {
		this.doctor_star = doctor_star;
	}

	public String getHospital_id() {
		return hospital_id;
	}

	public void setHospital_id(String hospital_id) {
		this.hospital_id = hospital_id;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getHospital_address() {
		return hospital_address;
	}

	public void setHospital_address(String hospital_address) {
		this.hospital_address = hospital_address;
	}

	public String getHospital_img() {
		return hospital_img;
	}

	public void setHospital_img(String hospital_img) {
		this.hospital_img = hospital_img;
	}

	public String getGetdistance() {
		return getdistance;
	}

	public void setGetdistance(String getdistance) {
		this.getdistance = getdistance;
	}

	public String getHospital_follow() {
		return hospital_follow;
	}

	public void setHospital_follow(String hospital_follow) {
		this.hospital_follow = hospital_follow;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
