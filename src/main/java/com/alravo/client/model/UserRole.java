/*
 * Stores one role's bbs id, names and a list of Role entries; the accessors only store and return
 * values.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A circle role of the user with its permissions (purview).
 */
public class UserRole implements Serializable {

	private String bbs_id;
	private String role_enname;
	private String role_id;
	private String role_name;
	/**
	 * Starts as an empty list, so getRoles can be iterated on a new instance; setRoles swaps in
	 * the given list object itself, null included, rather than copying its entries.
	 */
	private ArrayList<Role> roles = new ArrayList<Role>();

	public String getBbs_id() {
		return bbs_id;
	}

	public void setBbs_id(String bbs_id) {
		this.bbs_id = bbs_id;
	}

	public String getRole_enname() {
		return role_enname;
	}

	public void setRole_enname(String role_enname) {
		this.role_enname = role_enname;
	}

	public String getRole_id() {
		return role_id;
	}

	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public ArrayList<Role> getRoles() {
		return roles;
	}

	public void setRoles(ArrayList<Role> roles) {
		this.roles = roles;
	}
}
