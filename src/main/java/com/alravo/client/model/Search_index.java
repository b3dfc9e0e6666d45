/*
 * Holds one search result: a doctor count and a hospital count kept as strings, plus two lists of
 * ClinicDoctorModel, one for doctors and one for hospitals. The counts start at "0" and both lists
 * start empty, so a reader sees zero and no entries until a setter replaces them.
 */
package com.alravo.client.model;

import java.util.ArrayList;

/**
 * 搜索index
 */
public class Search_index {
	
	/**
	 * Kept as text, so arithmetic needs parsing first.
	 */
	private String doctorcount="0";//":3,
	private String hospitalcount="0";//":"2",
	private ArrayList<ClinicDoctorModel> doctorModels=new ArrayList<ClinicDoctorModel>();
	private ArrayList<ClinicDoctorModel> hospitalModels=new ArrayList<ClinicDoctorModel>();
	public String getDoctorcount() {
		return doctorcount;
	}
	public void setDoctorcount(String doctorcount) {
		this.doctorcount = doctorcount;
	}
	public String getHospitalcount() {
		return hospitalcount;
	}
	public void setHospitalcount(String hospitalcount) {
		this.hospitalcount = hospitalcount;
	}
	/**
	 * Returns the list itself, so adding to it changes this object.
	 */
	public ArrayList<ClinicDoctorModel> getDoctorModels() {
		return doctorModels;
	}
	public void setDoctorModels(ArrayList<ClinicDoctorModel> doctorModels) {
		this.doctorModels = doctorModels;
	}
	public ArrayList<ClinicDoctorModel> getHospitalModels() {
		return hospitalModels;
	}
	public void setHospitalModels(ArrayList<ClinicDoctorModel> hospitalModels) {
		this.hospitalModels = hospitalModels;
	}
	
	
}
