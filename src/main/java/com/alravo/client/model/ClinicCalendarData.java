/*
 * Groups a doctor's photo link, doctor details, a first-visit date pair and a list of calendar
 * days.
 */
package com.alravo.client.model;

import java.util.List;

public class ClinicCalendarData {
	public String doctorPhotoURL;
	public DocClinicEntity doctorInfo;
	public String firstVisitDate;
	public String firstVisitDateV;
	public List<ClinicCalendarEntity> calendarList;
}
