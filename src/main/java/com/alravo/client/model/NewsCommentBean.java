/*
 * Holds one comment record as plain String fields: a comment's id, text, height and time, the
 * posting user's id, type, photo and nickname, and a second, parallel set of comment and user
 * fields marked with _h_. Each getter returns its field as stored and each setter overwrites it,
 * with no parsing or checks, so every field stays null until its setter runs.
 */
package com.alravo.client.model;

/**
 * 
 * @desc 文件描述：评论bean
 */
public class NewsCommentBean {
	/**
	 * Height and time are kept as strings, so any numeric or date handling is left to the code
	 * that reads them.
	 */
	private String news_comment_id;
	private String news_comment_txt;
	private String news_comment_height;
	private String news_comment_time;
	
	private String user_id;
	private String user_type;
	private String user_photo;
	private String nike_name;
	
	/**
	 * A second group that mirrors the first comment fields under an _h_ infix; nothing in the bean
	 * ties its values to the first group, so both must be filled separately.
	 */
	private String news_comment_h_id;
	private String news_comment_h_txt;
	private String news_comment_h_height;
	private String news_comment_h_time;
	
	/**
	 * User fields for the _h_ group, covering id, photo and name but no type.
	 */
	private String user_h_id;
	private String user_h_photo;
	private String user_h_name;
	
	public String getNews_comment_id() {
		return news_comment_id;
	}
	public void setNews_comment_id(String news_comment_id) {
		this.news_comment_id = news_comment_id;
	}
	public String getNews_comment_txt() {
		return news_comment_txt;
	}
	public void setNews_comment_txt(String news_comment_txt) {
		this.news_comment_txt = news_comment_txt;
	}
	public String getNews_comment_height() {
		return news_comment_height;
	}
	public void setNews_comment_height(String news_comment_height) {
		this.news_comment_height = news_comment_height;
	}
	public String getNews_comment_time() {
		return news_comment_time;
	}
	public void setNews_comment_time(String news_comment_time) {
		this.news_comment_time = news_comment_time;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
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
	public String getNews_comment_h_id() {
		return news_comment_h_id;
	}
	public void setNews_comment_h_id(String news_comment_h_id) {
		this.news_comment_h_id = news_comment_h_id;
	}
	public String getNews_comment_h_txt() {
		return news_comment_h_txt;
	}
	public void setNews_comment_h_txt(String news_comment_h_txt) {
		this.news_comment_h_txt = news_comment_h_txt;
	}
	public String getNews_comment_h_height() {
		return news_comment_h_height;
	}
	public void setNews_comment_h_height(String news_comment_h_height) {
		this.news_comment_h_height = news_comment_h_height;
	}
	public String getNews_comment_h_time() {
		return news_comment_h_time;
	}
	public void setNews_comment_h_time(String news_comment_h_time) {
		this.news_comment_h_time = news_comment_h_time;
	}
	public String getUser_h_id() {
		return user_h_id;
	}
	public void setUser_h_id(String user_h_id) {
		this.user_h_id = user_h_id;
	}
	public String getUser_h_photo() {
		return user_h_photo;
	}
	public void setUser_h_photo(String user_h_photo) {
		this.user_h_photo = user_h_photo;
	}
	public String getUser_h_name() {
		return user_h_name;
	}
	public void setUser_h_name(String user_h_name) {
		this.user_h_name = user_h_name;
	}
	
	
}
