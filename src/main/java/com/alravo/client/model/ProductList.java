/*
 * Gathers a deptId, one SelectDocModel, a list of SelectDocModel entries and a list of Tags for a
 * product's doctor choice.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The doctor choice for a product: department, doctors and tags.
 */
public class ProductList implements Serializable {

	private String deptId;
	/**
	 * Kept apart from docModels; nothing here checks that it is one of the list's entries.
	 */
	private SelectDocModel selectDocModel;
	/**
	 * Both lists start empty, so iteration needs no null check unless a setter passes null.
	 */
	private ArrayList<SelectDocModel> docModels = new ArrayList<SelectDocModel>();
	private ArrayList<Tags> tags = new ArrayList<Tags>();

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public SelectDocModel getSelectDocModel() {
		return selectDocModel;
	}

	public void setSelectDocModel(SelectDocModel selectDocModel) {
		this.selectDocModel = selectDocModel;
	}

	public ArrayList<SelectDocModel> getDocModels() {
		return docModels;
	}

	public void setDocModels(ArrayList<SelectDocModel> docModels) {
		this.docModels = docModels;
	}

	public ArrayList<Tags> getTags() {
		return tags;
	}

	public void setTags(ArrayList<Tags> tags) {
		this.tags = tags;
	}
}
