/*
 * Gathers the home page's hot words, banner list and hot doctor list.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The home page: hot words, banners and hot doctors.
 */
public class HomeClass implements Serializable {

	/**
	 * The hot words come as one string, and no splitting happens here.
	 */
	private String hotWords;
	/**
	 * Both lists start empty and non-null; their setters store the caller's reference, null
	 * included.
	 */
	private ArrayList<Adv> advs = new ArrayList<Adv>();
	private ArrayList<Doctor_Hot> doctor_Hots = new ArrayList<Doctor_Hot>();

	public String getHotWords() {
		return hotWords;
	}

	public void setHotWords(String hotWords) {
		this.hotWords = hotWords;
	}

	public ArrayList<Adv> getAdvs() {
		return advs;
	}

	public void setAdvs(ArrayList<Adv> advs) {
		this.advs = advs;
	}

	public ArrayList<Doctor_Hot> getDoctor_Hots() {
		return doctor_Hots;
	}

	public void setDoctor_Hots(ArrayList<Doctor_Hot> doctor_Hots) {
		this.doctor_Hots = doctor_Hots;
	}
}
