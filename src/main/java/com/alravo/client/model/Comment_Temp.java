/*
 * Plain bean for one doctor comment entry, with id, text and type strings behind getters and
 * setters.
 */
package com.alravo.client.model;

public class Comment_Temp {
	/**
	 * No initial values, so each getter returns null until its setter is called. Setters store
	 * their input unchanged.
	 */
	private String doctor_comment_id ;
    private String doctor_comment_txt ;
    private String doctor_comment_type ;

	public String getDoctor_comment_id() {
		return doctor_comment_id;
	}

	public void setDoctor_comment_id(String doctor_comment_id) {
		this.doctor_comment_id = doctor_comment_id;
	}

	public String getDoctor_comment_txt() {
		return doctor_comment_txt;
	}

	public void setDoctor_comment_txt(String doctor_comment_txt) {
		this.doctor_comment_txt = doctor_comment_txt;
	}

	public String getDoctor_comment_type() {
		return doctor_comment_type;
	}

	public void setDoctor_comment_type(String doctor_comment_type) {
		this.doctor_comment_type = doctor_comment_type;
	}

}
