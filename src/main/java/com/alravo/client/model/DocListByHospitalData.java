/*
 * Pairs one page of doctor listings with a hospital entity.
 */
package com.alravo.client.model;

public class DocListByHospitalData {
	public DocClinicListEntity doctorList;
	public HospitalEntity hospital;
}
