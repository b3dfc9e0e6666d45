/*
 * Mutable holder of eight private String fields, each with a plain getter and setter. There are no
 * constructors beyond the default, no validation and no defaults, so any field that is never set
 * stays null. The ids and the insert time are also Strings, so callers must parse them if they
 * need numbers or dates.
 */
package com.alravo.client.model;

public class AdminClosureCls {
	private String gag_time_title;
	private String gag_insert_time;
	private String gag_txt_title;
	private String gag_txt_id;
	private String nike_name;
	private String user_id;
	/**
	 * gag_time_id and gag_time_title are separate fields that are set independently, so the code
	 * keeps nothing that ties one to the other.
	 */
	private String gag_time_id;
	private String user_photo;
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getNike_name() {
		return nike_name;
	}
	public void setNike_name(String nike_name) {
		this.nike_name = nike_name;
	}
	public String getUser_photo() {
		return user_photo;
	}
	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}
	public String getGag_time_id() {
		return gag_time_id;
	}
	public void setGag_time_id(String gag_time_id) {
		this.gag_time_id = gag_time_id;
	}
	/**
	 * Getters return the stored reference as is, which can be null.
	 */
	public String getGag_time_title() {
		return gag_time_title;
	}
	public void setGag_time_title(String gag_time_title) {
		this.gag_time_title = gag_time_title;
	}
	public String getGag_txt_id() {
		return gag_txt_id;
	}
	public void setGag_txt_id(String gag_txt_id) {
		this.gag_txt_id = gag_txt_id;
	}
	public String getGag_txt_title() {
		return gag_txt_title;
	}
	public void setGag_txt_title(String gag_txt_title) {
		this.gag_txt_title = gag_txt_title;
	}
	public String getGag_insert_time() {
		return gag_insert_time;
	}
	public void setGag_insert_time(String gag_insert_time) {
		this.gag_insert_time = gag_insert_time;
	}
}
