package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page head of a doctor's evaluations or encouragements: total count and rows.
 */
public class Comment implements Serializable {

	private String totalRow;
	private ArrayList<GridModel> gridModels = new ArrayList<GridModel>();

	public String getTotalRow() {
		return totalRow;
	}

	public void setTotalRow(String totalRow) {
		this.totalRow = totalRow;
	}

	public ArrayList<GridModel> getGridModels() {
		return gridModels;
	}

	public void setGridModels(ArrayList<GridModel> gridModels) {
		this.gridModels = gridModels;
	}
}
