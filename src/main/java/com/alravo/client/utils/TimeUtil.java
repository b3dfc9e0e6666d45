/*
 * Formats the current time in fixed patterns, and converts, compares and measures date strings.
 * Input goes through parse, which tries a date-time pattern and then a date-only one, or through
 * calendar, which falls back to the current moment. Most methods return the input unchanged, an
 * empty string, false or 0 when parsing fails. Each format or parse builds a new SimpleDateFormat
 * in the default time zone and locale.
 */
package com.alravo.client.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具, 日期字符串默认 yyyy-MM-dd
 */
public class TimeUtil {

    /**
     * Milliseconds in one day; getTian divides by it to turn a millisecond difference into days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** 解析日期, 先按 yyyy-MM-dd HH:mm:ss, 失败再按 yyyy-MM-dd; 都失败返回 null */
    private static Date parse(String str) {
        try {
            // parse(String) reads only the leading text the pattern needs. A value with hours and
            // minutes but no seconds fails here, and the date-only pattern below keeps just its
            // date, at midnight.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
        } catch (Exception e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd").parse(str);
            } catch (Exception e1) {
                return null;
            }
        }
    }

    private static Date today() {
        try {
            // Formatting and reparsing today's date yields today at midnight, so isbig compares by
            // day rather than by the current moment.
            return new SimpleDateFormat("yyyy-MM-dd").parse(getTimeYMD());
        } catch (ParseException e) {
            return new Date();
        }
    }

    private static Calendar calendar(String date) {
        Calendar c = Calendar.getInstance();
        Date d = parse(date);
        // Unparsable input leaves the calendar at the current moment, so getDay, formatDate and
        // getDayofweek then work from now.
        if (d != null) {
            c.setTime(d);
        }
        return c;
    }

    public static String getTimeYMD() {
        return now("yyyy-MM-dd");
    }

    public static String getTimeYM() {
        return now("yyyy-MM");
    }

    public static String getTimeY() {
        return now("yyyy");
    }

    public static String getTimeM() {
        return now("MM");
    }

    /** 当前小时(1-24) */
    public static String getTimeK() {
        return now("kk");
    }

    public static String gettimeYMDkkm() {
        return now("yyyy-MM-dd kk:mm");
    }

    public static String gettimeYMDkkms() {
        return now("yyyy-MM-dd kk:mm:ss");
    }

    /** 今天之后 days 天的日期 */
    public static Date dateAdd(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** dateStr 加 days 天 */
    public static Date getDay(String dateStr, int days) {
        Calendar c = calendar(dateStr);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** 按 format 格式化 yyyy-MM-dd, 参数依次为年、月、日 */
    public static String formatDate(String date, String format) {
        return formatDate(date, 0, format);
    }

    /** 先把 yyyy-MM-dd 加 months 个月, 再按 format 格式化 */
    public static String formatDate(String date, int months, String format) {
        Calendar c = calendar(date);
        // Calendar.add clamps to a shorter month, so a 31st plus one month into a 30-day month
        // lands on the 30th. MONTH counts from 0, hence the + 1.
        c.add(Calendar.MONTH, months);
        return String.format(format, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** yyyy-MM-dd 是星期几 */
    public static String getDayofweek(String date) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array.
        return weeks[calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 秒数转为 mm:ss (满一小时为 HH:mm:ss) */
    public static String secToTime(int sec) {
        if (sec >= 3600) {
            // 3725 seconds gives 01:02:05 and 125 seconds gives 02:05. Hours are not capped, so
            // 360000 seconds prints as 100:00:00.
            return String.format("%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60);
        }
        return String.format("%02d:%02d", sec / 60, sec % 60);
    }

    /** 服务端时间 yyyyMMddHHmmss 转为 yyyy-MM-dd HH:mm, 无法解析时原样返回 */
    public static String getStringtoDatehh(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyyMMddHHmmss").parse(time));
        } catch (Exception e) {
            return time;
        }
    }

    /** 今天的时间只显示 HH:mm, 其他显示 MM-dd */
    public static String getShortTime(String time) {
        Date d = parse(time);
        if (d == null) {
            return time;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd").format(d);
        return new SimpleDateFormat(day.equals(getTimeYMD()) ? "HH:mm" : "MM-dd").format(d);
    }

    /** 预约时间的日期部分 MM月dd日 */
    public static String getYuyueUtileTime(String time) {
        Date d = parse(time);
        return d == null ? time : new SimpleDateFormat("MM月dd日").format(d);
    }

    /** 起止时间 HH:mm-HH:mm */
    public static String getYuyueHMUtileTime(String start, String end) {
        Date s = parse(start), e = parse(end);
        if (s == null || e == null) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        return f.format(s) + "-" + f.format(e);
    }

    /** time 是否晚于现在 */
    public static boolean isbigtime(String time) {
        Date d = parse(time);
        return d != null && d.after(new Date());
    }

    /** 日期是否晚于今天 */
    public static boolean isbig(String date) {
        Date d = parse(date);
        return d != null && d.after(today());
    }

    /** date1 是否晚于 date2 */
    public static boolean istime(String date1, String date2) {
        Date d1 = parse(date1), d2 = parse(date2);
        return d1 != null && d2 != null && d1.after(d2);
    }

    /** date1 与 date2 相差的天数(date1 - date2) */
    public static long getTian(String date1, String date2) {
        Date d1 = parse(date1), d2 = parse(date2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // Math.round absorbs an hour gained or lost at a daylight-saving change, so a nine-day gap
        // spanning 215 hours still gives 9.
        return Math.round((d1.getTime() - d2.getTime()) / (double) DAY);
    }

    /** 天数转为 "周-天" */
    public static String getWeek(int tian) {
        // For example, 17 days gives "2-3".
        return tian / 7 + "-" + tian % 7;
    }

    /** 从 date 到今天的天数 */
    public static int daysBetween(String date) {
        // Today is passed first, so past dates give positive counts and future dates negative
        // ones.
        return parse(date) == null ? 0 : (int) getTian(getTimeYMD(), date);
    }

    /** 从 birthday 到今天的周岁 */
    public static int getyear(String birthday) {
        Date d = parse(birthday);
        if (d == null) {
            return 0;
        }
        Calendar b = Calendar.getInstance();
        b.setTime(d);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        // Month * 100 + day orders month-day pairs within a year, so the age drops by one until
        // the birthday is reached. Someone born on the 20th gains the year on that month's 20th,
        // not the 19th.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < b.get(Calendar.MONTH) * 100 + b.get(Calendar.DAY_OF_MONTH)) {
            year--;
        }
        return year;
    }

    /**
     * 宝宝阶段的序号: "n&周" 为 0-3 周, "n&月" 为 1-35 个月(序号 3+n), "n&岁" 为 3-6 岁(序号 36+n)
     */
    public static int getindex(String str) {
        String[] s = str.split("&");
        // Text with no '&' or a non-numeric prefix throws. Any unit other than 周 or 月 takes the 36
        // + n branch; for example, "5&月" gives 8.
        int n = Integer.parseInt(s[0]);
        if ("周".equals(s[1])) {
            return n;
        }
        return "月".equals(s[1]) ? 3 + n : 36 + n;
    }
}
