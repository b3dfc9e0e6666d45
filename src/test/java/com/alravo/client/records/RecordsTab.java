package com.alravo.client.records;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.AppTest;
import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.medicalrecord.MedicalRecordActivity;
import com.alravo.client.model.User;
import com.alravo.common.utils.SunActivityManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Opens the records tab of the main tabs as a signed-in user does, agreeing to the terms. */
abstract class RecordsTab extends AppTest {
	ActivityController<MainActivity> mainController;
	MainActivity main;

	/** Starts the main tabs (signed in before), taps the records tab and agrees to the terms. */
	MedicalRecordActivity openRecords() {
		mountStorage();
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		main = mainController.get();
		main.findViewById(R.id.ll_comment).performClick();
		AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(terms);
		terms.getWindow().findViewById(R.id.tv_sure).performClick();
		final MedicalRecordActivity records = (MedicalRecordActivity) SunActivityManager.getActivity(MedicalRecordActivity.class);
		assertNotNull(records);
		// as a phone's LocalActivityManager does, the tab's activity has the tabs as its parent
		shadowOf(records).setParent(main);
		waitFor(() -> !ScreenText.of(records).isEmpty());
		return records;
	}

	/** Adds a patient for the signed-in user straight on the stand-in and returns its id. */
	static String addPatient(User user, String name) {
		return post("/api/cmr/patient/v1/add", "user_key", user.getUser_key(), "username", name, "sex", "2", "birthday", "1990-05-06")
				.getJSONObject("data").getString("id");
	}

	/** Returns to the main tabs as Android does after a started screen finishes. */
	void backToMain() {
		mainController.pause().resume();
	}

	/** Picks a date in the date picker dialog shown last and confirms it. */
	static void pickDate(int year, int month, int day) {
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month - 1, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(100);
	}

	/** Hands a finished screen's result back to the screen that started it for a result. */
	static void handBack(Activity from, Activity started) {
		shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
	}

	/** The stored patient with this name. */
	static JSONObject storedPatient(String name) {
		for (JSONObject p : server.records("patients")) {
			if (name.equals(p.getString("username"))) {
				return p;
			}
		}
		return null;
	}

	/** The row of the shown patient's records list (as the list makes it) that shows this title, or null. */
	static View row(Activity records, String title) {
		ViewPager pager = (ViewPager) records.findViewById(R.id.id_vp);
		View page = pager.getAdapter() == null ? null : ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
		ListView list = page == null ? null : (ListView) page.findViewById(R.id.record_lv);
		for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (findExact(row, title) != null) {
				return row;
			}
		}
		return null;
	}

	/** Taps the record row with this title in the records list. */
	static void tapRecord(Activity records, String title) {
		row(records, title).findViewById(R.id.record_detail).performClick();
	}

	/** Like find, but the text must match untrimmed. */
	private static View findExact(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findExact(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A small picture file, as the picker hands back. */
	static String photo(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[] {1, 2, 3});
		out.close();
		return f.getPath();
	}

	static boolean shows(Activity a, String text) {
		for (String t : ScreenText.of(a)) {
			if (t.contains(text)) {
				return true;
			}
		}
		return false;
	}

	static Dialog lastDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d != null && d.isShowing());
		return d;
	}
}
