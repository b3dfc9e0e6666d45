/*
 * Carries the signed-in user's account, balance, hospital, baby and invite data as String
 * properties. Each property has a getter and setter pair, except userGoto, which is a public field
 * with no accessor. No method does more than store or return its field, so every value keeps the
 * exact text it was given. An unset field reads as null, except user_role_type. Being
 * Serializable, a whole instance can be put into a Bundle or Intent extra.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * The signed-in user; saved field by field in MyPreferences.
 */
public class User implements Serializable {

	/**
	 * Counts and amounts such as gold_num, user_coupon and user_wallet are kept as text, so any
	 * sum or comparison needs the caller to parse them first and to handle null.
	 */
	private String gold_num;
	private String user_coupon;
	private String user_wallet;
	/**
	 * Stored and returned as given; no method here builds, checks or clears it.
	 */
	private String user_key;
	/**
	 * Public with no getter or setter, unlike every other field here, so it is read and written
	 * directly on the instance.
	 */
	public String userGoto;
	private String user_photo;
	private String user_name;
	private String userid;
	private String mobile;
	private String user_code;
	private String setPasswordType;
	private String user_number;
	private String nike_name;
	private String hospital_city;
	private String hospital_id;
	private String hospital_name;
	private String hospital_province;
	/**
	 * Starts as the empty string rather than null, so getUser_role_type returns "" on a fresh
	 * instance until a setter call replaces it; setUser_role_type(null) makes it null.
	 */
	private String user_role_type = "";
	/**
	 * Date-like values such as user_baby_birthday and user_duedate are plain strings, and no
	 * format is enforced here.
	 */
	private String user_baby_birthday;
	private String week;
	private String day;
	private String exp_num;
	private String today_exp_num;
	private String today_gold_num;
	/**
	 * province_id and city_id are held apart from hospital_province and hospital_city, and no
	 * method keeps the two pairs in step.
	 */
	private String province_id;
	private String city_id;
	private String user_duedate;
	private String user_baby_sex;
	private String user_qrcode;
	private String user_invite;

	public String getGold_num() {
		return gold_num;
	}

	public void setGold_num(String gold_num) {
		this.gold_num = gold_num;
	}

	public String getUser_coupon() {
		return user_coupon;
	}

	public void setUser_coupon(String user_coupon) {
		this.user_coupon = user_coupon;
	}

	public String getUser_wallet() {
		return user_wallet;
	}

	public void setUser_wallet(String user_wallet) {
		this.user_wallet = user_wallet;
	}

	public String getUser_key() {
		return user_key;
	}

	public void setUser_key(String user_key) {
		this.user_key = user_key;
	}

	public String getUser_photo() {
		return user_photo;
	}

	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUser_code() {
		return user_code;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public String getSetPasswordType() {
		return setPasswordType;
	}

	public void setSetPasswordType(String setPasswordType) {
		this.setPasswordType = setPasswordType;
	}

	public String getUser_number() {
		return user_number;
	}

	public void setUser_number(String user_number) {
		this.user_number = user_number;
	}

	public String getNike_name() {
		return nike_name;
	}

	public void setNike_name(String nike_name) {
		this.nike_name = nike_name;
	}

	public String getHospital_city() {
		return hospital_city;
	}

	public void setHospital_city(String hospital_city) {
		this.hospital_city = hospital_city;
	}

	public String getHospital_id() {
		return hospital_id;
	}

	public void setHospital_id(String hospital_id) {
		this.hospital_id = hospital_id;
	}

	public String getHospital_name() {
		return hospital_name;
	}

	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}

	public String getHospital_province() {
		return hospital_province;
	}

	public void setHospital_province(String hospital_province) {
		this.hospital_province = hospital_province;
	}

	public String getUser_role_type() {
		return user_role_type;
	}

	/**
	 * Accepts any value, null included; there is no check against a list of known roles.
	 */
	public void setUser_role_type(String user_role_type) {
		this.user_role_type = user_role_type;
	}

	public String getUser_baby_birthday() {
		return user_baby_birthday;
	}

	public void setUser_baby_birthday(String user_baby_birthday) {
		this.user_baby_birthday = user_baby_birthday;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getExp_num() {
		return exp_num;
	}

	public void setExp_num(String exp_num) {
		this.exp_num = exp_num;
	}

	public String getToday_exp_num() {
		return today_exp_num;
	}

	public void setToday_exp_num(String today_exp_num) {
		this.today_exp_num = today_exp_num;
	}

	public String getToday_gold_num() {
		return today_gold_num;
	}

	public void setToday_gold_num(String today_gold_num) {
		this.today_gold_num = today_gold_num;
	}

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getUser_duedate() {
		return user_duedate;
	}

	public void setUser_duedate(String user_duedate) {
		this.user_duedate = user_duedate;
	}

	public String getUser_baby_sex() {
		return user_baby_sex;
	}

	public void setUser_baby_sex(String user_baby_sex) {
		this.user_baby_sex = user_baby_sex;
	}

	public String getUser_qrcode() {
		return user_qrcode;
	}

	public void setUser_qrcode(String user_qrcode) {
		this.user_qrcode = user_qrcode;
	}

	public String getUser_invite() {
		return user_invite;
	}

	public void setUser_invite(String user_invite) {
		this.user_invite = user_invite;
	}
}
