package com.alravo.client.model;

import java.io.Serializable;

/**
 * A food or sport entry of a day: weight (or minutes) and calories.
 */
public class MealKcal implements Serializable {

	private String name;
	private int weight;
	private int kcal;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getKcal() {
		return kcal;
	}

	public void setKcal(int kcal) {
		this.kcal = kcal;
	}
}
