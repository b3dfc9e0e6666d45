/*
 * Pairs an evaluation level and its content with a count of evaluations at that level.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * Count of evaluations per level.
 */
public class GroupModel implements Serializable {

	private String evaluateContent;
	private String evaluateLevel;
	/**
	 * The count is held as text, so parse it before summing levels: as strings, "9" sorts above
	 * "12".
	 */
	private String cnt;

	public String getEvaluateContent() {
		return evaluateContent;
	}

	public void setEvaluateContent(String evaluateContent) {
		this.evaluateContent = evaluateContent;
	}

	public String getEvaluateLevel() {
		return evaluateLevel;
	}

	public void setEvaluateLevel(String evaluateLevel) {
		this.evaluateLevel = evaluateLevel;
	}

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}
}
