package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The evaluate page: the doctor and the evaluation levels to choose from.
 */
public class CommentType implements Serializable {

	private Doctor doctor;
	private ArrayList<CommentModel> commentmodel = new ArrayList<CommentModel>();

	public Doctor getDoctor() {
		return doctor;
	}

	public void setDoctor(Doctor doctor) {
		this.doctor = doctor;
	}

	public ArrayList<CommentModel> getCommentmodel() {
		return commentmodel;
	}

	public void setCommentmodel(ArrayList<CommentModel> commentmodel) {
		this.commentmodel = commentmodel;
	}
}
