package com.alravo.client.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicFragementActivity;
import com.alravo.client.activity.clinic.ClinicListActivity;
import com.alravo.client.activity.clinic.ClinicOrHosSearchListActivity;
import com.alravo.client.activity.clinic.SearchActivityNew;
import com.alravo.client.model.ClinicOrHospitalEntity;
import com.alravo.client.model.SearchModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** C2: search clinics from the browse screen, with history and hot words. */
public class SearchClinicsTest extends ClinicCase {
	@Test
	public void keywordSearchKeepsHistoryAndLeadsToMoreHospitals() {
		ClinicFragementActivity a = open();
		assertTrue(waitFor(() -> "1".equals(a.getCityId())));
		a.findViewById(R.id.ll_search).performClick();
		// Not made visible: its global-layout listener sets new layout params on every pass, which
		// under Robolectric's paused looper lays out without end.
		SearchActivityNew search = Robolectric.buildActivity(SearchActivityNew.class, shadowOf(a).getNextStartedActivity())
				.create().start().postCreate(null).resume().get();
		GridView hot = (GridView) search.findViewById(R.id.grid_good_list);
		assertTrue(waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 4));

		EditText et = (EditText) search.findViewById(R.id.et_content);
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		// "院" in 北京: two doctors, three hospitals, so the hospitals are cut to two with a "more" link.
		et.setText("院");
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ClinicOrHosSearchListActivity result = next(search);
		ListView lv = (ListView) result.findViewById(R.id.lv);
		assertTrue(waitFor(() -> rows(lv).size() == 4));
		assertEquals("王明", ((ClinicOrHospitalEntity) rows(lv).get(0)).doctorName);
		assertEquals("院", ((SearchModel) rows(search.findViewById(R.id.lv)).get(0)).getSearch_text());

		lv.getAdapter().getView(4, null, lv).findViewById(R.id.doctor_clinic_footer).performClick();
		ClinicListActivity more = next(result);
		assertTrue(waitFor(() -> rows(more.findViewById(R.id.lv)).size() == 3));

		// "北京市" finds the three hospitals only: their header shows once, over the first.
		et.setText("北京市");
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView hospitals = (ListView) next(search).findViewById(R.id.lv);
		assertTrue(waitFor(() -> rows(hospitals).size() == 3));
		assertEquals(View.VISIBLE, row(hospitals, 1).findViewById(R.id.doctor_clinic_header).getVisibility());
		assertEquals(View.GONE, row(hospitals, 2).findViewById(R.id.doctor_clinic_header).getVisibility());

		// A hot word searches for itself; clearing the history empties the list.
		hot.performItemClick(null, 2, 2);
		ClinicOrHosSearchListActivity byWord = next(search);
		assertEquals("王明", ((EditText) byWord.findViewById(R.id.et_content)).getText().toString());
		assertTrue(waitFor(() -> rows(byWord.findViewById(R.id.lv)).size() == 1));
		((android.view.View) ReflectionHelpers.getField(search, "tv_clear")).performClick();
		assertEquals(0, rows(search.findViewById(R.id.lv)).size());
	}

	@Test
	public void newSearchOnResultsFeedsMoreLinkAndClearRowOpensNothing() {
		ClinicFragementActivity a = open();
		assertTrue(waitFor(() -> "1".equals(a.getCityId())));
		a.findViewById(R.id.ll_search).performClick();
		SearchActivityNew search = Robolectric.buildActivity(SearchActivityNew.class, shadowOf(a).getNextStartedActivity())
				.create().start().postCreate(null).resume().get();
		EditText et = (EditText) search.findViewById(R.id.et_content);
		et.setText("王明");
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ClinicOrHosSearchListActivity result = next(search);
		ListView lv = (ListView) result.findViewById(R.id.lv);
		assertTrue(waitFor(() -> rows(lv).size() == 1));

		// Searching "院" on the results: its "more" link lists the hospitals of "院".
		EditText again = (EditText) result.findViewById(R.id.et_content);
		again.setText("院");
		again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(waitFor(() -> rows(lv).size() == 4));
		lv.getAdapter().getView(4, null, lv).findViewById(R.id.doctor_clinic_footer).performClick();
		ClinicListActivity more = next(result);
		assertTrue(waitFor(() -> rows(more.findViewById(R.id.lv)).size() == 3));

		// Tapping the clear-history row beside its button opens nothing.
		ListView history = (ListView) search.findViewById(R.id.lv);
		int footer = history.getAdapter().getCount() - 1;
		history.performItemClick(history.getAdapter().getView(footer, null, history), footer, footer);
		assertEquals(null, shadowOf(search).getNextStartedActivity());
		assertEquals(1, rows(history).size());
	}
}
