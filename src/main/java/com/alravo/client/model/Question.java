/*
 * Holds one question record as private fields with getter and setter pairs, plus a list of Tags
 * and a nested Doctor. Every String field except doctor_user_id starts as "", so those getters
 * return an empty string rather than null on a fresh object. The list and the Doctor are created
 * when the object is built and handed out by reference, so callers share them with this object.
 * Methods only read or replace fields, and no call order is required.
 */
package com.alravo.client.model;

import java.util.ArrayList;

public class Question {
	/**
	 * The "" default lets callers compare or concatenate without a null check; only a setter
	 * passed null brings null back.
	 */
	private String question_id= "";
	private String question_txt= "";
	private String question_aac= "";
	/**
	 * Kept as text like every field here, so parse it before any numeric use and expect "" when it
	 * is unset.
	 */
	private String question_aac_lenght= "";
	private String question_pic= "";
	private String user_id= "";
	private String user_photo= "";
	private String nike_name= "";
	private String user_type= "";
	private String question_date= "";
	private String question_comment= "";
	private String question_star= "";
	private String question_state="";
	private String hospital_name= "";
	private String user_role_type="";
	private String question_change = "";
	private String question_one = "";
	private String collection = "";
	private String doctor_comment_tag = "";
	/**
	 * Unlike the fields above it has no initializer, so getDoctor_user_id returns null until
	 * setDoctor_user_id runs.
	 */
	private String doctor_user_id;//医生id
	private ArrayList<Tags> tags = new ArrayList<Tags>();
	
	public ArrayList<Tags> getTags() {
		// Returns the stored list itself, so adding or removing through the result changes this
		// question's tags.
		return tags;
	}
	public void setTags(ArrayList<Tags> tags) {
		// Keeps the caller's list by reference; passing null makes getTags return null.
		this.tags = tags;
	}
	/**
	 * Declared among the methods but still initialized at construction with the other fields, so
	 * getDoctor returns a Doctor from Doctor's no-arg constructor until setDoctor replaces it.
	 */
	private Doctor doctor = new Doctor();
	public String getDoctor_comment_tag() {
		return doctor_comment_tag;
	}
	public void setDoctor_comment_tag(String doctor_comment_tag) {
		this.doctor_comment_tag = doctor_comment_tag;
	}
	public String getCollection() {
		return collection;
	}
	public void setCollection(String collection) {
		this.collection = collection;
	}
	public String getQuestion_state() {
		return question_state;
	}
	public void setQuestion_state(String question_state) {
		this.question_state = question_state;
	}
	public Doctor getDoctor() {
		return doctor;
	}
	public void setDoctor(Doctor doctor) {
		// Passing null here makes getDoctor return null, so callers that chain calls on its result
		// would throw.
		this.doctor = doctor;
	}
	public String getQuestion_one() {
		return question_one;
	}
	public void setQuestion_one(String question_one) {
		this.question_one = question_one;
	}
	public String getDoctor_user_id() {
		return doctor_user_id;
	}
	public void setDoctor_user_id(String doctor_user_id) {
		this.doctor_user_id = doctor_user_id;
	}
	public String getQuestion_change() {
		return question_change;
	}
	public void setQuestion_change(String question_change) {
		this.question_change = question_change;
	}
	public String getUser_role_type() {
		return user_role_type;
	}
	public void setUser_role_type(String user_role_type) {
		this.user_role_type = user_role_type;
	}
	public String getHospital_name() {
		return hospital_name;
	}
	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}
	public String getQuestion_comment() {
		return question_comment;
	}
	public void setQuestion_comment(String question_comment) {
		this.question_comment = question_comment;
	}
	public String getQuestion_star() {
		return question_star;
	}
	public void setQuestion_star(String question_star) {
		this.question_star = question_star;
	}
	public String getQuestion_date() {
		return question_date;
	}
	public void setQuestion_date(String question_date) {
		this.question_date = question_date;
	}
	public String getQuestion_id() {
		return question_id;
	}
	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}
	public String getQuestion_txt() {
		return question_txt;
	}
	public void setQuestion_txt(String question_txt) {
		this.question_txt = question_txt;
	}
	public String getQuestion_aac() {
		return question_aac;
	}
	public void setQuestion_aac(String question_aac) {
		this.question_aac = question_aac;
	}
	public String getQuestion_aac_lenght() {
		return question_aac_lenght;
	}
	public void setQuestion_aac_lenght(String question_aac_lenght) {
		this.question_aac_lenght = question_aac_lenght;
	}
	public String getQuestion_pic() {
		return question_pic;
	}
	public void setQuestion_pic(String question_pic) {
		this.question_pic = question_pic;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_photo() {
		return user_photo;
	}
	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}
	public String getNike_name() {
		return nike_name;
	}
	public void setNike_name(String nike_name) {
		this.nike_name = nike_name;
	}
	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	
	
	
	
}
