/*
 * One recommended food entry with an id, name, alias, small image, a page address and separate
 * state values for pregnancy, the postpartum period and babies. Every field is a String with no
 * initializer, so each getter returns null until its setter runs.
 */
package com.alravo.client.model;

/**
 * 宜吃食物
 */
public class EatListBean {

	private String food_id;

	private String food_name;

	private String food_alias;

	private String food_img_small;

	/**
	 * The three state fields are independent text values, one per stage; nothing here checks them
	 * or links them to each other.
	 */
	private String food_gravida_state;

	private String food_lying_in_state;

	private String food_baby_state;

	/**
	 * Holds a page address as plain text; it is not checked as a URL.
	 */
	private String food_wap;

	public String getFood_id() {
		return food_id;
	}

	public void setFood_id(String food_id) {
		this.food_id = food_id;
	}

	public String getFood_name() {
		return food_name;
	}

	public void setFood_name(String food_name) {
		this.food_name = food_name;
	}

	public String getFood_alias() {
		return food_alias;
	}

	public void setFood_alias(String food_alias) {
		this.food_alias = food_alias;
	}

	public String getFood_img_small() {
		return food_img_small;
	}

	public void setFood_img_small(String food_img_small) {
		this.food_img_small = food_img_small;
	}

	public String getFood_gravida_state() {
		return food_gravida_state;
	}

	public void setFood_gravida_state(String food_gravida_state) {
		this.food_gravida_state = food_gravida_state;
	}

	public String getFood_lying_in_state() {
		return food_lying_in_state;
	}

	public void setFood_lying_in_state(String food_lying_in_state) {
		this.food_lying_in_state = food_lying_in_state;
	}

	public String getFood_baby_state() {
		return food_baby_state;
	}

	public void setFood_baby_state(String food_baby_state) {
		this.food_baby_state = food_baby_state;
	}

	public String getFood_wap() {
		return food_wap;
	}

	public void setFood_wap(String food_wap) {
		this.food_wap = food_wap;
	}

}
