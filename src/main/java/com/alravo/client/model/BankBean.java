package com.alravo.client.model;

import java.io.Serializable;

/**
 * A bank of the bank list: code value and name.
 */
public class BankBean implements Serializable {

	private String codevalue;
	private String codename;

	public String getCodevalue() {
		return codevalue;
	}

	public void setCodevalue(String codevalue) {
		this.codevalue = codevalue;
	}

	public String getCodename() {
		return codename;
	}

	public void setCodename(String codename) {
		this.codename = codename;
	}
}
