/*
 * Aggregates a doctor's detail page: the doctor, two Comment pages, one service and a service
 * list.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A doctor's detail page: doctor, evaluations, encouragements and services.
 */
public class DoctorServer implements Serializable {

	private Doctor doctor;
	/**
	 * comment and mind are both Comment pages, so mixing them up still compiles; the field name is
	 * the only guard.
	 */
	private Comment comment;
	private Comment mind;
	private Service service;
	/**
	 * Only servicelist starts non-null; doctor, comment, mind and service stay null until they are
	 * set.
	 */
	private ArrayList<Service> servicelist = new ArrayList<Service>();

	public Doctor getDoctor() {
		return doctor;
	}

	public void setDoctor(Doctor doctor) {
		this.doctor = doctor;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public Comment getMind() {
		return mind;
	}

	public void setMind(Comment mind) {
		this.mind = mind;
	}

	public Service getService() {
		return service;
	}

	public void setService(Service service) {
		this.service = service;
	}

	public ArrayList<Service> getServicelist() {
		return servicelist;
	}

	public void setServicelist(ArrayList<Service> servicelist) {
		this.servicelist = servicelist;
	}
}
