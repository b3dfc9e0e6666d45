/*
 * Holds one day's calories eaten and burnt as ints, alongside a date string.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * Calories eaten and burnt on one day.
 */
public class HistoryKcal implements Serializable {

	private String date;
	/**
	 * int fields default to 0, so a day with no data shows 0 rather than null.
	 */
	private int meal;
	private int sport;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getMeal() {
		return meal;
	}

	public void setMeal(int meal) {
		this.meal = meal;
	}

	public int getSport() {
		return sport;
	}

	public void setSport(int sport) {
		this.sport = sport;
	}
}
