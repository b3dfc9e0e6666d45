/*
 * Drives the pregnancy-school screens end to end. The school list is narrowed by region through a
 * two-step dialog and then reset. A school's courseware opens as a PDF, and one of its classes is
 * signed up for and commented on, with the server's recorded orders and comments checked. The
 * second test covers three cases: a guest sent to login, a repeated sign-up refused by the server,
 * and a blank comment refused by a toast before anything is sent. The helpers read the activities'
 * fields by name ("dlg", "list"), so renaming those fields breaks the tests, and each step depends
 * on the screen reached by the step before it.
 */
package com.alravo.client.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.school.PregnantCirclesActivity;
import com.alravo.client.activity.school.SchoolActivity;
import com.alravo.client.activity.school.SchoolDetails;
import com.alravo.client.model.PregnantClass;
import com.artifex.mupdfdemo.MuPDFActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** D6 schools: find a school by region, its classes and courseware (PDF), a class's sign-up and comments. */
public class SchoolTest extends DiscoverTab {
	/**
	 * Waits until the region dialog exists and has its city grid, then clicks the cell at this
	 * position using a view built from the adapter. The same "dlg" field serves both dialog steps,
	 * so each call waits again for the grid.
	 */
	private static void pick(PregnantCirclesActivity schools, int position) {
		assertTrue(waitFor(() -> field(schools, "dlg") != null && ((AlertDialog) field(schools, "dlg")).getWindow().findViewById(R.id.gv_city) != null));
		GridView grid = (GridView) ((AlertDialog) field(schools, "dlg")).getWindow().findViewById(R.id.gv_city);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	/**
	 * Counts the schools currently held in the activity's "list" field; waiting on this count is
	 * how the test knows a search reply has been applied.
	 */
	private static int schoolCount(PregnantCirclesActivity schools) {
		return ((List<?>) field(schools, "list")).size();
	}

	@Test
	public void schoolFoundByRegionShowsClassesCoursewareAndAClassIsSignedUpForAndCommented() throws Exception {
		// The test signs in before opening the list so the sign-up is made as this user; the uid
		// later forms the order key uid + ":1401".
		String uid = signIn("13900060051").getUserid();
		PregnantCirclesActivity schools = open(R.id.layout_school);
		assertTrue(waitFor(() -> schoolCount(schools) == 2));
		schools.findViewById(R.id.ll_search).performClick();
		// The first pick uses grid cell 1 at the first level; the title check below confirms the
		// dialog moved to its city step before cell 0 is picked.
		pick(schools, 1);
		assertTrue(waitFor(() -> "选择城市".equals(((TextView) ((AlertDialog) field(schools, "dlg")).getWindow().findViewById(R.id.tv_title)).getText().toString())));
		pick(schools, 0);
		// With the region applied, one school remains, and addrdetails shows the chosen pair of
		// names.
		assertTrue(waitFor(() -> schoolCount(schools) == 1));
		assertEquals("上海市-上海", text(schools, R.id.addrdetails));
		assertEquals("浦江中心医院孕妇学校", ((List<PregnantClass>) field(schools, "list")).get(0).getHospital_name());
		// The title-bar control clears the region, so the list goes back to both schools.
		schools.findViewById(R.id.title_right_tv_lin).performClick();
		assertTrue(waitFor(() -> schoolCount(schools) == 2));

		clickRow((ListView) schools.findViewById(R.id.lv_circles), 0);
		SchoolActivity school = next(schools);
		assertTrue(waitFor(() -> "妇幼保健院".equals(text(school, R.id.tv_title_name))));
		assertEquals("此次搜索找到2条相关信息", text(school, R.id.select_size));

		// The second tab loads the courseware list, and the test waits until its adapter holds
		// both items.
		school.findViewById(R.id.qutstion_02).performClick();
		ListView courseware = (ListView) school.findViewById(R.id.browse_list_02);
		assertTrue(waitFor(() -> courseware.getAdapter() != null && courseware.getAdapter().getCount() == 2));
		courseware.performItemClick(courseware.getAdapter().getView(0, null, courseware), 0, 0);
		// Clicking the first item must start MuPDFActivity with a data URI that points at a file
		// on disk whose content begins with the PDF header.
		assertTrue(waitFor(() -> shadowOf(school).peekNextStartedActivity() != null));
		Intent pdf = shadowOf(school).getNextStartedActivity();
		assertEquals(MuPDFActivity.class.getName(), pdf.getComponent().getClassName());
		assertTrue(new String(Files.readAllBytes(new File(pdf.getData().getPath()).toPath()), "UTF-8").startsWith("%PDF"));

		school.findViewById(R.id.qutstion_01).performClick();
		assertTrue(waitFor(() -> ((List<?>) field(school, "list")).size() == 2));
		clickRow((ListView) school.findViewById(R.id.browse_list_01), 0);
		SchoolDetails details = next(school);
		// "yuyue" is the sign-up button; its text changes from 报名 to 已报名 only after the server
		// accepts the order.
		TextView signUp = field(details, "yuyue");
		assertTrue(waitFor(() -> "报名".equals(signUp.getText().toString())));
		assertEquals("孕期营养与体重管理", ((TextView) field(details, "classroom_name")).getText().toString());
		signUp.performClick();
		assertTrue(waitFor(() -> "已报名".equals(signUp.getText().toString())));
		// The order record key joins the user id and class id 1401, so the first class in the list
		// is 1401.
		assertTrue(server.records("classOrders").stream().anyMatch(m -> (uid + ":1401").equals(m.getString("key"))));

		// clickText returns whether it found and clicked a view showing 评论.
		assertTrue(clickText(details.getWindow().getDecorView(), "评论"));
		((EditText) details.findViewById(R.id.editContent)).setText("老师讲得很实用");
		details.findViewById(R.id.tv_send).performClick();
		assertTrue(waitFor(() -> ((List<com.alravo.client.model.SchoolComment>) field(details, "list")).stream()
				.anyMatch(x -> "老师讲得很实用".equals(x.getClassroom_comment_txt()))));
		// The stored comment carries the class id as bussinessId and type "2".
		JSONObject c = server.records("comments").stream().filter(x -> "老师讲得很实用".equals(x.getString("text"))).findFirst().get();
		assertEquals("1401", c.getString("bussinessId"));
		assertEquals("2", c.getString("type"));

		// With the active network cleared, the school is reopened, and its two classes are
		// asserted at once without waitFor, so the list must be filled during setup without a
		// network reply.
		shadowOf((ConnectivityManager) school.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		clickRow((ListView) schools.findViewById(R.id.lv_circles), 0);
		SchoolActivity offline = next(schools);
		assertEquals(2, ((List<?>) field(offline, "list")).size());
	}

	@Test
	public void signUpNeedsALoginHappensOnceAndEmptyCommentsAreRefused() {
		// The intent opens class 1402 directly; no user is signed in yet, so the first instance
		// acts as a guest.
		Intent open = new Intent().putExtra("classroom_id", "1402").putExtra("state", "1");
		SchoolDetails guest = Robolectric.buildActivity(SchoolDetails.class, open).setup().get();
		TextView signUp = field(guest, "yuyue");
		assertTrue(waitFor(() -> "报名".equals(signUp.getText().toString())));
		signUp.performClick();
		// For a guest, tapping sign-up starts LoginActivity instead of placing an order.
		assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		String key = signIn("13900060052").getUser_key();
		SchoolDetails details = Robolectric.buildActivity(SchoolDetails.class, open).setup().get();
		TextView button = field(details, "yuyue");
		assertTrue(waitFor(() -> "报名".equals(button.getText().toString())));
		button.performClick();
		assertTrue(waitFor(() -> "已报名".equals(button.getText().toString())));
		// A second order posted straight to the API returns a "you have already signed up" message
		// in query.run_mess, and a fresh screen opens already showing 已报名.
		assertEquals("您已报名该课程", post("/api/classroom/v1/order", "user_key", key, "classroomId", "1402").getJSONObject("query").getString("run_mess"));
		SchoolDetails again = Robolectric.buildActivity(SchoolDetails.class, open).setup().get();
		assertTrue(waitFor(() -> "已报名".equals(((TextView) field(again, "yuyue")).getText().toString())));

		// A single space counts as empty: the toast appears and the number of stored comments
		// stays what it was.
		int before = server.records("comments").size();
		((EditText) again.findViewById(R.id.editContent)).setText(" ");
		again.findViewById(R.id.tv_send).performClick();
		assertEquals("回复内容不能为空哦", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.records("comments").size());
	}
}
