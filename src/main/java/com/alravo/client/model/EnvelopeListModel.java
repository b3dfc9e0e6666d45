/*
 * Voucher list screen data: a count message, a help-link text and the voucher entries, with the
 * list starting empty.
 */
package com.alravo.client.model;

import java.util.ArrayList;

/*
* 类名 EnvelopeListModel.java
* 功能 代金券list
 */
public class EnvelopeListModel {

	/**
	 * “我有0张可用代金券”
	 */
	private String user_discount;
	/**
	 * “点击这儿了解代金券”
	 */
	private String wap_help;
	private ArrayList<EnvelopeModel> envelopeModels = new ArrayList<EnvelopeModel>();
	public String getUser_discount() {
		return user_discount;
	}
	public void setUser_discount(String user_discount) {
		this.user_discount = user_discount;
	}
	public String getWap_help() {
		return wap_help;
	}
	public void setWap_help(String wap_help) {
		this.wap_help = wap_help;
	}
	/**
	 * Returns the live list, so changes made through it show in this object; setEnvelopeModels can
	 * leave it null.
	 */
	public ArrayList<EnvelopeModel> getEnvelopeModels() {
		return envelopeModels;
	}
	public void setEnvelopeModels(ArrayList<EnvelopeModel> envelopeModels) {
		this.envelopeModels = envelopeModels;
	}
	
	
}
