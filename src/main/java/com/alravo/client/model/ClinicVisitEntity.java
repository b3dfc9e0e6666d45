/*
 * One bookable visit time with raw and display times, a status code and an id.
 */
package com.alravo.client.model;

public class ClinicVisitEntity {
	public String visitTime;
	public String visitTimeV;
	public String status;	//0约满 1就诊中 2下班
	public String id;
}
