/*
 * Extends the person bean with a list of further person beans, so one object can carry a person's
 * own fields together with a group of others.
 */
package com.alravo.client.model;

import java.util.ArrayList;

public class OfflineOCGroup extends OfflineOC{

	/**
	 * Starts as an empty list, so getOcs returns a usable list unless a null was passed in.
	 */
	private ArrayList<OfflineOC> ocs = new ArrayList<OfflineOC>();

	public OfflineOCGroup() {
		super();
	}

	public OfflineOCGroup(String oc_id, String oc_name, String oc_phone,
			String oc_sex, String oc_img, String oc_team,
			ArrayList<OfflineOC> ocs) {
		super(oc_id, oc_name, oc_phone, oc_sex, oc_img, oc_team);
		// Keeps the caller's list itself rather than a copy, so later changes to that list show
		// through getOcs.
		this.ocs = ocs;
	}

	public ArrayList<OfflineOC> getOcs() {
		return ocs;
	}

	public void setOcs(ArrayList<OfflineOC> ocs) {
		this.ocs = ocs;
	}
	
	
}
