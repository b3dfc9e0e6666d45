/*
 * Serializable hospital record with private string fields and accessors, plus a list of
 * ClinicDoctorModel entries attached to that hospital.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ClinicHospitalInfo implements Serializable{

	private String hospital_name;
	private String hospital_id;
	private String hospital_img;
	private String hospital_distance;
	private String hospital_follow;
	private String hosString_address;
	/**
	 * The list starts empty rather than null, so getModel() can be iterated or appended to
	 * straight away. setModel replaces the list reference, and passing null makes getModel return
	 * null.
	 */
	private ArrayList<ClinicDoctorModel> model = new ArrayList<ClinicDoctorModel>();
	
	
	public String getHospital_name() {
		return hospital_name;
	}
	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}
	public String getHospital_id() {
		return hospital_id;
	}
	public void setHospital_id(String hospital_id) {
		this.hospital_id = hospital_id;
	}
	public String getHospital_img() {
		return hospital_img;
	}
	public void setHospital_img(String hospital_img) {
		this.hospital_img = hospital_img;
	}
	public String getHospital_distance() {
		return hospital_distance;
	}
	public void setHospital_distance(String hospital_distance) {
		this.hospital_distance = hospital_distance;
	}
	public String getHospital_follow() {
		return hospital_follow;
	}
	public void setHospital_follow(String hospital_follow) {
		this.hospital_follow = hospital_follow;
	}
	public String getHosString_address() {
		return hosString_address;
	}
	public void setHosString_address(String hosString_address) {
		this.hosString_address = hosString_address;
	}
	/**
	 * Returns the stored list itself, not a copy, so additions through the returned reference
	 * change this object.
	 */
	public ArrayList<ClinicDoctorModel> getModel() {
		return model;
	}
	public void setModel(ArrayList<ClinicDoctorModel> model) {
		this.model = model;
	}
}
