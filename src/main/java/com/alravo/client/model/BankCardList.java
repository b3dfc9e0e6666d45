/*
 * Pairs a total amount string with a list of WithdrawBean entries.
 */
package com.alravo.client.model;

import java.util.ArrayList;

public class BankCardList {
	/**
	 * 报酬总金额
	 */
	private String userprice;

	/**
	 * Starts as an empty list rather than null, but setWithdrawBeans stores any value, null
	 * included, and the getter hands out the live list.
	 */
	private ArrayList<WithdrawBean> withdrawBeans = new ArrayList<WithdrawBean>();

	public String getUserprice() {
		return userprice;
	}

	public void setUserprice(String userprice) {
		this.userprice = userprice;
	}

	public ArrayList<WithdrawBean> getWithdrawBeans() {
		return withdrawBeans;
	}

	public void setWithdrawBeans(ArrayList<WithdrawBean> withdrawBeans) {
		this.withdrawBeans = withdrawBeans;
	}
}
