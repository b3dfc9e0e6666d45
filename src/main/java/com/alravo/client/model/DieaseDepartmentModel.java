/*
 * Groups a department's id and name with the list of its diseases, each held as a
 * DieasedetailModel.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A department with its diseases.
 */
public class DieaseDepartmentModel implements Serializable {

	private String department_id;
	private String department_name;
	/**
	 * Initialised empty, so getDiseases is non-null on a new object. setDiseases replaces it
	 * outright and keeps the caller's list, null included.
	 */
	private ArrayList<DieasedetailModel> diseases = new ArrayList<DieasedetailModel>();

	public String getDepartment_id() {
		return department_id;
	}

	public void setDepartment_id(String department_id) {
		this.department_id = department_id;
	}

	public String getDepartment_name() {
		return department_name;
	}

	public void setDepartment_name(String department_name) {
		this.department_name = department_name;
	}

	public ArrayList<DieasedetailModel> getDiseases() {
		return diseases;
	}

	public void setDiseases(ArrayList<DieasedetailModel> diseases) {
		this.diseases = diseases;
	}
}
