/*
 * Serializable holder of a user's bank details: the user name, the bank, the branch, the card
 * number and the ID number. All five are private Strings with plain getters and setters, and none
 * is checked. The user name is declared separately, above its accessors.
 */
package com.alravo.client.model;

import java.io.Serializable;

public class Bank implements Serializable {

	/**
	 * A fixed ID keeps saved instances readable as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1091060785477174726L;

	/**
	 * Declared apart from the other fields but serialized like them, since field order does not
	 * affect default serialization.
	 */
	private String user_name;
	
	
	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	/**
	 * 银行户头
	 */
	private String user_card_bank;
	/**
	 * 开户行
	 */
	private String user_card_bank_address;
	/**
	 * 银行卡号
	 */
	private String user_card_num;
	/**
	 * 身份证号码
	 */
	private String user_document_num;

	public String getUser_card_bank() {
		return user_card_bank;
	}

	public void setUser_card_bank(String user_card_bank) {
		this.user_card_bank = user_card_bank;
	}

	public String getUser_card_bank_address() {
		return user_card_bank_address;
	}

	public void setUser_card_bank_address(String user_card_bank_address) {
		this.user_card_bank_address = user_card_bank_address;
	}

	public String getUser_card_num() {
		return user_card_num;
	}

	public void setUser_card_num(String user_card_num) {
		this.user_card_num = user_card_num;
	}

	public String getUser_document_num() {
		return user_document_num;
	}

	public void setUser_document_num(String user_document_num) {
		this.user_document_num = user_document_num;
	}
	
	
}
