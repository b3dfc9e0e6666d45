/*
 * Walks the clinic browse screen to a doctor's page and checks what that page shows and does,
 * reading results back from the records the test server keeps. doctorPage waits for the city to
 * load, switches to the doctor tab, waits for its two rows and taps one, then waits until the
 * page's session list holds one entry. session then reads that entry. The test steps through the
 * day grid, follows and unfollows the doctor, and opens sharing, waiting for each asynchronous
 * update before it asserts.
 */
package com.alravo.client.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.clinic.ClinicFragementActivity;
import com.alravo.client.model.ClinicVisitDetailEntity;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C4: a doctor's clinic page from the browse screen's doctor tab: calendar, sessions, intro, follow, share. */
public class DoctorClinicPageTest extends ClinicCase {
	/** Opens the page of the doctor in this row of the browse screen's doctor tab (1 = 王明, 2 = 李华). */
	static ClinicDetailsActivity doctorPage(int position) {
		ClinicFragementActivity a = open();
		// Each waitFor result is asserted, so a step that never happens fails at that step rather
		// than at a later assertion.
		assertTrue(waitFor(() -> "1".equals(a.getCityId())));
		// tab() clicks the radio button and waits until fragment 1 has a view, so findViewById on
		// that page does not return null.
		ListView doctors = (ListView) tab(a, R.id.doc_list_rb, 1).findViewById(R.id.lv);
		assertTrue(waitFor(() -> rows(doctors).size() == 2));
		// The position goes straight to the adapter through row(), so it counts the list header.
		// The click goes to top_layout inside the row view, not through the ListView.
		row(doctors, position).findViewById(R.id.top_layout).performClick();
		ClinicDetailsActivity d = next(a);
		// The page counts as ready once its session list has one row, and session() depends on
		// that.
		assertTrue(waitFor(() -> rows(d.findViewById(R.id.clinic_lv)).size() == 1));
		return d;
	}

	/**
	 * rows() skips header views, so index 0 is the first real session. On an empty list this
	 * throws, so call it only after waiting for a row.
	 */
	static ClinicVisitDetailEntity session(ClinicDetailsActivity d) {
		return (ClinicVisitDetailEntity) rows(d.findViewById(R.id.clinic_lv)).get(0);
	}

	@Test
	public void calendarDaysListTheirSessionsAndTheDoctorCanBeFollowed() {
		User u = signIn("13900030041");
		ClinicDetailsActivity d = doctorPage(1);
		assertEquals("08:00-11:30", session(d).showTimeV);
		assertTrue(((TextView) d.findViewById(R.id.doc_intro)).getText().toString().contains("儿科"));
		assertEquals("320", ((TextView) d.findViewById(R.id.service_people_num)).getText().toString());

		// Two weeks of days; the fourth (in three days) has the afternoon session.
		GridView days = (GridView) d.findViewById(R.id.clinic_time_gridview);
		assertEquals(14, days.getAdapter().getCount());
		// With a null view, the grid's item listener still runs for day index 3, the day three
		// days ahead.
		days.performItemClick(null, 3, 3);
		assertTrue(waitFor(() -> "13:30-16:30".equals(session(d).showTimeV)));
		// Day index 2 has no session, so the empty-state image shows instead of a row.
		days.performItemClick(null, 2, 2);
		assertTrue(waitFor(() -> d.findViewById(R.id.no_clinic_imgv).getVisibility() == View.VISIBLE));

		d.findViewById(R.id.foucus_imgv).performClick();
		assertTrue(waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
		// mine() keeps only this user's follow records, so get(0) is the follow just made, with
		// kind vdoctor and target 201.
		assertEquals("vdoctor", mine("follows", u.getUserid()).get(0).getString("kind"));
		assertEquals("201", mine("follows", u.getUserid()).get(0).getString("targetId"));
		// A second click on the same icon undoes the follow, and the record is removed, not just
		// marked.
		d.findViewById(R.id.foucus_imgv).performClick();
		assertTrue(waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(mine("follows", u.getUserid()).isEmpty());

		d.findViewById(R.id.share_imgv).performClick();
		assertNotNull(ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
