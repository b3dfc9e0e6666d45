/*
 * Groups a doctor's encouragement message data: the doctor's photo, name, hospital, department and
 * title as strings, a list of EncouragModel entries and a list of Mindmodel entries. Both lists
 * start empty, and their setters replace them outright. A public Doctor field sits alongside with
 * no accessor, so it stays null unless code assigns it directly.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发送鼓励（医生消息）
 */
public class SendEncourage implements Serializable {
	private String docotorphoto;
	private String doctorName;
	private String hospitalName;
	private String medicaldeptName;
	private String professional;
	/**
	 * Initialized so getEncouragelist returns an empty list, not null, until a setter replaces it.
	 */
	private ArrayList<EncouragModel> encouragelist=new ArrayList<EncouragModel>();
	/**
	 * Public and uninitialized, unlike the private fields; other code reads and writes it
	 * directly.
	 */
	public Doctor doctor;
	private ArrayList<Mindmodel> mindlist=new ArrayList<Mindmodel>();
	public String getDocotorphoto() {
		return docotorphoto;
	}
	public void setDocotorphoto(String docotorphoto) {
		this.docotorphoto = docotorphoto;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getHospitalName() {
		return hospitalName;
	}
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	public String getMedicaldeptName() {
		return medicaldeptName;
	}
	public void setMedicaldeptName(String medicaldeptName) {
		this.medicaldeptName = medicaldeptName;
	}
	public String getProfessional() {
		return professional;
	}
	public void setProfessional(String professional) {
		this.professional = professional;
	}
	public ArrayList<Mindmodel> getMindlist() {
		return mindlist;
	}
	public void setMindlist(ArrayList<Mindmodel> mindlist) {
		this.mindlist = mindlist;
	}
	public ArrayList<EncouragModel> getEncouragelist() {
		return encouragelist;
	}
	public void setEncouragelist(ArrayList<EncouragModel> encouragelist) {
		this.encouragelist = encouragelist;
	}
	

}
