/*
 * Wraps the list of a doctor's visit entries, which stays null until assigned.
 */
package com.alravo.client.model;

import java.util.List;

public class ClinicVisitData {
	public List<ClinicVisitDetailEntity> doctorVisitList;
}
