/*
 * Serializable holder for a list of comments, a list of groups and a total count.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentBean implements Serializable {
	/**
	 * Both lists start empty, not null. totalNum is a separate public int defaulting to 0, and
	 * nothing here keeps it in step with the list size.
	 */
	private ArrayList<CommentModel> comment = new ArrayList<>();
	private ArrayList<GroupModel> group = new ArrayList<>();

	public int totalNum;
	public ArrayList<CommentModel> getComment() {
		return comment;
	}

	public void setComment(ArrayList<CommentModel> comment) {
		this.comment = comment;
	}

	public ArrayList<GroupModel> getGroup() {
		return group;
	}

	public void setGroup(ArrayList<GroupModel> group) {
		this.group = group;
	}
	

}
