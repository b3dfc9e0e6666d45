/*
 * Drives a patient record's medication-reminder screen end to end: sign in, add a patient, open
 * the record's reminders, change slots and save. Each test then checks where the save lands: the
 * user's 'alerts' record on the server, the alarms held by the AlarmManager shadow and, once an
 * alarm fires, the posted notification. The user field is set by each test's sign-in and read by
 * savedSlots, so savedSlots works only after signIn.
 */
package com.alravo.client.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.main.SettingActivity;
import com.alravo.client.activity.medicalrecord.MedicalRecordActivity;
import com.alravo.client.activity.medicalrecord.MedicalRecordDetailActivity;
import com.alravo.client.activity.medicalrecord.MedicationRemindersActivity;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** M6 medication reminders: slots saved on the stand-in, daily alarms, the notification, cancelled at logout. */
public class RemindersTest extends RecordsTab {
	private User user;

	/**
	 * A different mobile per test lets savedSlots pick out this test's alerts by user id.
	 */
	private MedicationRemindersActivity openReminders(String mobile) {
		user = signIn(mobile);
		addPatient(user, "吴刚");
		return reminders(openRecords());
	}

	/** Opens the reminders of the doctor's record on the patient page shown. */
	private static MedicationRemindersActivity reminders(MedicalRecordActivity records) {
		// Each wait covers content that fills in after the screen opens. The row must exist before
		// it is tapped, and the detail must show the doctor before its title button is used. On
		// the reminders screen, '20:00' marks that the slots have loaded.
		assertTrue(waitFor(() -> row(records, "急性上呼吸道感染") != null));
		tapRecord(records, "急性上呼吸道感染");
		MedicalRecordDetailActivity detail = next(records);
		assertTrue(waitFor(() -> shows(detail, "王明")));
		detail.findViewById(R.id.right_tv).performClick();
		final MedicationRemindersActivity reminders = next(detail);
		assertTrue(waitFor(() -> shows(reminders, "20:00")));
		return reminders;
	}

	/**
	 * Takes the alertList of the first 'alerts' record whose uid matches this user. It returns
	 * null before any save, so callers that index into it then throw.
	 */
	private JSONArray savedSlots() {
		for (JSONObject a : server.records("alerts")) {
			if (user.getUserid().equals(a.getString("uid"))) {
				return a.getJSONArray("alertList");
			}
		}
		return null;
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void aSlotTurnedOnSetsDailyAlarmsThatPostTheReminder() {
		MedicationRemindersActivity reminders = openReminders("13900040041");
		// The night switch must be on before its slot's time can be edited; see the last test. The
		// picker appears as the latest dialog only after the looper idles.
		reminders.findViewById(R.id.switchView_night).performClick();
		reminders.findViewById(R.id.time4_layout).performClick();
		idleFor(100);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(23, 59);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(100);
		reminders.findViewById(R.id.bt_next).performClick();
		assertTrue(waitFor(() -> "闹钟设置成功".equals(ShadowToast.getTextOfLatestToast())));

		JSONArray slots = savedSlots();
		// Index 3 is the slot edited through time4_layout; slot 0 was never switched on.
		assertEquals("23:59", slots.getJSONObject(3).getString("time"));
		assertEquals("1", slots.getJSONObject(3).getString("on"));
		assertEquals("0", slots.getJSONObject(0).getString("on"));
		// one alarm a day for the coming week, at 23:59 (today's only if it is still ahead)
		List<ShadowAlarmManager.ScheduledAlarm> set = alarms().getScheduledAlarms();
		assertTrue(set.size() >= 6 && set.size() <= 7);
		for (ShadowAlarmManager.ScheduledAlarm a : set) {
			// Formatting uses the default time zone, so every alarm must fall at 23:59 local time,
			// whatever its day.
			assertEquals("23:59", new SimpleDateFormat("HH:mm").format(new Date(a.getTriggerAtMs())));
		}

		// Firing the earliest alarm and idling posts exactly one notification, whose text carries
		// the record's diagnosis.
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		idleFor(100);
		List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("按时用药：急性上呼吸道感染", shadowOf(posted.get(0)).getContentText().toString());
	}

	@Test
	public void twoRecordsRemindersBothStaySet() {
		// Two patients give two records whose reminders are saved one after the other. At least 2
		// × 6 × 4 = 48 alarms afterwards shows that the second save left the first record's alarms
		// set.
		user = signIn("13900040043");
		addPatient(user, "吴刚");
		addPatient(user, "吴敏");
		MedicalRecordActivity records = openRecords();
		for (String patient : new String[] {"吴刚", "吴敏"}) {
			assertTrue(waitFor(() -> find(records.findViewById(R.id.id_indicator), patient) != null));
			find(records.findViewById(R.id.id_indicator), patient).performClick();
			MedicationRemindersActivity reminders = reminders(records);
			reminders.findViewById(R.id.switchView_all).performClick();
			// Without this reset, the first patient's success toast would satisfy the next wait
			// before the second save finished.
			ShadowToast.reset();
			reminders.findViewById(R.id.bt_next).performClick();
			assertTrue(waitFor(() -> "闹钟设置成功".equals(ShadowToast.getTextOfLatestToast())));
		}
		// four daily slots of each record for the coming week (today's while still ahead)
		assertTrue(alarms().getScheduledAlarms().size() >= 2 * 6 * 4);
	}

	@Test
	public void theMasterSwitchSetsEverySlotAndLogoutCancelsTheAlarms() {
		MedicationRemindersActivity reminders = openReminders("13900040042");
		// a slot's time can only be changed while the slot is on
		Dialog before = ShadowDialog.getLatestDialog();
		reminders.findViewById(R.id.time1_layout).performClick();
		idleFor(100);
		assertEquals(reminders.getString(R.string.open_toggle), ShadowToast.getTextOfLatestToast());
		// Tapping an off slot shows the open_toggle toast and opens no picker: the latest dialog
		// is still the same object.
		assertTrue(ShadowDialog.getLatestDialog() == before);

		reminders.findViewById(R.id.switchView_all).performClick();
		reminders.findViewById(R.id.bt_next).performClick();
		assertTrue(waitFor(() -> "闹钟设置成功".equals(ShadowToast.getTextOfLatestToast())));
		for (int i = 0; i < 4; i++) {
			assertEquals("1", savedSlots().getJSONObject(i).getString("on"));
		}
		assertTrue(waitFor(() -> alarms().getScheduledAlarms().size() >= 6 * 4));

		// The alarms are checked empty right after the logout click, before the activity finishes,
		// so the click itself cancels them.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.outlogin).performClick();
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertTrue(waitFor(settings::isFinishing));
	}
}
