/*
 * One visit time slot: date, start time, availability and doctor id, all strings.
 */
package com.alravo.client.model;

public class ClinicTimeEntity {
	public String visitDate;
	public String startTime;
	public String available;
	public String doctorId;
}
