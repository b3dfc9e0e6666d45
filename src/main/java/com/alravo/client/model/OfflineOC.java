/*
 * Describes one person by id, nickname, phone, sex, image and team, all as Strings. It can be
 * filled either at once through the six-argument constructor or field by field through setters
 * after the no-argument constructor, and implements Serializable so it can be passed as one
 * object.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * 上门看护JavaBean
 */
public class OfflineOC implements Serializable{

	private String oc_id;//主id
	private String oc_name;//昵称
	private String oc_phone;//电话
	private String oc_sex;//性别
	private String oc_img;//头像
	private String oc_team;//服务队
	public String getOc_id() {
		return oc_id;
	}
	public void setOc_id(String oc_id) {
		this.oc_id = oc_id;
	}
	public String getOc_name() {
		return oc_name;
	}
	public void setOc_name(String oc_name) {
		this.oc_name = oc_name;
	}
	public String getOc_phone() {
		return oc_phone;
	}
	public void setOc_phone(String oc_phone) {
		this.oc_phone = oc_phone;
	}
	public String getOc_sex() {
		return oc_sex;
	}
	public void setOc_sex(String oc_sex) {
		this.oc_sex = oc_sex;
	}
	public String getOc_img() {
		return oc_img;
	}
	public void setOc_img(String oc_img) {
		this.oc_img = oc_img;
	}
	public String getOc_team() {
		return oc_team;
	}
	public void setOc_team(String oc_team) {
		this.oc_team = oc_team;
	}
	/**
	 * Sets all six fields in one call; arguments are stored as given, so a null argument leaves
	 * that field null.
	 */
	public OfflineOC(String oc_id, String oc_name, String oc_phone,
			String oc_sex, String oc_img, String oc_team) {
		super();
		this.oc_id = oc_id;
		this.oc_name = oc_name;
		this.oc_phone = oc_phone;
		this.oc_sex = oc_sex;
		this.oc_img = oc_img;
		this.oc_team = oc_team;
	}
	/**
	 * Leaves every field null, for callers that fill the bean through setters.
	 */
	public OfflineOC() {
		super();
	}
	
	
}
