/*
 * One food category with a name, id and image, each a String with its own accessors. No
 * initializers are set, so each getter returns null until its setter runs.
 */
package com.alravo.client.model;

public class EatClassfyBean {

	private String eat_class_name;
	private String eat_class_id;
	private String eat_class_img;

	public String getEat_class_id() {
		return eat_class_id;
	}

	public void setEat_class_id(String eat_class_id) {
		this.eat_class_id = eat_class_id;
	}

	public String getEat_class_name() {
		return eat_class_name;
	}

	public void setEat_class_name(String eat_class_name) {
		this.eat_class_name = eat_class_name;
	}

	public String getEat_class_img() {
		return eat_class_img;
	}

	public void setEat_class_img(String eat_class_img) {
		this.eat_class_img = eat_class_img;
	}

}
