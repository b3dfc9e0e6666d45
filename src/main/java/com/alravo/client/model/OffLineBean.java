/*
 * Carries five text values, one for the visit content and four for order outcomes such as
 * cancellation, success and expiry, each with a plain getter and setter. Implementing Serializable
 * lets the whole bean pass through Java serialization, for example between screens; every field is
 * a String, so all of it can be serialized.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * 上门看护JavaBean
 */
public class OffLineBean implements Serializable{
	private String invite;//上门看护内容
	private String invite_cancle;//订单取消内容
	private String invite_order;//下单成功内容
	private String invite_order_cancle;//订单取消内容
	private String invite_order_overdue;//订单过期内容
	public String getInvite() {
		return invite;
	}
	public void setInvite(String invite) {
		this.invite = invite;
	}
	public String getInvite_cancle() {
		return invite_cancle;
	}
	public void setInvite_cancle(String invite_cancle) {
		this.invite_cancle = invite_cancle;
	}
	public String getInvite_order() {
		return invite_order;
	}
	public void setInvite_order(String invite_order) {
		this.invite_order = invite_order;
	}
	public String getInvite_order_cancle() {
		return invite_order_cancle;
	}
	public void setInvite_order_cancle(String invite_order_cancle) {
		this.invite_order_cancle = invite_order_cancle;
	}
	public String getInvite_order_overdue() {
		return invite_order_overdue;
	}
	public void setInvite_order_overdue(String invite_order_overdue) {
		this.invite_order_overdue = invite_order_overdue;
	}
	

}
