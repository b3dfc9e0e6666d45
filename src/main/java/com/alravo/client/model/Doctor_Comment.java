/*
 * One user comment on a doctor: the commenter, the text, the time and the service rating. All four
 * are strings that default to "", so the getters never return null unless null is set.
 */
package com.alravo.client.model;

/**
 * 医生评论内容
 *
 */
public class Doctor_Comment {
	/**
	 * 评论人名称
	 */
	private String user_name = "";
	/**
	 * 评论内容
	 */
	private String docror_comment = "";
	/**
	 * 评论时间
	 */
	private String doctor_comment_time = "";
	/**
	 * 服务评分
	 */
	private String doctor_comment_star = "";
	
	
	
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	/**
	 * This accessor pair keeps the docror spelling; renaming it changes the property name that any
	 * name-based mapping relies on.
	 */
	public String getDocror_comment() {
		return docror_comment;
	}
	public void setDocror_comment(String docror_comment) {
		this.docror_comment = docror_comment;
	}
	public String getDoctor_comment_time() {
		return doctor_comment_time;
	}
	public void setDoctor_comment_time(String doctor_comment_time) {
		this.doctor_comment_time = doctor_comment_time;
	}
	public String getDoctor_comment_star() {
		return doctor_comment_star;
	}
	public void setDoctor_comment_star(String doctor_comment_star) {
		this.doctor_comment_star = doctor_comment_star;
	}
	
	
	
}
