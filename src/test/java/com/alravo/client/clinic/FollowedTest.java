/*
 * Checks that the followed-doctor and followed-hospital lists, reached from the order list's title
 * button, each open the right screen with the right id. Both follows are posted straight to the
 * server before any screen is built, so the lists include them on their first load. ViewPager page
 * 0 lists doctors and page 1 lists hospitals.
 */
package com.alravo.client.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.clinic.ClinicDocListByHospitalActivity;
import com.alravo.client.activity.my.ClinicOrderListActivity;
import com.alravo.client.activity.my.MyFocusedDoctorListActivity;
import com.alravo.client.model.User;

import org.junit.Test;

/** C8: the followed clinic doctors and hospitals, from the clinic orders' 我的关注. */
public class FollowedTest extends ClinicCase {
	@Test
	public void followedDoctorsAndHospitalsOpenTheirPages() {
		User u = signIn("13900030081");
		post("/api/attation/v1/vdoctor", "user_key", u.getUser_key(), "doctorId", "202");
		post("/api/attation/v1/hospital", "user_key", u.getUser_key(), "hospitalId", "103");
		ClinicOrderListActivity orders = myOrders();
		orders.findViewById(R.id.title_right_tv_lin).performClick();
		MyFocusedDoctorListActivity f = next(orders);
		// ordersList reads the lv field by reflection, and that field follows the page shown now,
		// so it is read again after each page switch.
		assertTrue(waitFor(() -> rows(ordersList(f)).size() == 1));
		((ListView) ordersList(f)).performItemClick(null, 1, 1);
		// getNextStartedActivity removes the intent it returns, so the later check reads a new
		// one.
		Intent doctor = shadowOf(f).getNextStartedActivity();
		assertEquals(ClinicDetailsActivity.class.getName(), doctor.getComponent().getClassName());
		assertEquals("202", doctor.getStringExtra("id"));

		// The doctor row's class is kept so the wait below can tell when the list holds a hospital
		// row instead of the old doctor row.
		Object doctorRow = rows(ordersList(f)).get(0);
		((ViewPager) f.findViewById(R.id.vp)).setCurrentItem(1);
		assertTrue(waitFor(() -> rows(ordersList(f)).size() == 1 && rows(ordersList(f)).get(0).getClass() != doctorRow.getClass()));
		((ListView) ordersList(f)).performItemClick(null, 1, 1);
		Intent hospital = shadowOf(f).getNextStartedActivity();
		assertEquals(ClinicDocListByHospitalActivity.class.getName(), hospital.getComponent().getClassName());
		assertEquals("103", hospital.getStringExtra("hospital_id"));
	}
}
