package com.alravo.client.model;

import java.io.Serializable;

/**
 * One choice of a circle admin action (report reason, gag time or gag text): id and title.
 */
public class AdminActionInfo implements Serializable {

	private String item_id;
	private String item_des;

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_des() {
		return item_des;
	}

	public void setItem_des(String item_des) {
		this.item_des = item_des;
	}
}
