/*
 * Describes one question found by search and its doctor in public string fields with no accessors,
 * read and written directly.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * A question found by a search.
 */
public class SearchListBean implements Serializable {

	public String questionId;
	public String questionText;
	public String doctorName;
	public String doctorPhoto;
	public String professional;
	public String submitTime;
	public String doctorStar;
	public String medicaldeptName;
	public String hospitalName;
}
