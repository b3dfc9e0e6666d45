/*
 * Describes a user as seen in a comment or circle entry: an ID, photo, nickname, time and content
 * text. One constructor sets all five fields, while the no-argument one leaves them null. The
 * class implements JUnit's Protectable with an empty protect method, so calling protect does
 * nothing and throws nothing.
 */
package com.alravo.client.model;

import junit.framework.Protectable;

public class UserCls implements Protectable{
	private String user_id; //v用户id
	private String user_photo;//v用户头像
	private String user_nike_name; //v用户名
	private String log_time;//v评论或圈子的时间
	private String info;//v评论内容或圈子内容
	
	
	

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

	public String getUser_nike_name() {
		return user_nike_name;
	}

	public void setUser_nike_name(String user_nike_name) {
		this.user_nike_name = user_nike_name;
	}

	public String getLog_time() {
		return log_time;
	}

	public void setLog_time(String log_time) {
		this.log_time = log_time;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}


	/**
	 * Arguments go in the order ID, photo, nickname, time, content; all are Strings, so swapping
	 * two of them still compiles.
	 */
	public UserCls(String user_id, String user_photo, String user_nike_name,
			String log_time, String info) {
		super();
		this.user_id = user_id;
		this.user_photo = user_photo;
		this.user_nike_name = user_nike_name;
		this.log_time = log_time;
		this.info = info;
	}

	/**
	 * Required next to the five-argument constructor, because declaring that one removes the
	 * implicit no-argument constructor.
	 */
	public UserCls() {
		super();
		
	}

	@Override
	public void protect() throws Throwable {
		
		
	}
	
	

}
