/*
 * Holds one month's income total and its amounts by source, all as strings.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * Income of one month, by source.
 */
public class Income implements Serializable {

	private String month;
	/**
	 * The total is stored, not computed, so nothing here checks that it equals classroom plus
	 * question plus other. Summing those three requires parsing first, since the values are text.
	 */
	private String total;
	private String classroom;
	private String other;
	private String question;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getClassroom() {
		return classroom;
	}

	public void setClassroom(String classroom) {
		this.classroom = classroom;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
}
