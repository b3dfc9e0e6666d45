/*
 * Pairs one Personal doctor with a list of ServerPackage entries and a protocolUrl.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A family doctor with the service packages offered.
 */
public class ServerPackgeList implements Serializable {

	private Personal personal;
	/**
	 * Starts empty, not null.
	 */
	private ArrayList<ServerPackage> serverPackages = new ArrayList<ServerPackage>();
	/**
	 * Public with no accessors, unlike the two private fields above it.
	 */
	public String protocolUrl;

	public Personal getPersonal() {
		return personal;
	}

	public void setPersonal(Personal personal) {
		this.personal = personal;
	}

	public ArrayList<ServerPackage> getServerPackages() {
		return serverPackages;
	}

	public void setServerPackages(ArrayList<ServerPackage> serverPackages) {
		this.serverPackages = serverPackages;
	}
}
