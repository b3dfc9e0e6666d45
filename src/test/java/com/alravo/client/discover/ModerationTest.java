/*
 * Exercises forum moderation from both sides: the screens a moderator uses and the server records
 * those screens change. Each test first creates data through direct API posts (a topic with a
 * comment, a ban, a deletion). It then switches to the moderator session with moderator(), opens
 * the first circle from the Discover tab and drives either TopicDetailActivity's manage buttons or
 * AdminManagerCenterActivity's rows. Results are checked on screen and in server.records. Some
 * actions are checked again by posting as the affected user and reading the server's run_mess or
 * run_number. The static moderator field carries one signed-in moderator across the tests, so
 * later tests restore its session instead of signing in again.
 */
package com.alravo.client.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.admin.AdminCloseureActivity;
import com.alravo.client.activity.admin.AdminEditPostCircleActivity;
import com.alravo.client.activity.admin.AdminManagerCenterActivity;
import com.alravo.client.activity.admin.AdminRecoveryActivity;
import com.alravo.client.activity.admin.AdminRelieveActivity;
import com.alravo.client.activity.circle.CircleListActivity;
import com.alravo.client.activity.circle.TopicDetailActivity;
import com.alravo.client.activity.circle.TopicListActivity;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.TopicListItemBean;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** D5 moderation: a user the stand-in lists as moderator (13800000000) manages topics and the moderation centre. */
public class ModerationTest extends DiscoverTab {
	/**
	 * Shared by every test in the run; null until the first moderator() call.
	 */
	private static User moderator;

	/** Signs in as the moderator (registered once for the whole run, its session kept). */
	private static User moderator() {
		// The first call signs in with the moderator number. Each later call writes the saved user
		// back into MyPreferences, because every test signs in an author before calling this.
		if (moderator == null) {
			moderator = signIn("13800000000");
		} else {
			MyPreferences.setUser(RuntimeEnvironment.getApplication(), moderator);
		}
		// The same User object is returned every time, so its user_key stays valid for the API
		// posts made with it.
		return moderator;
	}

	/** A topic posted by another user (as the app posts it), with one comment of theirs. */
	private static JSONObject topicBy(User author, String title) {
		// Posted through the API with the author's user_key into circle 1201; the move test later
		// expects the topic to end up in 1202.
		post("/api/bbs/v1/topic/add", "user_key", author.getUser_key(), "bbsId", "1201", "topicTitle", title, "topicContent", "这是一条需要版主处理的帖子内容");
		// The record is found by title, so each test needs a distinct title. findFirst().get()
		// throws if the post created nothing.
		JSONObject t = server.records("topics").stream().filter(x -> title.equals(x.getString("topicTitle"))).findFirst().get();
		// Adds one comment by the author under the new topic's id.
		post("/api/bbs/v1/comment/add", "user_key", author.getUser_key(), "topicId", t.getString("topicId"), "text", "顶一下");
		return t;
	}

	private static TopicListActivity circle() {
		// Reaches the circle list through the Discover tab and waits for the circle "孕期交流". The
		// first row is clicked with clickRow because that list's adapter listens on the row views,
		// not through an item click listener.
		CircleListActivity circles = open(R.id.layout_crcle);
		assertTrue(waitFor(() -> shows(circles, "孕期交流")));
		clickRow((ListView) circles.findViewById(R.id.browse_list), 0);
		TopicListActivity topics = next(circles);
		// Waits on the activity's private topics list, which openTopic then searches by id.
		assertTrue(waitFor(() -> !((List<?>) field(topics, "topics")).isEmpty()));
		return topics;
	}

	private static TopicDetailActivity openTopic(TopicListActivity topics, String id) {
		// Indexes into this list are data-row indexes, and tapRow moves them past the list
		// headers.
		List<TopicListItemBean> l = field(topics, "topics");
		for (int i = 0; i < l.size(); i++) {
			if (id.equals(l.get(i).getTopicId())) {
				// Taps every row whose topic id matches; when no id matches, no row is tapped.
				tapRow((ListView) topics.findViewById(R.id.listview), i);
			}
		}
		TopicDetailActivity topic = next(topics);
		// The author text being filled in marks the topic detail as loaded, so the manage buttons
		// act on loaded data.
		assertTrue(waitFor(() -> ((TextView) field(topic, "tv_author")).getText().length() > 0));
		return topic;
	}

	@Test
	public void moderatorPinsMarksEditsBansAndMovesATopic() {
		// The author signs in only to get a user_key for the API posts; moderator() then replaces
		// the session.
		User author = signIn("13900060041");
		JSONObject t = topicBy(author, "有人推销奶粉广告");
		moderator();
		TopicListActivity topics = circle();
		// tv_admin is visible for the moderator and gone for an ordinary user (see the last test),
		// so this wait confirms the list knows the user's role.
		assertTrue(waitFor(() -> topics.findViewById(R.id.tv_admin).getVisibility() == View.VISIBLE));
		TopicDetailActivity topic = openTopic(topics, t.getString("topicId"));

		// Pinning flips the button text to "取消置顶" and sets topicTop to "Y". Because t is read
		// again after each action without being fetched again, it must be the server's live
		// record.
		topic.findViewById(R.id.manage_top).performClick();
		assertTrue(waitFor(() -> "取消置顶".equals(((TextView) topic.findViewById(R.id.tv_top)).getText().toString())));
		assertEquals("Y", t.getString("topicTop"));
		// Marking the topic as good sets topicCream to "Y" in the same record.
		topic.findViewById(R.id.manage_good).performClick();
		assertTrue(waitFor(() -> "Y".equals(t.getString("topicCream"))));

		topic.findViewById(R.id.manage_manage).performClick();
		// The manage button opens a dialog of text options, and clickText finds an option by its
		// label in the dialog's view tree.
		assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑帖子"));
		AdminEditPostCircleActivity edit = next(topic);
		assertTrue(waitFor(() -> ((EditText) edit.findViewById(R.id.et_title)).getText().length() > 0));
		((EditText) edit.findViewById(R.id.et_title)).setText("奶粉广告已处理");
		// Saving the edited title finishes the edit screen and renames the server record.
		edit.findViewById(R.id.title_right_tv_lin).performClick();
		assertTrue(waitFor(edit::isFinishing));
		assertEquals("奶粉广告已处理", t.getString("topicTitle"));
		// Robolectric does not deliver activity results on its own, so the edit screen's result
		// code and intent are handed back to the topic screen, which then shows the new title.
		shadowOf(topic).receiveResult(shadowOf(topic).getNextStartedActivityForResult().intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertTrue(waitFor(() -> ((TextView) field(topic, "tv_title")).getText().toString().contains("奶粉广告已处理")));

		topic.findViewById(R.id.manage_manage).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "封禁用户");
		AdminCloseureActivity ban = next(topic);
		// The ban screen names the topic's author; for 13900060041 the name shown must be
		// "用户0041".
		assertEquals("用户0041", ((TextView) ban.findViewById(R.id.closure_name)).getText().toString());
		GridView times = (GridView) ban.findViewById(R.id.gridview2);
		assertTrue(waitFor(() -> times.getAdapter() != null));
		// Picks position 1 (item id 1) of the duration grid; the server's gag record must then
		// read "7天", and the title button must read "封禁".
		times.performItemClick(times.getAdapter().getView(1, null, times), 1, 1);
		assertEquals("封禁", text(ban, R.id.title_right_tv));
		ban.findViewById(R.id.title_right_tv_lin).performClick();
		assertTrue(waitFor(ban::isFinishing));
		// The gag record is found by the author's id. While it exists, the server refuses the
		// author's next comment with "您已被禁言".
		JSONObject gag = server.records("gags").stream().filter(g -> author.getUserid().equals(g.getString("gagUserId"))).findFirst().get();
		assertEquals("7天", gag.getString("gagTimeTitle"));
		assertEquals("您已被禁言", post("/api/bbs/v1/comment/add", "user_key", author.getUser_key(), "topicId", t.getString("topicId"),
				"text", "再发一次").getJSONObject("query").getString("run_mess"));

		topic.findViewById(R.id.manage_manage).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移动到其他圈");
		// Waits until the latest alert dialog has a dialog_confirm view, so that the circle
		// chooser is the dialog being read.
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_confirm) != null));
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		// Only "育儿经验" is offered, so the topic's current circle is not among the choices.
		assertEquals("育儿经验", rows((GridView) choose.getWindow().findViewById(R.id.gridview)).trim());
		choose.getWindow().findViewById(R.id.dialog_confirm).performClick();
		// Confirming the move closes the topic screen and changes the record's bbsId to 1202.
		assertTrue(waitFor(topic::isFinishing));
		assertEquals("1202", t.getString("bbsId"));
	}

	@Test
	public void deletedTopicAndBannedUserAreRestoredFromTheModerationCentre() {
		User author = signIn("13900060042");
		JSONObject t = topicBy(author, "灌水帖请删除掉");
		User mod = moderator();
		// The ban is created through the API (gagTimeId 1, gagTxtId 2) so that the centre's banned
		// list has an entry for this author.
		post("/api/bbs/v1/gag/add", "user_key", mod.getUser_key(), "userId", author.getUserid(), "gagTimeId", "1", "gagTxtId", "2");
		TopicListActivity topics = circle();
		assertTrue(waitFor(() -> topics.findViewById(R.id.tv_admin).getVisibility() == View.VISIBLE));
		TopicDetailActivity topic = openTopic(topics, t.getString("topicId"));
		topic.findViewById(R.id.manage_manage).performClick();
		// Deleting asks for confirmation in a second alert dialog. The record is kept, with
		// deleted set to "1", so that it can be restored later.
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除本贴");
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_confirm).performClick();
		assertTrue(waitFor(topic::isFinishing));
		assertEquals("1", t.getString("deleted"));

		topics.findViewById(R.id.tv_admin).performClick();
		AdminManagerCenterActivity centre = next(topics);
		// The recovery counter ending in "个" shows the centre has loaded its counts, after which
		// all five rows must be visible for a moderator.
		assertTrue(waitFor(() -> ((TextView) centre.findViewById(R.id.counts_recovery)).getText().toString().endsWith("个")));
		for (int row : new int[] {R.id.lin_row1, R.id.lin_row2, R.id.lin_row3, R.id.lin_row4, R.id.lin_row5}) {
			assertEquals(View.VISIBLE, centre.findViewById(row).getVisibility());
		}

		// Row 2 lists deleted topics and row 1 lists banned users, as the two parts of this test
		// show.
		centre.findViewById(R.id.lin_row2).performClick();
		AdminRecoveryActivity deleted = next(centre);
		assertTrue(waitFor(() -> ((List<?>) field(deleted, "list")).size() > 0));
		List<com.alravo.client.model.TopicCls> l = field(deleted, "list");
		// Selects this test's topic by tapping its row. The title-bar button then restores the
		// selected item and sets deleted back to "0".
		for (int i = 0; i < l.size(); i++) {
			if (t.getString("topicId").equals(l.get(i).getTopic_id())) {
				tapRow((ListView) deleted.findViewById(R.id.lv_admin), i);
			}
		}
		deleted.findViewById(R.id.title_right_tv_lin).performClick();
		assertTrue(waitFor(() -> "0".equals(t.getString("deleted"))));

		// The centre screen is still open under the recovery screen, so its second row is clicked
		// directly.
		centre.findViewById(R.id.lin_row1).performClick();
		AdminRelieveActivity banned = next(centre);
		assertTrue(waitFor(() -> ((List<?>) field(banned, "list")).size() > 0));
		List<com.alravo.client.model.AdminClosureCls> b = field(banned, "list");
		for (int i = 0; i < b.size(); i++) {
			if (author.getUserid().equals(b.get(i).getUser_id())) {
				tapRow((ListView) banned.findViewById(R.id.lv_admin), i);
			}
		}
		banned.findViewById(R.id.title_right_tv_lin).performClick();
		// Unbanning removes the gag record entirely, and the author's next comment gets run_number
		// 1 instead of the ban message.
		assertTrue(waitFor(() -> server.records("gags").stream().noneMatch(g -> author.getUserid().equals(g.getString("gagUserId")))));
		assertEquals(1, post("/api/bbs/v1/comment/add", "user_key", author.getUser_key(), "topicId", t.getString("topicId"), "text", "知道了")
				.getJSONObject("query").getIntValue("run_number"));
	}

	@Test
	public void restoringTheLastDeletedTopicAndUnbanningTheLastUserEmptyTheirLists() {
		User author = signIn("13900060044");
		JSONObject t = topicBy(author, "最后一条被删的帖子");
		User mod = moderator();
		// Deletes and bans through the API, so no screens are needed for setup. Other tests in the
		// run may have left more deleted topics and gags.
		post("/api/bbs/v1/topic/del", "user_key", mod.getUser_key(), "topicId", t.getString("topicId"));
		post("/api/bbs/v1/gag/add", "user_key", mod.getUser_key(), "userId", author.getUserid(), "gagTimeId", "1", "gagTxtId", "2");
		TopicListActivity topics = circle();
		assertTrue(waitFor(() -> topics.findViewById(R.id.tv_admin).getVisibility() == View.VISIBLE));
		topics.findViewById(R.id.tv_admin).performClick();
		AdminManagerCenterActivity centre = next(topics);

		centre.findViewById(R.id.lin_row2).performClick();
		AdminRecoveryActivity deleted = next(centre);
		// One topic is restored per round until the server has no deleted topic left. Each round
		// waits for the screen to select an item (its topic_id field), presses the button and
		// waits for that id to leave the list.
		while (server.records("topics").stream().anyMatch(x -> "1".equals(x.getString("deleted")))) {
			assertTrue(waitFor(() -> field(deleted, "topic_id") != null));
			String id = field(deleted, "topic_id");
			deleted.findViewById(R.id.title_right_tv_lin).performClick();
			assertTrue(waitFor(() -> ((List<com.alravo.client.model.TopicCls>) field(deleted, "list")).stream().noneMatch(x -> id.equals(x.getTopic_id()))));
		}
		// rows returns "" when the adapter has no data rows, so this checks that the last restore
		// emptied the list and left no stale row.
		assertEquals("", rows((ListView) deleted.findViewById(R.id.lv_admin)));

		centre.findViewById(R.id.lin_row1).performClick();
		AdminRelieveActivity banned = next(centre);
		// Same loop for bans: it unbans the selected user_id each round until the server holds no
		// gag at all.
		while (!server.records("gags").isEmpty()) {
			assertTrue(waitFor(() -> field(banned, "user_id") != null));
			String id = field(banned, "user_id");
			banned.findViewById(R.id.title_right_tv_lin).performClick();
			assertTrue(waitFor(() -> ((List<com.alravo.client.model.AdminClosureCls>) field(banned, "list")).stream().noneMatch(x -> id.equals(x.getUser_id()))));
		}
		assertEquals("", rows((ListView) banned.findViewById(R.id.lv_admin)));
	}

	@Test
	public void anOrdinaryUserGetsNoModerationAndTheServerRefusesIt() {
		User user = signIn("13900060043");
		TopicListActivity topics = circle();
		// Topic 1301 must already exist in the first circle; this test creates nothing.
		TopicDetailActivity topic = openTopic(topics, "1301");
		assertEquals(View.GONE, topics.findViewById(R.id.tv_admin).getVisibility());
		// For an ordinary user, the list's admin entry and all three manage buttons are gone, and
		// the server itself refuses a delete with "您没有管理权限".
		for (int id : new int[] {R.id.manage_top, R.id.manage_good, R.id.manage_manage}) {
			assertEquals(View.GONE, topic.findViewById(id).getVisibility());
		}
		assertEquals("您没有管理权限", post("/api/bbs/v1/topic/del", "user_key", user.getUser_key(), "topicId", "1301")
				.getJSONObject("query").getString("run_mess"));

		// Built directly for the non-moderator, the centre hides all five rows and shows the same
		// refusal as a toast.
		AdminManagerCenterActivity centre = org.robolectric.Robolectric.buildActivity(AdminManagerCenterActivity.class).setup().get();
		for (int row : new int[] {R.id.lin_row1, R.id.lin_row2, R.id.lin_row3, R.id.lin_row4, R.id.lin_row5}) {
			assertEquals(View.GONE, centre.findViewById(row).getVisibility());
		}
		assertTrue(waitFor(() -> "您没有管理权限".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
	}
}
