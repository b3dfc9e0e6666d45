/*
 * Tests the find-doctor screen: its department filter, that the filter still works after the
 * activity is recreated, and keyword search. Search history is stored through HistoryDao under
 * type 2. Which of the doctors 张强, 王明 and 李华 are visible tells which filter is in effect.
 */
package com.alravo.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;

import com.alravo.client.R;
import com.alravo.client.activity.finddoctor.FindDoctorActivity;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.dao.HistoryDao;
import com.alravo.client.model.SearchModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** H4: find a doctor by department and sort, or by keyword with a local search history. */
public class FindDoctorTest extends HomeCase {
	/**
	 * Opens find-doctor from the home tab and waits for 张强, so the unfiltered list has loaded.
	 */
	private static Activity findDoctor() {
		Activity home = homeTab();
		tapText(home, "找医生");
		final Activity find = next(home);
		waitFor(() -> shows(find, "张强"));
		return find;
	}

	@Test
	public void departmentFilterAndSortNarrowTheList() {
		final Activity find = findDoctor();
		assertTrue(shows(find, "王明") && shows(find, "李华"));
		click(find, R.id.ll_find_department_rule);
		// Rule row 2 is the 儿科 department: only 王明 remains, and the button label changes. Row 0
		// brings every doctor back.
		tapRow(find, R.id.lv_find_rule, 2);
		waitFor(() -> !shows(find, "李华"));
		assertTrue(shows(find, "王明"));
		assertFalse(shows(find, "张强"));
		assertEquals("儿科", ((RadioButton) find.findViewById(R.id.rb_find_department_rule)).getText().toString());
		// back to all departments
		click(find, R.id.ll_find_department_rule);
		tapRow(find, R.id.lv_find_rule, 0);
		waitFor(() -> shows(find, "张强"));
		assertTrue(shows(find, "李华"));

		tapRow(find, R.id.lv_find_doctor, 1);
		assertEquals(DocDetailActivityNew.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void filtersStillWorkAfterTheScreenTurns() {
		Activity home = homeTab();
		tapText(home, "找医生");
		// The activity is built from the intent the home tab started and then recreated, as a
		// screen turn does, before the filter is used.
		final Activity find = Robolectric.buildActivity(FindDoctorActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().recreate().get();
		waitFor(() -> shows(find, "张强"));
		click(find, R.id.ll_find_department_rule);
		tapRow(find, R.id.lv_find_rule, 2);
		waitFor(() -> !shows(find, "李华"));
		assertTrue(shows(find, "王明"));
	}

	@Test
	public void keywordSearchKeepsHistoryUntilCleared() {
		Activity find = findDoctor();
		tapText(find, "搜索医生");
		final Activity search = next(find);
		// A whitespace-only keyword is refused with a toast. 李华 finds only her hospital, and
		// exactly one history entry of type 2 is stored.
		typeAndGo(search, R.id.et_content, "  ", SEARCH);
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		typeAndGo(search, R.id.et_content, "李华", SEARCH);
		waitFor(() -> shows(search, "妇幼保健院"));
		assertFalse(shows(search, "第一人民医院"));
		List<SearchModel> history = new HistoryDao(search).findAllHistorySearch(2);
		assertEquals(1, history.size());
		assertEquals("李华", history.get(0).getSearch_text());
		search.finish();

		// Reopening search lists the saved keyword and a clear row; tapping row 2 empties the
		// stored history and hides that row.
		tapText(find, "搜索医生");
		final Activity again = next(find);
		assertTrue(shows(again, "李华"));
		assertTrue(shows(again, "清空历史记录"));
		tapRow(again, R.id.rlv_search_doctor, 2);
		assertTrue(new HistoryDao(again).findAllHistorySearch(2).isEmpty());
		assertFalse(shows(again, "清空历史记录"));
	}

	@Test
	public void historyKeepsTheTenLatestSearches() {
		Activity find = findDoctor();
		// Nine seeded entries plus two searches make 11, but only 10 are kept, newest first: 王明,
		// 李华, then 旧9 down to 旧2, so 旧1 is dropped.
		for (int i = 1; i <= 9; i++) {
			new HistoryDao(find).InsertHistorySearch(2, "旧" + i);
		}
		tapText(find, "搜索医生");
		final Activity search = next(find);
		typeAndGo(search, R.id.et_content, "李华", SEARCH);
		typeAndGo(search, R.id.et_content, "王明", SEARCH);
		waitFor(() -> shows(search, "第一人民医院"));
		List<SearchModel> history = new HistoryDao(search).findAllHistorySearch(2);
		assertEquals(10, history.size());
		assertEquals("王明", history.get(0).getSearch_text());
		assertEquals("旧2", history.get(9).getSearch_text());
	}
}
