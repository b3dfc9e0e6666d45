/*
 * Keeps the id, card, bank and user fields, bankcode and type of one withdraw entry as seven
 * String properties with getter and setter pairs and no other logic.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A withdraw request or bank card of the user.
 */
public class WithdrawBean implements Serializable {

	private String withdraw_id;
	/**
	 * Held as text, so any leading zeros, and any digit run longer than a long can hold, are kept
	 * as given.
	 */
	private String withdraw_card;
	private String withdraw_bank;
	private String withdraw_bank_kh;
	private String withdraw_user;
	private String bankcode;
	/**
	 * No value set for type is checked here, and an unset field reads as null.
	 */
	private String type;

	public String getWithdraw_id() {
		return withdraw_id;
	}

	public void setWithdraw_id(String withdraw_id) {
		this.withdraw_id = withdraw_id;
	}

	public String getWithdraw_card() {
		return withdraw_card;
	}

	public void setWithdraw_card(String withdraw_card) {
		this.withdraw_card = withdraw_card;
	}

	public String getWithdraw_bank() {
		return withdraw_bank;
	}

	public void setWithdraw_bank(String withdraw_bank) {
		this.withdraw_bank = withdraw_bank;
	}

	public String getWithdraw_bank_kh() {
		return withdraw_bank_kh;
	}

	public void setWithdraw_bank_kh(String withdraw_bank_kh) {
		this.withdraw_bank_kh = withdraw_bank_kh;
	}

	public String getWithdraw_user() {
		return withdraw_user;
	}

	public void setWithdraw_user(String withdraw_user) {
		this.withdraw_user = withdraw_user;
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
