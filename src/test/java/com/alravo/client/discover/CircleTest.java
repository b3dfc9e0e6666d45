/*
 * Exercises the discover tab's circles against the test server. It opens a circle's topic list and
 * info, posts a topic with a photo and an emoji, and searches topics. It likes, favourites,
 * comments on with a photo, reports and shares a topic, and checks the search-history limit and
 * the refusal of short posts and blank comments. openCircle opens the circle list, clicks a row,
 * and waits until the topic list has content. titles reads a screen's topic field by reflection,
 * and topicTitled looks a topic up among the server's records. Each check on server records comes
 * after a wait shows the action was handled.
 */
package com.alravo.client.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.circle.CircleDetailActivity;
import com.alravo.client.activity.circle.CircleListActivity;
import com.alravo.client.activity.circle.PostCircleActivity;
import com.alravo.client.activity.circle.TopicDetailActivity;
import com.alravo.client.activity.circle.TopicListActivity;
import com.alravo.client.activity.discover.SearchCircleActivity;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D4 circles: circle list, topic list, circle info, posting with photos, topic detail and topic search. */
public class CircleTest extends DiscoverTab {
	/**
	 * This waits for a known circle name before clicking, so the list has loaded when row goes to
	 * clickRow.
	 */
	private static TopicListActivity openCircle(int row) {
		CircleListActivity circles = open(R.id.layout_crcle);
		assertTrue(waitFor(() -> shows(circles, "孕期交流")));
		clickRow((ListView) circles.findViewById(R.id.browse_list), row);
		TopicListActivity topics = next(circles);
		assertTrue(waitFor(() -> !titles(topics, "topics").isEmpty()));
		return topics;
	}

	/** Titles of the topics a list screen holds (the rows draw them asynchronously). */
	private static java.util.List<String> titles(Object screen, String field) {
		java.util.List<String> out = new java.util.ArrayList<String>();
		// field() reads the named field of the screen. Each element is cast to a topic bean, so a
		// field holding another type throws ClassCastException.
		for (Object t : (java.util.List<?>) field(screen, field)) {
			out.add(((com.alravo.client.model.TopicListItemBean) t).getTopicTitle());
		}
		return out;
	}

	/**
	 * This returns the first stored topic with exactly this title, or null if there is none. That
	 * lets a test show that a refused post stored nothing.
	 */
	private static JSONObject topicTitled(String title) {
		return server.records("topics").stream().filter(t -> title.equals(t.getString("topicTitle"))).findFirst().orElse(null);
	}

	@Test
	public void circleShowsItsInfoAndATopicWithAPhotoIsPosted() {
		String uid = signIn("13900060031").getUserid();
		TopicListActivity topics = openCircle(0);
		assertEquals("孕期交流", ((TextView) topics.findViewById(R.id.tv_title_name)).getText().toString());
		assertTrue(titles(topics, "topics").contains("孕28周了，大家都做了哪些检查？"));
		// Circle 0 lists its own topic but not one from another circle.
		assertFalse(titles(topics, "topics").contains("宝宝辅食添加顺序分享"));

		((View) ((TextView) field(topics, "tv_bbs_info")).getParent()).performClick();
		// Clicking the parent of tv_bbs_info above opens the circle info screen.
		CircleDetailActivity info = next(topics);
		assertTrue(shows(info, "准妈妈们的交流圈"));
		assertTrue(shows(info, "文明发帖"));

		topics.findViewById(R.id.title_right_tv_lin).performClick();
		PostCircleActivity post = next(topics);
		((LinearLayout) post.findViewById(R.id.ll_groupmanage_index)).findViewById(R.id.img_user_icon).performClick();
		// takePhoto supplies the photo for the choice opened by the image bar's user-icon button.
		takePhoto(post);
		assertTrue(waitFor(() -> post.savepicpaths.size() == 1));
		((EditText) post.findViewById(R.id.et_title)).setText("孕晚期睡眠不好");
		EditText content = (EditText) post.findViewById(R.id.et_content);
		content.setText("最近总是半夜醒来，大家有什么好办法吗？");
		content.requestFocus();
		post.findViewById(R.id.tv_biaoqing).performClick();
		content.setSelection(4, 0); // "最近总是" selected from its end backwards
		((GridView) ((ViewPager) post.findViewById(R.id.vp_contains)).getChildAt(0)).performItemClick(null, 0, 0);
		// setSelection(4, 0) puts the start after the end. Picking item 0 of the first emoji grid
		// page still replaces the first four characters.
		assertEquals("[微笑]半夜醒来，大家有什么好办法吗？", content.getText().toString());
		post.findViewById(R.id.title_right_tv_lin).performClick();
		assertTrue(waitFor(post::isFinishing));
		assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
		JSONObject t = topicTitled("孕晚期睡眠不好");
		// bbsId 1201 is circle 0, and the one topic file is the photo taken above.
		assertEquals("1201", t.getString("bbsId"));
		assertEquals(uid, t.getString("uid"));
		assertEquals(1, t.getJSONArray("topicFile").size());
	}

	@Test
	public void searchedTopicIsCommentedWithAPhotoLikedFavouritedReportedAndShared() {
		String uid = signIn("13900060032").getUserid();
		CircleListActivity circles = open(R.id.layout_crcle);
		circles.findViewById(R.id.ll_search).performClick();
		SearchCircleActivity search = next(circles);
		EditText box = (EditText) search.findViewById(R.id.et_content);
		shadowOf(search).setCurrentFocus(box);
		box.setText("辅食");
		// IME_ACTION_DONE runs the search, and the results arrive asynchronously in the screen's
		// list field.
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		ListView found = (ListView) search.findViewById(R.id.result_lv);
		assertTrue(waitFor(() -> titles(search, "list").equals(java.util.Arrays.asList("宝宝辅食添加顺序分享"))));
		tapRow(found, 0);
		TopicDetailActivity topic = next(search);
		assertTrue(waitFor(() -> "育儿经验".equals(((TextView) field(topic, "tv_circle")).getText().toString())));

		((View) field(topic, "layout_zan")).performClick();
		// A second click on layout_zan undoes the like, so the count goes back to 0 and no like
		// record stays under uid:1302.
		assertTrue(waitFor(() -> "1".equals(((TextView) field(topic, "tv_zan_number")).getText().toString())));
		((View) field(topic, "layout_zan")).performClick();
		assertTrue(waitFor(() -> "0".equals(((TextView) field(topic, "tv_zan_number")).getText().toString())));
		assertTrue(server.records("topicLove").stream().noneMatch(m -> (uid + ":1302").equals(m.getString("key"))));
		topic.findViewById(R.id.layout_collect).performClick();
		// Favourite records use the same uid:topicId key as likes.
		assertTrue(waitFor(() -> server.records("topicCollect").stream().anyMatch(m -> (uid + ":1302").equals(m.getString("key")))));

		topic.findViewById(R.id.layout_comment).performClick();
		// The photo button is reached after layout_comment has opened the comment bar.
		topic.findViewById(R.id.tv_photo).performClick();
		takePhoto(topic);
		assertTrue(waitFor(() -> topic.findViewById(R.id.layout_upload).getVisibility() == View.VISIBLE));
		((EditText) topic.findViewById(R.id.editContent)).setText("我家也是这么加的");
		topic.findViewById(R.id.tv_send).performClick();
		// DiscoverTab's rows returns the list's shown text as a String, so contains matches the
		// new comment.
		assertTrue(waitFor(() -> rows((ListView) topic.findViewById(R.id.Refreshlistview)).contains("我家也是这么加的")));
		JSONObject c = server.records("comments").stream().filter(x -> "我家也是这么加的".equals(x.getString("text"))).findFirst().get();
		assertEquals("1302", c.getString("bussinessId"));
		// The picture path points into the server's files area, so the photo was uploaded before
		// the comment was stored.
		assertTrue(c.getString("picturePath").startsWith(server.url() + "/files/"));

		topic.findViewById(R.id.layout_jubao).performClick();
		// The report dialog gives its options view ids, and id 2 sends reportInfoId 2.
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(2) != null));
		ShadowDialog.getLatestDialog().findViewById(2).performClick();
		assertTrue(waitFor(() -> server.records("reports").stream().anyMatch(r -> uid.equals(r.getString("uid")) && "2".equals(r.getString("reportInfoId")))));

		topic.findViewById(R.id.layout_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
		// The WeChat result screen is built directly and given a response of type 2, after which a
		// share record of type 3 is stored for topic 1302.
		Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(new BaseResp() {
			@Override
			public int getType() {
				return 2;
			}
		});
		assertTrue(waitFor(() -> server.records("shares").stream().anyMatch(x -> "1302".equals(x.getString("bussinessId")) && "3".equals(x.getString("type")))));
	}

	@Test
	public void searchesAreRememberedAndShortPostsOrEmptyCommentsAreRefused() {
		CircleListActivity circles = open(R.id.layout_crcle);
		circles.findViewById(R.id.ll_search).performClick();
		SearchCircleActivity search = next(circles);
		EditText box = (EditText) search.findViewById(R.id.et_content);
		shadowOf(search).setCurrentFocus(box);
		box.setText("检查");
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(waitFor(() -> titles(search, "list").equals(java.util.Arrays.asList("孕28周了，大家都做了哪些检查？"))));
		box.setText("");
		box.performClick();
		// Clearing the box and clicking it shows the history panel, which already lists the first
		// search.
		assertEquals(View.VISIBLE, search.findViewById(R.id.select_ll).getVisibility());
		assertTrue(rows((ListView) search.findViewById(R.id.select_cases_list)).contains("检查"));
		// Ten more searches push out the earliest term, so the history keeps ten lines and no
		// longer has 检查.
		for (int i = 1; i <= 10; i++) {
			box.setText("孕" + i);
			idleFor(10);
			box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		}
		box.setText("");
		idleFor(10);
		String history = rows((ListView) search.findViewById(R.id.select_cases_list));
		assertEquals(10, history.split("\n").length);
		assertFalse(history.contains("检查"));

		TopicListActivity topics = openCircle(1);
		topics.findViewById(R.id.title_right_tv_lin).performClick();
		// When signed out, the post button starts login instead of the post screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(topics).getNextStartedActivity().getComponent().getClassName());

		signIn("13900060033");
		topics.findViewById(R.id.title_right_tv_lin).performClick();
		PostCircleActivity post = next(topics);
		((EditText) post.findViewById(R.id.et_title)).setText("失眠");
		((EditText) post.findViewById(R.id.et_content)).setText("最近总是半夜醒来，怎么办呢？");
		post.findViewById(R.id.title_right_tv_lin).performClick();
		// A two-character title fails the 4-to-25 rule before anything is sent.
		assertEquals("标题不能少于4个字并且不能多于25个字", ShadowToast.getTextOfLatestToast());
		((EditText) post.findViewById(R.id.et_title)).setText("孕晚期失眠");
		((EditText) post.findViewById(R.id.et_content)).setText("睡不着");
		post.findViewById(R.id.title_right_tv_lin).performClick();
		// Three characters of content fail the 10-to-1000 rule.
		assertEquals("内容不能少于10个字并且不能多于1000个字", ShadowToast.getTextOfLatestToast());
		// Idling lets any pending request run, so the null lookup shows that nothing was stored.
		idleFor(300);
		assertEquals(null, topicTitled("孕晚期失眠"));

		tapRow((ListView) topics.findViewById(R.id.listview), 0);
		TopicDetailActivity topic = next(topics);
		// The author field fills once the detail has loaded, so the send below acts on a loaded
		// topic.
		assertTrue(waitFor(() -> ((TextView) field(topic, "tv_author")).getText().length() > 0));
		int before = server.records("comments").size();
		((EditText) topic.findViewById(R.id.editContent)).setText("  ");
		// Text of only spaces counts as empty, and the comment count stays the same.
		topic.findViewById(R.id.tv_send).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.records("comments").size());
	}
}
