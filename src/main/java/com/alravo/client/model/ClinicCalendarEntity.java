/*
 * One calendar day with its year-month, day, weekday and visit flag.
 */
package com.alravo.client.model;

public class ClinicCalendarEntity {
	public String ymd;	//2016.1
	public String date; //1.17
	public String week;	//周日
	public String isVisit;	//是否有出诊，0出诊 -1表示没有
}
