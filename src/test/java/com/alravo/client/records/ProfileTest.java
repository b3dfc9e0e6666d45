/*
 * Tests the patient profile reached from the records home. One test sets blood type, region,
 * address, family history and avatar in turn, checking each field on the stored patient, and then
 * deletes the patient. The other two read the region picker's three WheelViews as provinces,
 * cities and districts, and confirm a region after the activity is recreated. Two private helpers
 * gather WheelViews from a view tree and list a wheel's items. The stored patient is fetched once
 * and re-read after each change, so those checks rely on the server updating that object in place.
 */
package com.alravo.client.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.medicalrecord.FamilyMedicalHistory;
import com.alravo.client.activity.medicalrecord.MedicalRecordActivity;
import com.alravo.client.activity.medicalrecord.PatientInformationFillActivity;
import com.alravo.client.activity.medicalrecord.PatientInformationImprovingActivity;
import com.alravo.client.citypicker.WheelView;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** M3 the patient profile: avatar, blood type, region, address, family history, delete. */
public class ProfileTest extends RecordsTab {
	@Test
	public void completingTheProfileStoresEachFieldAndDeletingRemovesThePatient() throws Exception {
		User user = signIn("13900040011");
		addPatient(user, "赵敏");
		MedicalRecordActivity records = openRecords();
		assertTrue(waitFor(() -> shows(records, "赵敏")));
		records.findViewById(R.id.personinfo_layout).performClick();
		final PatientInformationImprovingActivity profile = next(records);
		// The birthday 1990-05-06 given by addPatient appears once the profile has loaded.
		assertTrue(waitFor(() -> shows(profile, "1990-05-06")));
		JSONObject stored = storedPatient("赵敏");

		profile.findViewById(R.id.tv_bloodtype).performClick();
		idleFor(100);
		// Position 1 of the blood type list is stored as B型 under booldType.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		assertTrue(waitFor(() -> "B型".equals(stored.getString("booldType"))));

		profile.findViewById(R.id.tv_location).performClick();
		idleFor(100);
		((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> "110101".equals(stored.getString("areaCode"))));
		assertEquals("北京市 东城区", ((TextView) profile.findViewById(R.id.tv_location)).getText().toString());

		profile.findViewById(R.id.tv_location_detail).performClick();
		PatientInformationFillActivity fill = next(profile);
		// An empty address is refused with a toast and the screen stays open.
		fill.findViewById(R.id.bt_next).performClick();
		assertEquals("请填写相关信息", ShadowToast.getTextOfLatestToast());
		((EditText) fill.findViewById(R.id.et_message)).setText("东城区和平里1号");
		fill.findViewById(R.id.bt_next).performClick();
		assertTrue(waitFor(fill::isFinishing));
		assertEquals("东城区和平里1号", stored.getString("address"));
		// Robolectric does not deliver a finished screen's result by itself, so handBack passes it
		// to the profile, which then shows the address.
		handBack(profile, fill);
		assertTrue(shows(profile, "东城区和平里1号"));

		profile.findViewById(R.id.tv_family_history).performClick();
		final FamilyMedicalHistory history = next(profile);
		assertTrue(waitFor(() -> history.findViewById(R.id.ll_tags_history).findViewWithTag("糖尿病") != null));
		// Tag chips are found by their tag text; choosing 糖尿病 stores famliyIll as 2.
		history.findViewById(R.id.ll_tags_history).findViewWithTag("糖尿病").performClick();
		((EditText) history.findViewById(R.id.medical_description)).setText("母亲患病多年");
		history.findViewById(R.id.bt_next).performClick();
		assertTrue(waitFor(history::isFinishing));
		assertEquals("2", stored.getString("famliyIll"));
		handBack(profile, history);
		assertTrue(waitFor(() -> shows(profile, "糖尿病") && shows(profile, "母亲患病多年")));

		profile.findViewById(R.id.imv_photo).performClick();
		// The view with id 0 is the photo dialog's first choice. The picker result then carries a
		// file_path, and once that file is uploaded its name ends the stored ossURL.
		lastDialog().findViewById(0).performClick();
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("file_path", photo("face.jpg")));
		assertTrue(waitFor(() -> stored.getString("ossURL").endsWith("face.jpg")));

		// right_tv opens a confirm dialog. tv_sure deletes the patient and finishes the screen,
		// and the home then shows that there are no patients.
		profile.findViewById(R.id.right_tv).performClick();
		lastDialog().findViewById(R.id.tv_sure).performClick();
		assertTrue(waitFor(profile::isFinishing));
		assertNull(storedPatient("赵敏"));
		backToMain();
		assertTrue(waitFor(() -> shows(records, "还没有就诊人")));
	}

	@Test
	public void theRegionPickerListsProvincesThenTheirCitiesThenTheirDistricts() {
		User user = signIn("13900040012");
		addPatient(user, "钱进");
		MedicalRecordActivity records = openRecords();
		assertTrue(waitFor(() -> shows(records, "钱进")));
		records.findViewById(R.id.personinfo_layout).performClick();
		final PatientInformationImprovingActivity profile = next(records);
		assertTrue(waitFor(() -> shows(profile, "钱进")));
		profile.findViewById(R.id.tv_location).performClick();
		idleFor(100);
		AlertDialog picker = (AlertDialog) lastDialog();
		List<WheelView> wheels = new ArrayList<WheelView>();
		// wheels collects the pickers in view order, so 0 is the province wheel, 1 the city wheel
		// and 2 the district wheel.
		wheels(picker.getWindow().getDecorView(), wheels);
		assertEquals(Arrays.asList("北京市", "浙江省", "广东省"), items(wheels.get(0)));
		assertEquals(Arrays.asList("东城区", "西城区", "朝阳区"), items(wheels.get(2)));
		// Province index 1 (浙江省) reloads the cities as 杭州市 and 宁波市; city index 1 (宁波市) leaves the
		// one district 海曙区.
		wheels.get(0).setCurrentItem(1);
		assertEquals(Arrays.asList("杭州市", "宁波市"), items(wheels.get(1)));
		wheels.get(1).setCurrentItem(1);
		assertEquals(Arrays.asList("海曙区"), items(wheels.get(2)));
		// Back on 杭州市, district index 1 is 西湖区, stored with code 330106 and the space-joined name.
		wheels.get(1).setCurrentItem(0);
		wheels.get(2).setCurrentItem(1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(100);
		assertEquals("浙江省 杭州市 西湖区", ((TextView) profile.findViewById(R.id.tv_location)).getText().toString());
		assertTrue(waitFor(() -> "330106".equals(storedPatient("钱进").getString("areaCode"))
				&& "浙江省 杭州市 西湖区".equals(storedPatient("钱进").getString("areaName"))));
	}

	@Test
	public void theRegionPickedAfterTurningThePhoneIsStored() {
		User user = signIn("13900040013");
		addPatient(user, "孙立");
		MedicalRecordActivity records = openRecords();
		assertTrue(waitFor(() -> shows(records, "孙立")));
		records.findViewById(R.id.personinfo_layout).performClick();
		// The profile is built by its own controller from the started intent, so the test can
		// recreate it the way turning the phone does.
		ActivityController<PatientInformationImprovingActivity> screen = Robolectric
				.buildActivity(PatientInformationImprovingActivity.class, shadowOf(records).getNextStartedActivity()).setup();
		assertTrue(waitFor(() -> shows(screen.get(), "孙立")));
		screen.get().findViewById(R.id.tv_location).performClick();
		idleFor(100);
		// The activity is destroyed and rebuilt while the picker is open; the region confirmed
		// afterwards must still reach the stored patient and the location text.
		screen.recreate();
		idleFor(100);
		((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> "110101".equals(storedPatient("孙立").getString("areaCode"))));
		assertEquals("北京市 东城区", text(screen.get(), R.id.tv_location));
	}

	/**
	 * Depth-first walk that adds each WheelView it meets without searching inside it; children are
	 * visited in index order, which fixes the order of out.
	 */
	private static void wheels(View v, List<WheelView> out) {
		if (v instanceof WheelView) {
			out.add((WheelView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				wheels(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/**
	 * Reads every adapter item in order, from 0 to getItemsCount minus one.
	 */
	private static List<String> items(WheelView wheel) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
			out.add(wheel.getAdapter().getItem(i));
		}
		return out;
	}
}
