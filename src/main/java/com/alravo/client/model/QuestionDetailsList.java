/*
 * Bundles a question thread's floatTips and boxTips text, its Question list and the Doctor.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A question thread: tips, messages and the doctor.
 */
public class QuestionDetailsList implements Serializable {

	private String floatTips;
	private String boxTips;
	/**
	 * Starts as an empty list and is returned by reference, so adding to the result changes this
	 * object.
	 */
	private ArrayList<Question> questions = new ArrayList<Question>();
	/**
	 * Null until setDoctor runs; no default is made.
	 */
	private Doctor doctor;

	public String getFloatTips() {
		return floatTips;
	}

	public void setFloatTips(String floatTips) {
		this.floatTips = floatTips;
	}

	public String getBoxTips() {
		return boxTips;
	}

	public void setBoxTips(String boxTips) {
		this.boxTips = boxTips;
	}

	public ArrayList<Question> getQuestions() {
		return questions;
	}

	public void setQuestions(ArrayList<Question> questions) {
		this.questions = questions;
	}

	public Doctor getDoctor() {
		return doctor;
	}

	public void setDoctor(Doctor doctor) {
		this.doctor = doctor;
	}
}
