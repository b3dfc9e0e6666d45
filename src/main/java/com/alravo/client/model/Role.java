/*
 * A Serializable holder of three purview strings, with getters, setters and two constructors.
 */
package com.alravo.client.model;

import java.io.Serializable;

/**
 * 描述 权限实体类
 */
public class  Role  implements Serializable{
	private String purview_id;
	private String purview_name;
	private String purview_enname;
	
	
	public String getPurview_id() {
		return purview_id;
	}
	public void setPurview_id(String purview_id) {
		this.purview_id = purview_id;
	}
	public String getPurview_name() {
		return purview_name;
	}
	public void setPurview_name(String purview_name) {
		this.purview_name = purview_name;
	}
	public String getPurview_enname() {
		return purview_enname;
	}
	public void setPurview_enname(String purview_enname) {
		this.purview_enname = purview_enname;
	}
	/**
	 * Fills all three fields in one call, taking id, name and enname in that order. All three are
	 * Strings, so swapped arguments still compile.
	 */
	public Role(String purview_id, String purview_name, String purview_enname) {
		super();
		this.purview_id = purview_id;
		this.purview_name = purview_name;
		this.purview_enname = purview_enname;
	}
	/**
	 * Leaves all three fields null until the setters run.
	 */
	public Role() {
		super();
	}
	
	
}
