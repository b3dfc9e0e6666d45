/*
 * Opens a doctor-written record for a newly added patient and checks its detail text, then follows
 * its two actions. Asking again starts QuestionDetailActivity for a question stored with this
 * user's uid and doctorId 201. Booking again starts ClinicDetailsActivity with id 201.
 */
package com.alravo.client.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.medicalrecord.MedicalRecordActivity;
import com.alravo.client.activity.medicalrecord.MedicalRecordDetailActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.model.User;

import org.junit.Test;

/** M5 a doctor-written record: a follow-up question and booking the doctor again. */
public class DoctorRecordTest extends RecordsTab {
	@Test
	public void aDoctorsRecordLeadsToAFollowUpQuestionAndToBookingAgain() {
		User user = signIn("13900040031");
		addPatient(user, "周杰");
		MedicalRecordActivity records = openRecords();
		assertTrue(waitFor(() -> row(records, "急性上呼吸道感染") != null));
		tapRecord(records, "急性上呼吸道感染");
		final MedicalRecordDetailActivity detail = next(records);
		assertTrue(waitFor(() -> shows(detail, "体温38.2度，咽部充血。")));
		assertTrue(shows(detail, "王明") && shows(detail, "周杰") && shows(detail, "用药提醒"));

		detail.findViewById(R.id.ask_at_any_time).performClick();
		// Asking goes through a request before the screen starts, so the test waits for a started
		// activity instead of reading it at once.
		assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
		Intent question = shadowOf(detail).getNextStartedActivity();
		assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
		JSONObject asked = null;
		// Looks up the stored question whose id the intent carries under question_id; if none
		// matches, asked stays null and the assertion that follows throws.
		for (JSONObject q : server.records("questions")) {
			if (q.getString("id").equals(question.getStringExtra("question_id"))) {
				asked = q;
			}
		}
		assertEquals(user.getUserid(), asked.getString("uid"));
		assertEquals("201", asked.getString("doctorId"));

		detail.findViewById(R.id.order_clinic_again).performClick();
		// Booking is read straight after the tap with no wait, so it must start synchronously.
		Intent booking = shadowOf(detail).getNextStartedActivity();
		assertEquals(ClinicDetailsActivity.class.getName(), booking.getComponent().getClassName());
		assertEquals("201", booking.getStringExtra("id"));
	}
}
