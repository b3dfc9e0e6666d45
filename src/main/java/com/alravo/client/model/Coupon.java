/*
 * Serializable container with two lists, one of coupon entries and one of group entries, both
 * initialised empty.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Coupon implements Serializable {
	private ArrayList<CouponBean> list = new ArrayList<>();
	private ArrayList<GroupModel> group = new ArrayList<>();

	public ArrayList<CouponBean> getList() {
		return list;
	}

	/**
	 * Replaces the list reference. Passing null makes getList return null.
	 */
	public void setList(ArrayList<CouponBean> list) {
		this.list = list;
	}

	public ArrayList<GroupModel> getGroup() {
		return group;
	}

	public void setGroup(ArrayList<GroupModel> group) {
		this.group = group;
	}
}
