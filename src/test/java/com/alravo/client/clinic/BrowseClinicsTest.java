package com.alravo.client.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.clinic.ClinicFragementActivity;
import com.alravo.client.activity.clinic.DoctorListByTimeOrDepartmentActivity;
import com.alravo.client.model.DocClinicEntity;
import com.alravo.client.model.HospitalEntity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;


/** C1: browse clinics by hospital, date and department, with the city picker (ClinicFragementActivity has no caller yet). */
public class BrowseClinicsTest extends ClinicCase {

	@Test
	public void pickCityThenDateListsThatDaysDoctors() {
		ClinicFragementActivity a = open();
		assertTrue(waitFor(() -> rows(a.fragments.get(0).getView().findViewById(R.id.lv)).size() == 3));
		assertEquals("第一人民医院", ((HospitalEntity) rows(a.fragments.get(0).getView().findViewById(R.id.lv)).get(0)).hospitalName);
		assertTrue(ScreenText.of(a).toString(), ScreenText.of(a).contains("北京"));

		// The city picker (once its cities have arrived): 上海 lists only its hospital.
		assertTrue(waitFor(() -> ReflectionHelpers.getField(a, "cityList") != null));
		a.findViewById(R.id.location_tv).performClick();
		PopupWindow pop = ReflectionHelpers.getField(a, "popupWindow");
		GridView cities = (GridView) pop.getContentView().findViewById(R.id.city_gridview);
		cities.performItemClick(null, 1, 1);
		assertEquals("2", a.getCityId());
		assertTrue(waitFor(() -> rows(a.fragments.get(0).getView().findViewById(R.id.lv)).size() == 1));
		assertEquals("浦江中心医院", ((HospitalEntity) rows(a.fragments.get(0).getView().findViewById(R.id.lv)).get(0)).hospitalName);

		// The date tab lists the days with visits in 上海; a day opens the doctors seeing patients then.
		View dates = tab(a, R.id.clinic_time_list_rb, 3).findViewById(R.id.lv);
		assertTrue(waitFor(() -> rows(dates).size() == 1));
		((ListView) dates).performItemClick(null, 1, 1);
		DoctorListByTimeOrDepartmentActivity list = next(a);
		assertTrue(waitFor(() -> rows(list.findViewById(R.id.lv)).size() == 1));
		DocClinicEntity doc = (DocClinicEntity) rows(list.findViewById(R.id.lv)).get(0);
		assertEquals("张强", doc.doctorName);
		assertTrue(text(list, R.id.tv_title_name), text(list, R.id.tv_title_name).matches(".*月.*日 星期."));

		// A doctor row opens the doctor's clinic page.
		ListView lv = (ListView) list.findViewById(R.id.lv);
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.top_layout).performClick();
		ClinicDetailsActivity details = next(list);
		assertEquals("203", details.getIntent().getStringExtra("id"));

		// The department tab: a disease lists the doctors of its department in the city.
		ListView diseases = (ListView) tab(a, R.id.department_list_rb, 2).findViewById(R.id.lv_item);
		assertTrue(waitFor(() -> rows(diseases).size() == 6));
		diseases.performItemClick(null, 5, 5);
		DoctorListByTimeOrDepartmentActivity byDisease = next(a);
		assertEquals("感冒", text(byDisease, R.id.tv_title_name));
		assertTrue(waitFor(() -> rows(byDisease.findViewById(R.id.lv)).size() == 1));
		assertEquals("张强", ((DocClinicEntity) rows(byDisease.findViewById(R.id.lv)).get(0)).doctorName);
	}
}
