/*
 * Holds one encouragement row, made up of comment text, user photo, amount and user name, all as
 * nullable strings.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * An encouragement a user gave a doctor.
 */
public class EncouragModel implements Serializable {

	private String comment;
	private String img_photo;
	/**
	 * The amount is kept as a string, so sum only after parsing: joined as strings, "5" and "10"
	 * give "510".
	 */
	private String money;
	private String user_name;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getImg_photo() {
		return img_photo;
	}

	public void setImg_photo(String img_photo) {
		this.img_photo = img_photo;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
