/*
 * Describes one hospital entry with id, name, description and two counts, all as Strings. It can
 * be filled all at once through the five-argument constructor or field by field through setters
 * after the no-argument constructor, and is Serializable so it can be passed as one object.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * 
 * @desc 文件描述： 孕期补贴
 */
public class PregnantClass implements Serializable{

	/**
	 * 孕期补贴的医院
	 */
	private String hospital_id;// 孕期补贴卡id
	private String hospital_name;// 孕期补贴卡名
	private String hospital_des;// 孕期补贴卡描述
	/**
	 * The counts are strings, so callers must parse them before any arithmetic.
	 */
	private String hospital_courcecounts;// 孕期补贴卡下课程总数
	private String hospital_commentcounts;// 孕期补贴卡下课程评论总数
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
	public String getHospital_des() {
		return hospital_des;
	}
	public void setHospital_des(String hospital_des) {
		this.hospital_des = hospital_des;
	}
	public String getHospital_courcecounts() {
		return hospital_courcecounts;
	}
	public void setHospital_courcecounts(String hospital_courcecounts) {
		this.hospital_courcecounts = hospital_courcecounts;
	}
	public String getHospital_commentcounts() {
		return hospital_commentcounts;
	}
	public void setHospital_commentcounts(String hospital_commentcounts) {
		this.hospital_commentcounts = hospital_commentcounts;
	}
	
	/**
	 * Stores all five values in one call exactly as given; a null argument leaves that field null.
	 */
	public PregnantClass(String hospital_id, String hospital_name,
			String hospital_des, String hospital_courcecounts,
			String hospital_commentcounts) {
		super();
		this.hospital_id = hospital_id;
		this.hospital_name = hospital_name;
		this.hospital_des = hospital_des;
		this.hospital_courcecounts = hospital_courcecounts;
		this.hospital_commentcounts = hospital_commentcounts;
	}
	/**
	 * Leaves every field null, for callers that fill the bean through setters.
	 */
	public PregnantClass() {
		super();
	}

	
}
