/*
 * Carries one reply together with data on the comment it answers. Fields with _h_ in their names
 * describe the answered comment and its author; the rest describe the reply and its author. Each
 * private String has a plain getter and setter. Only topic_comment_time is initialized, to "", so
 * every other getter returns null until it is set.
 */
package com.alravo.client.model;

/**
 * 描述 课堂回复
 */
public class SchoolComment {

	private String classroom_comment_h_txt; // 被回复的文本
	/**
	 * The height is kept as a String, so parse it before using it as a number, and expect null
	 * when it is unset.
	 */
	private String classroom_comment_h_height;
	private String classroom_comment_h_id; // 被回复id
	private String classroom_comment_h_time; // 被回复时间
	private String nike_h_name; // 被回复的名称
	private String user_id; // 回复人id
	private String classroom_comment_id; // 回复id
	private String classroom_comment_txt; // 回复文本
	/**
	 * This is the reply's own height, paired with classroom_comment_h_height for the answered
	 * comment. Both are text and both start null.
	 */
	private String classroom_comment_height;
	/**
	 * This is the only field with a default, so getTopic_comment_time returns "" rather than null
	 * on a fresh object.
	 */
	private String topic_comment_time = "";// 时间
	private String classroom_comment_photo1; // 回复照片
	/**
	 * This is stored separately from classroom_comment_photo1; setting one does not change the
	 * other.
	 */
	private String topic_comment_photo_small;// 小图照片
	private String nike_name;// 昵称
	private String user_photo; // 用户照片(头像)
	
	private String user_h_photo;//被回复人(头像)
	
	

	
	public String getTopic_comment_photo_small() {
		return topic_comment_photo_small;
	}

	public void setTopic_comment_photo_small(String topic_comment_photo_small) {
		this.topic_comment_photo_small = topic_comment_photo_small;
	}

	public String getClassroom_comment_height() {
		return classroom_comment_height;
	}

	public void setClassroom_comment_height(String classroom_comment_height) {
		this.classroom_comment_height = classroom_comment_height;
	}

	public String getTopic_comment_time() {
		// This returns null only if setTopic_comment_time was called with null.
		return topic_comment_time;
	}

	public void setTopic_comment_time(String topic_comment_time) {
		this.topic_comment_time = topic_comment_time;
	}

	public String getUser_h_photo() {
		return user_h_photo;
	}

	public void setUser_h_photo(String user_h_photo) {
		this.user_h_photo = user_h_photo;
	}

	public String getClassroom_comment_h_height() {
		return classroom_comment_h_height;
	}

	public void setClassroom_comment_h_height(String classroom_comment_h_height) {
		this.classroom_comment_h_height = classroom_comment_h_height;
	}

	public String getClassroom_comment_h_id() {
		return classroom_comment_h_id;
	}

	public void setClassroom_comment_h_id(String classroom_comment_h_id) {
		// The answered comment's id is stored as given; nothing checks it against
		// classroom_comment_id or any other field.
		this.classroom_comment_h_id = classroom_comment_h_id;
	}

	public String getClassroom_comment_h_time() {
		return classroom_comment_h_time;
	}

	public void setClassroom_comment_h_time(String classroom_comment_h_time) {
		this.classroom_comment_h_time = classroom_comment_h_time;
	}

	public String getNike_h_name() {
		return nike_h_name;
	}

	public void setNike_h_name(String nike_h_name) {
		this.nike_h_name = nike_h_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getClassroom_comment_id() {
		return classroom_comment_id;
	}

	public void setClassroom_comment_id(String classroom_comment_id) {
		this.classroom_comment_id = classroom_comment_id;
	}

	public String getClassroom_comment_txt() {
		return classroom_comment_txt;
	}

	public void setClassroom_comment_txt(String classroom_comment_txt) {
		this.classroom_comment_txt = classroom_comment_txt;
	}

	public String getClassroom_comment_photo1() {
		return classroom_comment_photo1;
	}

	public void setClassroom_comment_photo1(String classroom_comment_photo1) {
		this.classroom_comment_photo1 = classroom_comment_photo1;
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

	public String getClassroom_comment_h_txt() {
		return classroom_comment_h_txt;
	}

	public void setClassroom_comment_h_txt(String classroom_comment_h_txt) {
		// Setters store the reference as given, with no trimming, length check or null check on
		// the text.
		this.classroom_comment_h_txt = classroom_comment_h_txt;
	}
}
