/*
 * Converts date strings between the compact yyyyMMddHHmmss and yyyyMMdd forms and display forms,
 * and builds an age label from a birth date. Each method creates its own SimpleDateFormat objects,
 * parsing with one pattern and formatting with another. The first three formatters return an empty
 * string for empty or unparseable input; the other converters return null on a ParseException.
 * getAge relies on compareDate and getTotalDayOfMonth, and compareDate takes today from
 * getCurrentDate when no second date is given.
 */
package com.alravo.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * 日期处理工具类
 */
public class DateUtil {

	/**
	 * 格式化的日期
	 *
	 * @param str
	 * @return
	 */
	public static String formatDateExceptYear(String str) {
		String formate = "";
		if (TextUtils.isEmpty(str)) {
			formate = "";
			return formate;
		}
		// Input must carry all fourteen digits; a plain yyyyMMdd string fails at the hour field
		// and yields the empty string.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
		Date date = null;
		try {
			date = sdf.parse(str);
		} catch (Exception e) {
			e.printStackTrace();
			return formate;
		}

		String formatteDate = sdf2.format(date);
		return formatteDate;
	}
	/**
	 * 格式化的日期
	 * 
	 * @param str
	 * @return
	 */
	public static String formatDateWithMonthDay(String str) {
		String formate = "";
		if (TextUtils.isEmpty(str)) {
			formate = "";
			return formate;
		}
		// Same parse as formatDateExceptYear, but the month and day are joined by a slash.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd");
		Date date = null;
		try {
			date = sdf.parse(str);
		} catch (Exception e) {
			e.printStackTrace();
			return formate;
		}
		
		String formatteDate = sdf2.format(date);
		return formatteDate;
	}
	 public static String formatDateWithOnlyYear(String str){
		 String formate = "";
			if (TextUtils.isEmpty(str)) {
				formate = "";
				return formate;
			}
			// Only the four-digit year of the parsed value is kept.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy");
			Date date = null;
			try {
				date = sdf.parse(str);
			} catch (Exception e) {
				e.printStackTrace();
				return formate;
			}
			
			String formatteDate = sdf2.format(date);
			return formatteDate;
	 }
	

	/**
	 * ------------yyyy-MM-dd---->yyyyMMddHHmmss------------------
	 * 
	 * @param sdate
	 *            日期字符串yyyy-MM-dd手机日期
	 */
	public static String formatDate(String sdate) {
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		// No time is parsed, so the last six digits of the result are always 000000.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			Date date = sdf2.parse(sdate);
			return sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	

	/**
	 * ------------yyyyMMddHHmmss----------->yyyy-MM-dd------------------
	 * 
	 * @param sdate
	 *            日期字符串yyyyMMddHHmmss,http返回的日期
	 * 
	 *            返回后台需要的日期格式
	 * 
	 *            ------------yyyyMMddHHmmss----------->yyyy-MM-dd------------------
	 *            ---return yyyy-MM-dd
	 */
	public static String formatDate2yyyy_mm_dd(String sdate) {
		// The time digits are parsed and then dropped from the output.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = sdf.parse(sdate);
			return sdf2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * ----------yyyy-MM-dd---------->yyyy年MM月dd日----------------
	 * 
	 * @param sdate
	 *            yyyy-MM-dd
	 * @return yyyy年MM月dd日
	 */
	public static String formatYear_Month_dd2Chinese(String sdate) {
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			Date date = sdf2.parse(sdate);
			return sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * ------------yyyyMMdd----------->yyyy-MM-dd------------------
	 * 
	 * @param sdate
	 *            日期字符串yyyyMMdd
	 * @return yyyy-MM-dd
	 */
	public static String formatyyyyMMdd2yyyy_mm_dd(String sdate) {
		// Six-digit or shorter input fails to parse and returns null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = sdf.parse(sdate);
			return sdf2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	
	
	/** 
	 * 计算宝宝的年龄
	 * @param birthDate 出生日期，格式如20091202
	 * @return
	 */
	public static String getAge(String birthDate) {
		// "0天" is returned when the birth date is today or later, or when the length of the birth
		// month cannot be worked out.
		String birthAge = "0天";
		if (TextUtils.isEmpty(birthDate)) {
			birthAge = "未知";
			return birthAge;
		}
		// Days from the birth date to today.
		int time = compareDate(birthDate, null,0);
		if (time > 0) {
			int countDayOfMon;
			try {
				// Length of the birth month, 28 to 31; below that many days the label is in days,
				// e.g. 20 days gives "20天".
				countDayOfMon = getTotalDayOfMonth(birthDate);
			} catch (ParseException e) {
				return birthAge;
			}
			if (time < countDayOfMon) {
				birthAge = time + "天";
			} else {
				// Whole months to today, counted by stepping month by month.
				int month = compareDate(birthDate, null, 1);
				// Years come from whole months, e.g. 14 months gives 1.
				int year = month / 12;
				if (year < 1) {
					birthAge = month + "个月";
				} else if (year < 10) {
					birthAge = year + "岁";
					int _month = month % 12;
					if (_month != 0) {
						birthAge = birthAge + _month + "个月";
					}
				} else {
					birthAge = year + "岁";
				}
			}
		}
		return birthAge;
	}

	/**
	 * 计算两个日期相隔的时间
	 * @param date1
	 * @param date2 为null时取当前日期
	 * @param type 0:天数 1:月数 2:年数(按365天计)
	 * @return
	 */
	public static int compareDate(String date1, String date2, int type) {
		if (date2 == null) {
			date2 = DateUtil.getCurrentDate();
		}
		int count = 0;
		java.text.SimpleDateFormat myFormatter = new java.text.SimpleDateFormat(
				"yyyyMMdd");

		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		try {
			// On a parse failure, only a message is printed, and that Calendar stays at the
			// current time.
			cal1.setTime(myFormatter.parse(date1));
			cal2.setTime(myFormatter.parse(date2));
		} catch (Exception e1) {
			System.out.println("wrong occured");
		}
		// Steps cal1 forward by a month for type 1 and by a day otherwise, counting the steps
		// until it passes cal2. The count is one more than the gap, hence the decrement: equal
		// dates give 1, then 0. When date1 is later than date2 the loop never runs, and the result
		// is -1.
		while (!cal1.after(cal2)) {
			count = count + 1;
			if (type == 1) {
				cal1.add(Calendar.MONTH, 1);
				continue;
			}
			cal1.add(Calendar.DATE, 1);
		}
		count--;
		if (type == 2) {
			// Integer division: 730 days gives 2, 729 days gives 1.
			count = count / 365;
		}
		return count;
	}

	private static int getTotalDayOfMonth(String date) throws ParseException {
		SimpleDateFormat format = null;
		// Six-character strings are read as yyyyMM, all others as yyyyMMdd.
		if(!TextUtils.isEmpty(date) && date.length() == 6){
			format = new SimpleDateFormat("yyyyMM");
		}else{
			format = new SimpleDateFormat("yyyyMMdd");
		}
		Calendar c = Calendar.getInstance();
		c.setTime(format.parse(date));
		// Moves to the last day of that month and reads that day number back.
		c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
		return c.get(Calendar.DATE);
	}
/**
 * 获取格式形如20091203
 * @return 
 */
	public static String getCurrentDate() {
		// Formats today's date in the device's default time zone.
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date();
		return simpledateformat.format(date);
	}
	
	public static String getCurrentYear() {
		String dateStr = getCurrentDate();
		// Fixed positions in yyyyMMdd: 0–4 are the year, 4–6 the zero-padded month and 6–8 the
		// day.
		return dateStr.substring(0, 4);
	}
	
	public static String getCurrentMonth() {
		String dateStr = getCurrentDate();
		return dateStr.substring(4, 6);
	}
	
	public static String getCurrentDay() {
		String dateStr = getCurrentDate();
		return dateStr.substring(6, 8);
	}
}
