/*
 * Walks one self-entered record through its life. It is created past validation toasts with a date
 * and an uploaded photo. It is then viewed read-only with its picture viewer, edited through the
 * menu and deleted, with each step checked against the stored record and the home count. save
 * sleeps past the button's guard before each tap, and record finds a stored record by patient and
 * diagnosis. The record fetched after creation is re-read after the edit, so those checks rely on
 * an in-place update.
 */
package com.alravo.client.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.medicalrecord.MedicalRecordActivity;
import com.alravo.client.activity.medicalrecord.MedicalRecoredCreateActivity;
import com.alravo.client.activity.medicalrecord.ViewPagerPicActivity;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** M4 a self-entered record: create with a photo, view (and its photo), edit, delete. */
public class RecordTest extends RecordsTab {
	@Test
	public void aSelfEnteredRecordIsCreatedViewedEditedAndDeleted() throws Exception {
		User user = signIn("13900040021");
		String patientId = addPatient(user, "孙丽");
		MedicalRecordActivity records = openRecords();
		// The new patient starts with one record, so the count reaches 2 after saving.
		assertTrue(waitFor(() -> shows(records, "总计1份病历")));
		records.findViewById(R.id.add_medcial_record).performClick();
		MedicalRecoredCreateActivity create = next(records);
		assertTrue(shows(create, "孙丽"));

		((EditText) create.findViewById(R.id.treat_hospital_et)).setText("市妇幼保健院");
		// This save is refused for the missing visit time; the next one is refused for the missing
		// diagnosis.
		save(create);
		assertEquals("请选择就诊时间", ShadowToast.getTextOfLatestToast());
		create.findViewById(R.id.treatment_time).performClick();
		idleFor(100);
		pickDate(2024, 6, 18);
		((EditText) create.findViewById(R.id.treatment_department_et)).setText("妇科");
		((EditText) create.findViewById(R.id.treat_doc_et)).setText("陈医生");
		save(create);
		assertEquals("请填写医生诊断", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.diagnostic)).setText("贫血");

		GridView photos = (GridView) create.findViewById(R.id.add_img_gridView);
		// While no photo exists, position 0 of the grid is the add cell.
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.rl_itemaddtopic).performClick();
		lastDialog().findViewById(0).performClick();
		Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
		shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("file_path", photo("blood.jpg")));
		// Saving waits for the upload's success toast, so the saved record carries the attachment
		// checked below.
		assertTrue(waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
		save(create);
		assertTrue(waitFor(create::isFinishing));

		JSONObject rec = record(patientId, "贫血");
		// pickDate(2024, 6, 18) is stored as 20240618000000.
		assertEquals("20240618000000", rec.getString("visitTime"));
		assertEquals("市妇幼保健院", rec.getString("hospitalName"));
		assertTrue(rec.getJSONArray("attachment").getJSONObject(0).getString("osspath").endsWith("blood.jpg"));
		backToMain();
		assertTrue(waitFor(() -> shows(records, "总计2份病历") && row(records, "贫血") != null));

		// view it, then edit it
		tapRecord(records, "贫血");
		final MedicalRecoredCreateActivity view = next(records);
		assertTrue(waitFor(() -> "陈医生".equals(((EditText) view.findViewById(R.id.treat_doc_et)).getText().toString())));
		// Opened from a row, the screen is read-only, with diagnostic disabled until modify is
		// chosen from the menu.
		assertFalse(view.findViewById(R.id.diagnostic).isEnabled());
		GridView shown = (GridView) view.findViewById(R.id.add_img_gridView);
		shown.getAdapter().getView(0, null, shown).findViewById(R.id.riv_img).performClick();
		Activity pictures = next(view);
		assertTrue(pictures instanceof ViewPagerPicActivity);
		assertTrue(ScreenText.of(pictures).contains("1/1"));
		view.findViewById(R.id.right_tv).performClick();
		// The menu is a PopupWindow, so it is read from the application's shadow rather than as a
		// dialog.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.modify).performClick();
		// viewing a photo while editing keeps the cell that adds another
		shown.getAdapter().getView(0, null, shown).findViewById(R.id.riv_img).performClick();
		assertTrue(next(view) instanceof ViewPagerPicActivity);
		// With one photo at position 0, the add cell sits at position 1.
		assertEquals(View.VISIBLE, shown.getAdapter().getView(1, null, shown).findViewById(R.id.riv_img_pick).getVisibility());
		((EditText) view.findViewById(R.id.diagnostic)).setText("缺铁性贫血");
		save(view);
		assertTrue(waitFor(view::isFinishing));
		assertEquals("缺铁性贫血", rec.getString("patientDiseaseName"));
		// The edit renames the diagnosis and keeps the single attachment.
		assertEquals(1, rec.getJSONArray("attachment").size());
		backToMain();
		assertTrue(waitFor(() -> row(records, "缺铁性贫血") != null));

		// and delete it
		tapRecord(records, "缺铁性贫血");
		final MedicalRecoredCreateActivity again = next(records);
		assertTrue(waitFor(() -> !((EditText) again.findViewById(R.id.diagnostic)).getText().toString().isEmpty()));
		again.findViewById(R.id.right_tv).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.del).performClick();
		lastDialog().findViewById(R.id.tv_sure).performClick();
		assertTrue(waitFor(again::isFinishing));
		// record returns null once the deleted record is gone from the stored list.
		assertEquals(null, record(patientId, "缺铁性贫血"));
		backToMain();
		assertTrue(waitFor(() -> shows(records, "总计1份病历")));
	}

	/** Taps save a second after any earlier tap: the button ignores taps within a second (of the real clock). */
	static void save(Activity screen) throws InterruptedException {
		// 1100 ms leaves a margin over that second; because the guard uses real time, only a real
		// sleep passes it.
		Thread.sleep(1100);
		screen.findViewById(R.id.save).performClick();
	}

	/**
	 * Returns the first stored record matching both cmrId and diagnosis, or null if none does.
	 */
	static JSONObject record(String patientId, String diagnosis) {
		for (JSONObject r : server.records("records")) {
			if (patientId.equals(r.getString("cmrId")) && diagnosis.equals(r.getString("patientDiseaseName"))) {
				return r;
			}
		}
		return null;
	}
}
