/*
 * Schedules and cancels AlarmManager broadcasts for the action com.alravo.alarm.clock, mainly for
 * medication reminders. A reminder payload (JSON with an alertInfoList array) is kept in
 * preferences. setAlarmsList compares a new payload with the stored one, cancels the alarms
 * derived from the old payload, stores the new one and schedules one alarm per date setting and
 * alert time. setAlarms and cancelAllAlarams derive request codes the same way, so an alarm can
 * only be cancelled by walking the same payload in the same order. Each alarm's extras carry the
 * message and id that the receiver turns into a notification.
 */
package com.alravo.client.activity.medicalrecord;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alravo.client.ClientApplication;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.AlarmInfo;
import com.alravo.client.model.MedicalAlertBean;
import com.alravo.common.utils.ListUtils;
import com.alravo.common.utils.LogUtil;
import com.alravo.common.utils.SPutil;
import com.alravo.common.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description 闹钟
 */
public class AlarmManagerUtil {

	/**
	 * Action string for the alarm intents; the same literal is also written inline in the methods
	 * below, and every copy must match for cancel calls to find the alarms.
	 */
	public static final String ALARM_ACTION = "com.alravo.alarm.clock";

	/**
	 * Schedules an intent the caller built. Its "id" int extra becomes the request code (0 if
	 * absent), and its "intervalMillis" long extra chooses a repeating or a one-shot alarm.
	 */
	public static void setAlarmTime(Context context, long timeInMillis,Intent intent) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// FLAG_CANCEL_CURRENT drops any existing PendingIntent with the same action and request
		// code, so the new one carries this intent's extras.
		PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0),
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		int interval = (int) intent.getLongExtra("intervalMillis", 0);// 如果是重复闹钟的话需在此指定间隔时间（单位是毫秒）
		// Below API 19 nothing is scheduled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// With an interval the alarm repeats every interval ms from timeInMillis; without one
			// it fires once at timeInMillis. The long extra is narrowed to int first.
			if (interval != 0) {
				am.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, interval, sender);// 执行
			} else {
				// In this branch interval is 0, so the delivery window has zero length and the
				// alarm is requested at timeInMillis itself.
				am.setWindow(AlarmManager.RTC_WAKEUP, timeInMillis, interval, sender);// 执行
			}
		}
	}

	/**
	 * Cancels the alarm registered with this action and request code; PendingIntent matching
	 * ignores extras, so a bare intent is enough.
	 */
	public static void cancelAlarm(Context context, String action, int id) {
		Intent intent = new Intent(action);// 要与设置时的Intent匹配，不然不能正确取消闹钟哦
		PendingIntent pi = PendingIntent.getBroadcast(context, id, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// 取消闹钟
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
	}

	
	
	/**
	 * Parses 12-digit yyyyMMddHHmm strings built by setAlarms and cancelAllAlarams;
	 * SimpleDateFormat keeps parse state, so only one thread may use it at a time.
	 */
	public static SimpleDateFormat sdfAll = new SimpleDateFormat("yyyyMMddHHmm");
	/**
	 * 设置闹钟
	 * 
	 * @param context
	 * @param Year
	 * @param Month
	 * @param Day
	 * @param Hours
	 * @param Minute
	 * @param id
	 * @param week
	 * @param msg
	 * @param on
	 */
	public static void setAlarm(Context context, int Year, int Month, int Day, int Hours,
			int Minute, int id, int week, String msg,int on) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Calendar calendar = Calendar.getInstance();
			// Month is zero-based as in Calendar. Seconds are fixed at 10, and milliseconds keep
			// the current value because set does not clear them.
			calendar.set(Year, Month, Day, Hours, Minute, 10);
			Intent intent = new Intent("com.alravo.alarm.clock");
			intent.putExtra("msg", msg);
			intent.putExtra("id", id);
			// The alarm id is also the request code, so an earlier pending broadcast with this id
			// is replaced.
			PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			long times = calendar.getTimeInMillis();
			LogUtil.outLog("times ==" + times);
			am.set(AlarmManager.RTC_WAKEUP, times, pi);
	}
	/**
	 * 设置闹钟
	 * 
	 * @param context
	 * @param id
	 * @param times
	 * @param noticeContent
	 */
	public static void setAlarm(Context context, int id,long times,String noticeContent) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("com.alravo.alarm.clock");
		intent.putExtra("msg", noticeContent);
		intent.putExtra("id", id);
		// FLAG_UPDATE_CURRENT keeps an existing PendingIntent for this id but overwrites its
		// extras with the new message.
		PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.set(AlarmManager.RTC_WAKEUP, times, pi);
	}
	/**
	 * 取消闹钟
	 * 
	 * @param context
	 * @param id
	 * @param times
	 * @param noticeContent
	 */
	public static void cancelAlarm(Context context, int id,long times,String noticeContent) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("com.alravo.alarm.clock");
		intent.putExtra("msg", noticeContent);
		intent.putExtra("id", id);
		// Uses the same action and request code as setAlarm so cancel finds the alarm; the message
		// and time arguments do not affect matching.
		PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pi);
	}

	/**
	 * 取消所有提醒闹钟
	 */
	public static void cacelAllAlarm() {
		AlarmManager am = (AlarmManager) ClientApplication.context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("com.alravo.alarm.clock");// 要与设置时的Intent匹配，不然不能正确取消闹钟哦
		// Matches request code 0; the reminder alarms are cancelled from the stored payload below.
		PendingIntent pi = PendingIntent.getBroadcast(ClientApplication.context, 0, intent,PendingIntent.FLAG_CANCEL_CURRENT);
		am.cancel(pi);
		// Cancels every reminder derived from the stored payload; the payload itself stays in
		// preferences.
		cancelAlarmsList(getAlarmsInfo(ClientApplication.context));
	}
	
	/**
	 * 存用药提醒信息
	 * @param context
	 * @param alarmInfo
	 */
	public static void saveLastAlarmInfo(Context context, String alarmInfo) {
		// Stores the raw payload under "alarm_info"; setAlarmsList compares against it and
		// cancelAlarmsList rebuilds ids from it.
		SPutil.save(context, "alarm_info", alarmInfo);
	}

	/**
	 * 获取本地用药提醒信息
	 * @param context
	 * @return
	 */
	public static String getAlarmsInfo(Context context) {
		return SPutil.getString(context, "alarm_info");
	}
	
	/**
	 * 修改用药提醒闹钟通知
	 * @param context
	 * @param currentInfo
	 */
	public static void setAlarmsList(Context context, String currentInfo) {
		// An empty payload changes nothing, so existing alarms keep running.
		if (TextUtils.isEmpty(currentInfo)) {
			return;
		}
		String lastAlarmsInfo =getAlarmsInfo(context);
		if (currentInfo.equals(lastAlarmsInfo)) {
			return;
		}else {
			List<AlarmInfo> alertInfoList = SunHttpResponseHelper
					.getDataList(currentInfo, "alertInfoList", AlarmInfo.class);
			// Old alarms are cancelled and the payload replaced only when the new one parses to at
			// least one entry; otherwise the previous alarms and the stored payload stay.
			if (!ListUtils.isEmpty(alertInfoList)) {
				// Must run before the payload is overwritten, because the old ids are recomputed
				// from the previous payload.
				cancelAlarmsList(lastAlarmsInfo);
				saveLastAlarmInfo(context, currentInfo);
				setAlarmsList(context, alertInfoList);
			}
		}
	}
    /**
	 * 获取每周几的设置
	 */
	private static List<String> getSetting(String setting) {
		// Splits the string into one-character strings; null or empty input gives null, and
		// callers only test the result for emptiness.
		List<String> list = null;
		if (!TextUtils.isEmpty(setting)) {
			list = new ArrayList<String>();
			char[] ch = setting.toCharArray();
			for (int i = 0; i < ch.length; i++)
				list.add(String.valueOf(ch[i]));
		}
		return list;
	}
	
	/**
	 * 设置用药提醒闹钟
	 * @param context
	 * @param alarmInfoList
	 */
	private static void setAlarmsList(Context context,
			List<AlarmInfo> alarmInfoList) {
		// The list position becomes the index that fixes each entry's id range, so the order of
		// entries decides the ids.
		for (int i = 0; i < alarmInfoList.size(); i++) {
			AlarmInfo alarmInfo = alarmInfoList.get(i);
			setAlarms(context, alarmInfo,i);
		}
	}
	
	
	/**
	 * 征对单条提醒设置多条闹钟
	 * 
	 * @param context
	 * @param alarmInfo
	 */
	private static void setAlarms(Context context, AlarmInfo alarmInfo,int index) {
		if (alarmInfo == null || ListUtils.isEmpty(alarmInfo.dateSettingsList)) {
			return;
		}
		// Ids start at (index+1)*10 and grow by one for each alert across all date settings of
		// this entry; index 0 gives 11, 12, ..., and index 1 gives 21, 22, ....
		int alarmId = (index+1)*10;
		for (int i = 0; i < alarmInfo.dateSettingsList.size(); i++) {
			List<String> date = getSetting(alarmInfo.dateSettingsList.get(i).setting);
			if (ListUtils.isEmpty(date)) {
				// A date setting with an empty setting string ends the whole entry, so later date
				// settings are not handled.
				return;
			}
			String dateSettingDate = alarmInfo.dateSettingsList.get(i).date;
			for (int j = 0; j < alarmInfo.alertList.size(); j++) {
				MedicalAlertBean medicalAlertBean =  alarmInfo.alertList.get(j);
				alarmId++;
				int alarmIdTemp = 0;
				try {
					// The request code is the six digits after the century of the yyyyMMdd date
					// followed by the counter, e.g. YYMMDD followed by 11. If the date is shorter
					// than eight characters or the number exceeds int range, the error is logged
					// and the code stays 0.
					alarmIdTemp = Integer.parseInt(dateSettingDate.substring(2, 8) + String.valueOf(alarmId));
				} catch (Exception e) {
					LogUtil.outLog("setAlarms" + e.getMessage());
				}
				Log.i("alarmIdTemp", alarmIdTemp+"");
				Long currentTime = System.currentTimeMillis();
				String[] time = medicalAlertBean.time.split(":");
				// Expects time as "HH:mm"; date, hour and minute join into the yyyyMMddHHmm form.
				// A parse failure shows a toast and leaves the time at 0.
				String alartTime = dateSettingDate + time[0] + time[1];
				long millionSeconds = 0;// 毫秒
				try {
					millionSeconds = sdfAll.parse(alartTime).getTime();
				} catch (ParseException e) {
					ToastUtil.show(context, e.getMessage());
				}
				// Alerts whose on is "1" are scheduled only while still in the future; any other
				// value cancels the alarm with the same code.
				if ("1".equals(medicalAlertBean.on)) {
					if (millionSeconds > currentTime) {
						setAlarm(context, alarmIdTemp, millionSeconds, alarmInfo.tips);
						Log.i("setAlarm sucess", "sucess");
					}
				}else {
					cancelAlarm(context, alarmIdTemp, millionSeconds, alarmInfo.tips);
					Log.i("removeAlarm sucess", "sucess");
				}
			}
		}
	}
	
	/**
	 * 取消用药提醒闹钟
	 * @param alarmsInfo
	 */
	public static void cancelAlarmsList(String alarmsInfo) {
		if (TextUtils.isEmpty(alarmsInfo)) {
			return;
		}
		List<AlarmInfo> alertInfoList = SunHttpResponseHelper
				.getDataList(alarmsInfo, "alertInfoList", AlarmInfo.class);
		if (!ListUtils.isEmpty(alertInfoList)) {
			for (int i = 0; i < alertInfoList.size(); i++) {
				AlarmInfo alarmInfo = alertInfoList.get(i);
				// Passing the list position lets cancelAllAlarams rebuild the ids setAlarms
				// assigned.
				cancelAllAlarams(ClientApplication.context, alarmInfo,i);
			}
		}
	}
	
	/**
	 * 征对单条提醒取消多条闹钟
	 * @param context
	 * @param alarmInfo
	 */
	public static void cancelAllAlarams(Context context, AlarmInfo alarmInfo,int index) {
		if (alarmInfo == null || ListUtils.isEmpty(alarmInfo.dateSettingsList)) {
			return;
		}
		// Uses the same counter, date prefix and early return on an empty setting as setAlarms, so
		// the ids line up.
		int alarmId = (index+1)*10;
		for (int i = 0; i < alarmInfo.dateSettingsList.size(); i++) {
			List<String> date = getSetting(alarmInfo.dateSettingsList.get(i).setting);
			if (ListUtils.isEmpty(date)) {
				return;
			}
			String dateSettingDate = alarmInfo.dateSettingsList.get(i).date;
			for (int j = 0; j < alarmInfo.alertList.size(); j++) {
				MedicalAlertBean medicalAlertBean =  alarmInfo.alertList.get(j);
				alarmId++;
				int alarmIdTemp = 0;
				try {
					alarmIdTemp = Integer.parseInt(dateSettingDate.substring(2, 8) + String.valueOf(alarmId));
				} catch (Exception e) {
					LogUtil.outLog("setAlarms" + e.getMessage());
				}
				Log.i("alarmIdTemp", alarmIdTemp+"");
				Long currentTime = System.currentTimeMillis();
				String[] time = medicalAlertBean.time.split(":");
				String alartTime = dateSettingDate + time[0] + time[1];
				long millionSeconds = 0;// 毫秒
				try {
					millionSeconds = sdfAll.parse(alartTime).getTime();
				} catch (ParseException e) {
					ToastUtil.show(context, e.getMessage());
				}
				// Alerts marked "1" are cancelled only if still in the future; all others are
				// cancelled whatever their time.
				if ("1".equals(medicalAlertBean.on)) {
					if (millionSeconds > currentTime) {
						cancelAlarm(context, alarmIdTemp, millionSeconds, alarmInfo.tips);
						Log.i("setAlarm sucess", "sucess");
					}
				}else {
					cancelAlarm(context, alarmIdTemp, millionSeconds, alarmInfo.tips);
					Log.i("removeAlarm sucess", "sucess");
				}
			}
		}
	}
}
