/*
 * Summary of a doctor's comments: the total and per-satisfaction counts as text, plus the list of
 * Doctor_Comment entries. The counts default to "" and the list to an empty ArrayList, so a new
 * instance returns no nulls.
 */
package com.alravo.client.model;

import java.util.ArrayList;

/**
 * 医生评论的列表model
 *
 */
public class Doctor_Comment_List {

	/**
	 * 评论总次数
	 */
	private String all_count = "";
	/**
	 * 非常满意
	 */
	private String very_satisfied_count = "";
	/**
	 * 满意
	 */
	private String satisfied_count = "";
	/**
	 * 不满意
	 */
	private String dissatisfied_count = "";
	/* [model(Doctor_Comment)] */
	private ArrayList<Doctor_Comment> doctor_Comments = new ArrayList<Doctor_Comment>();
	
	public String getAll_count() {
		return all_count;
	}
	public void setAll_count(String all_count) {
		this.all_count = all_count;
	}
	public String getVery_satisfied_count() {
		return very_satisfied_count;
	}
	public void setVery_satisfied_count(String very_satisfied_count) {
		this.very_satisfied_count = very_satisfied_count;
	}
	public String getSatisfied_count() {
		return satisfied_count;
	}
	public void setSatisfied_count(String satisfied_count) {
		this.satisfied_count = satisfied_count;
	}
	public String getDissatisfied_count() {
		return dissatisfied_count;
	}
	public void setDissatisfied_count(String dissatisfied_count) {
		this.dissatisfied_count = dissatisfied_count;
	}
	/**
	 * Returns the live list, not a copy, so adding to it changes this object; setDoctor_Comments
	 * replaces the reference and will accept null.
	 */
	public ArrayList<Doctor_Comment> getDoctor_Comments() {
		return doctor_Comments;
	}
	public void setDoctor_Comments(ArrayList<Doctor_Comment> doctor_Comments) {
		this.doctor_Comments = doctor_Comments;
	}
	
	
}
