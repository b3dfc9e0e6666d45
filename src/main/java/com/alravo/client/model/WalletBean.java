/*
 * Holds a coin wallet: the balance, a message string, a help page reference and a list of
 * WalletDetailBean income and spending entries. The list starts empty, and the string fields start
 * null.
 */
package com.alravo.client.model;

import java.util.ArrayList;

/**
 * 汪币
 *
 * @param surplus	剩余汪币
 * @param mess		"钱包为空"或"钱包"
 * @param wap_help	说明
 * @param bean 		汪币收支列表
 */
public class WalletBean {

	private String surplus; // 汪币余额
	private String mess; // 是否为空
	private String wap_help; // 说明页面
	/**
	 * The getter returns this list itself, so adding entries through it changes the wallet.
	 */
	private ArrayList<WalletDetailBean> bean = new ArrayList<WalletDetailBean>();

	public String getMess() {
		return mess;
	}

	public void setMess(String mess) {
		this.mess = mess;
	}

	public String getSurplus() {
		return surplus;
	}

	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}

	public String getWap_help() {
		return wap_help;
	}

	public void setWap_help(String wap_help) {
		this.wap_help = wap_help;
	}

	public ArrayList<WalletDetailBean> getBean() {
		return bean;
	}

	public void setBean(ArrayList<WalletDetailBean> bean) {
		this.bean = bean;
	}

}
