/*
 * Static date helpers for compact text dates such as yyyyMMdd and yyyyMMddHHmmss. They convert
 * those into display forms, build an age text from a birthday, and count days or months between
 * two dates. Each call makes its own SimpleDateFormat in the default locale and time zone. Parse
 * failures are printed and give an empty string or null. getAge builds on compareDate and
 * getTotalDayOfMonth.
 */
package com.example.chi.commenlib.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/**
	 * Empty or unparsable input gives ""; for example, 20160707153000 gives 07-07.
	 */
	public static String formatDateExceptYear(String date) {
		String result = "";
		if (TextUtils.isEmpty(date)) {
			return result;
		}
		SimpleDateFormat sdf0 = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
		Date resultDate = null;
		try {
			resultDate = sdf0.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		result = sdf1.format(resultDate);
		return result;
	}

	public static String formatDateWithMonthDay(String date) {
		String result = "";
		if (TextUtils.isEmpty(date)) {
			return result;
		}
		SimpleDateFormat sdf0 = null;
		// Exactly eight characters is read as a date only, and any other length as a full
		// date-time; for example, 20160707 gives 07/07.
		if (date.length() == 8) {
			sdf0 = new SimpleDateFormat("yyyyMMdd");
		} else {
			sdf0 = new SimpleDateFormat("yyyyMMddHHmmss");
		}
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd");
		Date resultDate = null;

		try {
			resultDate = sdf0.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		result = sdf1.format(resultDate);

		return result;
	}

	public static String formatDateWithOnlyYear(String date) {
		String result = "";
		if (TextUtils.isEmpty(date)) {
			return result;
		}
		SimpleDateFormat sdf0 = null;
		if (date.length() == 8) {
			sdf0 = new SimpleDateFormat("yyyyMMdd");
		} else {
			sdf0 = new SimpleDateFormat("yyyyMMddHHmmss");
		}
		// Keeps only the year, so 20160707 gives 2016.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
		Date resultDate = null;

		try {
			resultDate = sdf0.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		result = sdf1.format(resultDate);

		return result;
	}

	public static String formatDate(String dateStr) {
		// Gives midnight in compact form, so 2016-07-07 becomes 20160707000000; an unparsable date
		// gives null.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = null;
		String date1 = null;
		try {
			date = sf.parse(dateStr);
			date1 = sf1.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1 ;
	}

	public static String formatDate2yyyy_mm_dd(String dateStr) {
		// Drops the time part, so 20160707153000 gives 2016-07-07, and an unparsable date gives
		// null.
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		String date1 = null;
		try {
			date = sf.parse(dateStr);
			date1 = sf1.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1 ;
	}

	public static String formatYear_Month_dd2Chinese(String dateStr){
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		// For example, 2016-07-07 becomes 2016年07月07日.
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyy年MM月dd日");
		Date date = null;
		String date1 = null;
		try {
			date = sf.parse(dateStr);
			date1 = sf1.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1 ;
	}

	/**
	 * @param dateStr 传递的是  "20160707"
	 * @return
	 *
	 */
	public static String formatyyyyMMdd2yyyy_mm_dd(String dateStr){
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		String date1 = null;
		try {
			date = sf.parse(dateStr);
			date1 = sf1.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1 ;
	}

	/**
	 * 	1年之内,自己算到了多少月
	 *	1年之前,自己算到了多少岁
	 *	1月之内,算到天
	 * @param birthday 20160710
	 */
	public static String getAge(String birthday){

		if(TextUtils.isEmpty(birthday)){
			return "未知";
		}

		// Days from the birthday to today; n holds the same count as a number.
		String ageByDay= DateUtil.compareDate(birthday, null, 0)+"天";
		int n = compareDate(birthday, null, 0);

		if(n>0){
			int monthDay= 0;
			try {
				// Days in the birthday's month set the limit for showing days. Born 20160210 (a
				// 29-day month) and 20 days old gives 20天.
				monthDay = getTotalDayOfMonth(birthday);
			} catch (ParseException e) {
				return "0天";
			}
			if(n< monthDay){
				return ageByDay;
			}

			//获取月份间隔
			int month = compareDate(birthday, null, 1);

			// 30 months gives year 2 with remainder 6, shown as 2岁6个月; 11 months gives 11个月; from
			// 120 months on, only whole years are shown.
			int year = month / 12;

			if( year < 1 ){
				return month +"个月";
			}else if( year <10 ){
				String yearStr = year+"岁" ;
				int yearRemainder = month % 12;
				if( yearRemainder != 0){
					yearStr = yearStr + yearRemainder + "个月";
				}
				return yearStr;
			}else{
				return year + "岁";
			}
		}else{
			// A birthday of today counts 0 and a future one counts -1, and both show as 0天.
			return "0天";
		}
	}

	/**
	 * 
	 * @param date1
	 *            起始日期
	 * @param date2
	 *            若没有就为当前日期
	 * @param stype
	 *            输出类型 0:天;1月;2年
	 * @return 时间差值
	 */
	public static int compareDate(String date1, String date2, int stype) {
		int n = 0;
		if (date2 == null) {
			date2 = getCurrentDate();

		}
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		// If either date fails to parse, its Calendar keeps the current time and counting still
		// runs.
		try {
			c1.setTime(df.parse(date1));
			c2.setTime(df.parse(date2));
		} catch (Exception e3) {
			System.out.println("wrong occured");
		}
		// Steps date1 forward until it passes date2, then subtracts one. So 20160101 to 20160103
		// steps three times for a result of 2, equal dates give 0, and a later date1 gives -1.
		while (!c1.after(c2)) {
			n++;
			if (stype == 1) {
				// Calendar.add clamps the day to the target month's length, so a start on the 31st
				// continues from the shorter month's last day.
				c1.add(Calendar.MONTH, 1);
			} else {
				c1.add(Calendar.DATE, 1);
			}
		}
		n = n - 1;
		if (stype == 2) {
			// Years are whole blocks of 365 days with leap days ignored, so 730 days gives 2.
			n = n / 365;
		}
		return n;
	}

	/**
	 * Six characters is read as year and month, and anything else as a full date. The result is
	 * the month's last day, so 201602 gives 29.
	 */
	private static int getTotalDayOfMonth(String calendar) throws ParseException {
		DateFormat df;
		if (!TextUtils.isEmpty(calendar) && calendar.length() == 6) {
			df = new SimpleDateFormat("yyyyMM");
		} else {
			df = new SimpleDateFormat("yyyyMMdd");
		}
		Calendar c = Calendar.getInstance();
		c.setTime(df.parse(calendar));

		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));

		return c.get(Calendar.DAY_OF_MONTH);

	}
	
	public static String getCurrentDate() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		Date currentDate = new Date();
		return simpleDateFormat.format(currentDate);
	}
	
	
	/**
	 * The substring calls depend on the yyyyMMdd layout: characters 0-3 are the year, 4-5 the
	 * month and 6-7 the day.
	 */
	public static String getCurrentYear() {
		String result = getCurrentDate().substring(0, 4);
		return result;
	}
	public static String getCurrentMonth() {
		String result = getCurrentDate().substring(4, 6);
		return result;
	}
	public static String getCurrentDay() {
		String result = getCurrentDate().substring(6, 8);
		return result;
	}

}
