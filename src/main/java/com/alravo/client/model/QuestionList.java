/*
 * Holds one page of Question entries with four string fields: count, change_count,
 * question_answer_len and quick_question.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of questions with its counts.
 */
public class QuestionList implements Serializable {

	/**
	 * count is stored as given and never checked against questions.size(), so the two can differ.
	 */
	private String count;
	private String change_count;
	/**
	 * Kept as text; a length limit must be parsed to an int before comparing it with an answer's
	 * length.
	 */
	private String question_answer_len;
	private String quick_question;
	/**
	 * Starts empty, not null.
	 */
	private ArrayList<Question> questions = new ArrayList<Question>();

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getChange_count() {
		return change_count;
	}

	public void setChange_count(String change_count) {
		this.change_count = change_count;
	}

	public String getQuestion_answer_len() {
		return question_answer_len;
	}

	public void setQuestion_answer_len(String question_answer_len) {
		this.question_answer_len = question_answer_len;
	}

	public String getQuick_question() {
		return quick_question;
	}

	public void setQuick_question(String quick_question) {
		this.quick_question = quick_question;
	}

	public ArrayList<Question> getQuestions() {
		return questions;
	}

	public void setQuestions(ArrayList<Question> questions) {
		this.questions = questions;
	}
}
