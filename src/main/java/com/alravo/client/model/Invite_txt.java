/*
 * Holds invite text as two strings, a title and a memo, each null until set.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * The invite text: title and memo.
 */
public class Invite_txt implements Serializable {

	private String title;
	private String memo;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
