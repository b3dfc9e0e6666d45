/*
 * Groups the Adv banners and Personal doctors of one page into two lists.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The family doctor page: banners and doctors.
 */
public class PersonalIndex implements Serializable {

	/**
	 * Both lists start empty rather than null; the getters return the live lists and the setters
	 * replace them.
	 */
	private ArrayList<Adv> advs = new ArrayList<Adv>();
	private ArrayList<Personal> personals = new ArrayList<Personal>();

	public ArrayList<Adv> getAdvs() {
		return advs;
	}

	public void setAdvs(ArrayList<Adv> advs) {
		this.advs = advs;
	}

	public ArrayList<Personal> getPersonals() {
		return personals;
	}

	public void setPersonals(ArrayList<Personal> personals) {
		this.personals = personals;
	}
}
