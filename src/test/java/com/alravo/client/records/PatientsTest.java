/*
 * Covers the records home and adding a patient. The tests check one page per patient with its
 * record count, and a further page of records fetched by the list's load-more row. They also walk
 * the add-patient form through its validation toasts, and check that the records tab needs a login
 * and agreed terms. Patients and records are posted directly and read back from the server's
 * stored lists, while screens are reached through RecordsTab's helpers.
 */
package com.alravo.client.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.medicalrecord.MedicalRecordActivity;
import com.alravo.client.activity.medicalrecord.PatientAddActivity;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** M1 the records home with a page per patient; M2 adding a patient. */
public class PatientsTest extends RecordsTab {
	@Test
	public void recordsHomeShowsAPagePerPatientWithItsRecords() {
		User user = signIn("13900040001");
		addPatient(user, "李小红");
		MedicalRecordActivity records = openRecords();
		assertTrue(waitFor(() -> shows(records, "总计1份病历")));
		assertTrue(shows(records, "李小红"));
		assertTrue(shows(records, "急性上呼吸道感染"));
	}

	@Test
	public void theNextPageOfRecordsShowsTheYearItStartsIn() {
		User user = signIn("13900040004");
		String patientId = addPatient(user, "周芳");
		// Adds nine visits from 20240301000000 to 20240309000000 and one on 20231201000000; with
		// the patient's existing record, the home shows 11 in all.
		for (int day = 1; day <= 9; day++) {
			post("/api/cmr/instance/v1/add", "user_key", user.getUser_key(), "cmrId", patientId, "patientDiseaseName", "复查" + day, "visitTime", "2024030" + day + "000000");
		}
		post("/api/cmr/instance/v1/add", "user_key", user.getUser_key(), "cmrId", patientId, "patientDiseaseName", "初诊", "visitTime", "20231201000000");
		MedicalRecordActivity records = openRecords();
		assertTrue(waitFor(() -> shows(records, "总计11份病历")));
		ListView list = (ListView) records.findViewById(R.id.record_lv);
		// The list's last row is the load-more cell; tapping it fetches the next page, which holds
		// the 2023 first visit, so a row reading 2023 marks the year that page starts in.
		find(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "加载更多").performClick();
		assertTrue(waitFor(() -> row(records, "初诊") != null));
		assertTrue(row(records, "2023") != null);
	}

	@Test
	public void addingAPatientStoresItAndOpensItsPage() {
		User user = signIn("13900040002");
		MedicalRecordActivity records = openRecords();
		assertTrue(waitFor(() -> records.findViewById(R.id.no_content_layout).getVisibility() == View.VISIBLE));
		records.findViewById(R.id.no_medical_record_imgv).performClick();
		// Taken from main, because the records activity runs with the tabs as its parent.
		PatientAddActivity add = next(main);

		((EditText) add.findViewById(R.id.et_name)).setText("王小明");
		// Each tap of next with a field missing shows the matching toast: sex is checked first,
		// then the birth date.
		add.findViewById(R.id.bt_next).performClick();
		assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.layout_b).performClick();
		add.findViewById(R.id.bt_next).performClick();
		assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.tv_birthday).performClick();
		idleFor(100);
		// pickDate takes a 1-based month, so this stores as 2015-03-09.
		pickDate(2015, 3, 9);
		add.findViewById(R.id.bt_next).performClick();
		assertTrue(waitFor(add::isFinishing));

		JSONObject stored = server.records("patients").stream().filter(p -> user.getUserid().equals(p.getString("uid"))).findFirst().get();
		assertEquals("王小明", stored.getString("username"));
		assertEquals("1", stored.getString("sex"));
		assertEquals("2015-03-09", stored.getString("birthday"));
		// After the tabs are paused and resumed, the home shows the new patient with its one
		// record.
		backToMain();
		assertTrue(waitFor(() -> shows(records, "王小明") && shows(records, "总计1份病历")));
	}

	@Test
	public void theRecordsTabNeedsALoginAndTheAgreedTerms() {
		mountStorage();
		// Without a signed-in user, the records tab starts LoginActivity and the tabs stay on
		// tab_home.
		MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
		tabs.findViewById(R.id.ll_comment).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf((Activity) tabs).getNextStartedActivity().getComponent().getClassName());
		assertEquals("tab_home", tabs.getTabHost().getCurrentTabTag());

		signIn("13900040003");
		tabs.findViewById(R.id.ll_comment).performClick();
		AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling the terms keeps the home tab; the next tap builds a new dialog, and only
		// confirming it switches to tab_comment.
		terms.cancel();
		assertEquals("tab_home", tabs.getTabHost().getCurrentTabTag());
		tabs.findViewById(R.id.ll_comment).performClick();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(terms, again);
		again.getWindow().findViewById(R.id.tv_sure).performClick();
		assertEquals("tab_comment", tabs.getTabHost().getCurrentTabTag());

		// agreed once, the tab opens straight away
		tabs.findViewById(R.id.ll_home).performClick();
		tabs.findViewById(R.id.ll_comment).performClick();
		// assertSame shows that this tap built no new terms dialog.
		assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("tab_comment", tabs.getTabHost().getCurrentTabTag());
	}
}
