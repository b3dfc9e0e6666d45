package com.alravo.client.model;

import java.io.Serializable;

/**
 * A built-in or user-added food or sport with its calorie rate; img is a drawable id, 0 for none.
 */
public class CommentKcal implements Serializable {

	private int img;
	private String name;
	private int kcal;

	public CommentKcal(int img, String name, int kcal) {
		this.img = img;
		this.name = name;
		this.kcal = kcal;
	}

	public int getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public int getKcal() {
		return kcal;
	}
}
