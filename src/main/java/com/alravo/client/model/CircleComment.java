/*
 * Bean for a comment and its reply. The fields with _h_ in their names mirror the comment's own
 * fields (id, text, time, height, user id, name and photo) for the reply side. Every field is a
 * private String with a plain getter and setter and starts null. Fields are declared in several
 * places, some below the accessors that use them, which Java allows inside method bodies. There is
 * no constructor logic or validation, so the object holds exactly what was set.
 */
package com.alravo.client.model;

public class CircleComment {
	private String user_photo;
	private String user_authority;
	private String nike_name;
	private String comment_id;
	/**
	 * The small photo and the full photo are separate fields, so setting one never fills the
	 * other.
	 */
	private String topic_comment_photo_small;
	public String getTopic_comment_photo_small() {
		return topic_comment_photo_small;
	}

	public void setTopic_comment_photo_small(String topic_comment_photo_small) {
		this.topic_comment_photo_small = topic_comment_photo_small;
	}

	/**
	 * Reads topic_comment_photo, which is declared further down; this is valid because field
	 * access in a method does not depend on declaration order.
	 */
	public String getTopic_comment_photo() {
		return topic_comment_photo;
	}

	public void setTopic_comment_photo(String topic_comment_photo) {
		this.topic_comment_photo = topic_comment_photo;
	}

	/**
	 * Declared after the first accessors; placement has no effect on behaviour.
	 */
	private String user_id;


	private String comment_txt;
	private String user_h_photo;
	/**
	 * The heights are Strings too, so any arithmetic on them requires parsing by the caller.
	 */
	private String comment_height;
	private String user_h_name;
	private String comment_h_height;
	private String user_h_id;
	private String topic_comment_photo;
	private String comment_h_txt;

	/**
	 * comment_h_id is the reply-side counterpart of comment_id; the two are independent and
	 * nothing links them here.
	 */
	private String comment_h_id;

	/** 年月日时间 */
	private String comment_time;
	/** 秒数 **/
	private String comment_h_time;
	
	public String getUser_photo() {
		return user_photo;
	}

	public void setUser_photo(String user_photo) {
		this.user_photo = user_photo;
	}

	public String getUser_authority() {
		return user_authority;
	}

	public void setUser_authority(String user_authority) {
		this.user_authority = user_authority;
	}

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getComment_txt() {
		return comment_txt;
	}

	public void setComment_txt(String comment_txt) {
		this.comment_txt = comment_txt;
	}

	public String getComment_height() {
		return comment_height;
	}

	public void setComment_height(String comment_height) {
		this.comment_height = comment_height;
	}

	/**
	 * Returns the date-form time string as stored; no format is enforced.
	 */
	public String getComment_time() {
		return comment_time;
	}

	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}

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

	// 回复评论属性
	public String getComment_h_id() {
		return comment_h_id;
	}

	public void setComment_h_id(String comment_h_id) {
		this.comment_h_id = comment_h_id;
	}

	public String getComment_h_txt() {
		return comment_h_txt;
	}

	public void setComment_h_txt(String comment_h_txt) {
		this.comment_h_txt = comment_h_txt;
	}

	/**
	 * The reply time is documented as seconds but is a String, so callers must parse it before any
	 * arithmetic.
	 */
	public String getComment_h_time() {
		return comment_h_time;
	}

	public void setComment_h_time(String comment_h_time) {
		this.comment_h_time = comment_h_time;
	}

	public String getUser_h_id() {
		return user_h_id;
	}

	public void setUser_h_id(String user_h_id) {
		this.user_h_id = user_h_id;
	}

	public String getUser_h_name() {
		return user_h_name;
	}

	public void setUser_h_name(String user_h_name) {
		this.user_h_name = user_h_name;
	}

	public String getUser_h_photo() {
		return user_h_photo;
	}

	public void setUser_h_photo(String user_h_photo) {
		this.user_h_photo = user_h_photo;
	}

	/**
	 * The reply-side height is kept separately from comment_height.
	 */
	public String getComment_h_height() {
		return comment_h_height;
	}

	public void setComment_h_height(String comment_h_height) {
		this.comment_h_height = comment_h_height;
	}
}
