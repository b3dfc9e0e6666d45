/*
 * Stores one reminder entry as private String fields, each reached through its own getter and
 * setter. No field has an initializer, so every getter returns null until the matching setter
 * runs. The accessors are listed in a different order from the fields, and each one only reads or
 * replaces a single value.
 */
package com.alravo.client.model;

/**
 * 描述 实体 
 */
public class RemindModel {
	/**
	 * The hospital id, name, province and city are set independently; nothing here keeps them
	 * consistent with one another.
	 */
	private String hospital_id;	//医院id
	private String hospital_name;		//医院名称
	private String hospital_province;	//省
	private String hospital_city;	//市
	private String remind_txt;			//文本
	private String remind_id;			//主键
	/**
	 * The user id, nickname and photo are plain copies held by this object, so they change only
	 * when their setters are called again.
	 */
	private String user_id;			//用户id
	private String nike_name;			//用户昵称
	private String user_photo;			//用户头像
	private String remind_pic;			//图片拼接
	private String remind_aac;			//语音
	/**
	 * The length is kept as text, so parse it and handle null before doing arithmetic on it.
	 */
	private String remind_aac_length;	//语音长度
	/**
	 * Stored as text with no parsing, so its format is whatever the setter received.
	 */
	private String remind_date;		//系统时间
	//set get
	
	
	public String getRemind_txt() {
		return remind_txt;
	}
	public void setRemind_txt(String remind_txt) {
		this.remind_txt = remind_txt;
	}
	public String getRemind_id() {
		return remind_id;
	}
	public void setRemind_id(String remind_id) {
		this.remind_id = remind_id;
	}
	public String getRemind_pic() {
		return remind_pic;
	}
	public void setRemind_pic(String remind_pic) {
		this.remind_pic = remind_pic;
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
	public String getHospital_id() {
		return hospital_id;
	}
	public void setHospital_id(String hospital_id) {
		this.hospital_id = hospital_id;
	}
	public String getHospital_province() {
		return hospital_province;
	}
	public void setHospital_province(String hospital_province) {
		this.hospital_province = hospital_province;
	}
	public String getHospital_city() {
		return hospital_city;
	}
	public void setHospital_city(String hospital_city) {
		this.hospital_city = hospital_city;
	}
	public String getHospital_name() {
		return hospital_name;
	}
	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}
	public String getRemind_date() {
		return remind_date;
	}
	public void setRemind_date(String remind_date) {
		this.remind_date = remind_date;
	}
	public String getNike_name() {
		return nike_name;
	}
	public void setNike_name(String nike_name) {
		this.nike_name = nike_name;
	}
	public String getRemind_aac() {
		return remind_aac;
	}
	public void setRemind_aac(String remind_aac) {
		this.remind_aac = remind_aac;
	}
	public String getRemind_aac_length() {
		return remind_aac_length;
	}
	public void setRemind_aac_length(String remind_aac_length) {
		this.remind_aac_length = remind_aac_length;
	}
	
	

}
