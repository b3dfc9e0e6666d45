/*
 * Checks the Me hub's profile, counters and unread marker. It also checks that the favourites,
 * my-posts and joined-class lists opened from the hub show only the signed-in user's entries. Each
 * test signs in, seeds data on the fake server or through the API, and then opens the tab with
 * `meTab(null)` so the session just made is used.
 */
package com.alravo.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;

import com.alravo.client.R;
import com.alravo.client.activity.circle.TopicDetailActivity;
import com.alravo.client.activity.home.DoctorSchoolList;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.activity.my.MyCollectActicity;
import com.alravo.client.activity.my.MyTopicActivity;
import com.alravo.client.model.TopicListItemBean;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Y1 the Me hub (and Y7's entry), Y6 favourites, Y9 my posts and the classes I joined. */
public class MeHubTest extends MeAppTest {
	@Test
	public void hubShowsProfileCountersAndUnreadMessages() {
		User user = signIn("13900050010");
		// The balance is changed on the server's stored user before the tab loads. The hub formats
		// 12.5 with two decimals and shows ¥12.50.
		server.userByMobile("13900050010").put("walletBalance", "12.5");
		MyActivity me = meTab(null);
		// The default name ends with the mobile's last four digits: 13900050010 gives 0010.
		assertEquals("用户0010", me.user_name);
		assertTrue(shows(me, "用户0010"));
		assertTrue(shows(me, "¥12.50"));
		// two usable coupons in the operator's catalogue; no sun value yet
		assertEquals("2", text(me, R.id.user_discount));
		assertEquals("0", text(me, R.id.user_sunnyValue));
		// the welcome system message is unread
		waitFor(() -> me.findViewById(R.id.iv_message).getBackground() != null);
		assertEquals(R.drawable.home_message_new, shadowOf(me.findViewById(R.id.iv_message).getBackground()).getCreatedFromResId());
		// The stored preferences must hold the same session key that signing in returned.
		assertEquals(user.getUser_key(), com.alravo.client.db.MyPreferences.getUser(me).getUser_key());

		// Y7: the status page opens only for a pregnant (2) or baby (3) role, which this profile does not carry
		tap(me, "我的身份");
		// With no matching role, tapping the entry starts no activity.
		assertNull(shadowOf(me).getNextStartedActivity());
	}

	@Test
	public void favouriteNewsListedAndRemovedByLongPress() {
		User user = signIn("13900050011");
		// News 1102 is added to favourites through the API, before the screen loads.
		post("/api/news/v1/news/collect/add", "user_key", user.getUser_key(), "newsId", "1102");
		MyActivity me = meTab(null);
		tap(me, "我的收藏");
		final MyCollectActicity fav = next(me);
		final ListView list = (ListView) listOf(fav);
		assertTrue(waitFor(() -> rows(list).contains("孕早期需要注意什么")));

		// The long-press listener is called directly for position 1, with no row view, to open the
		// row's menu dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		Dialog menu = ShadowDialog.getLatestDialog();
		tap(menu, "删除");
		// Server favourite records are keyed as the user id, a colon, and the news id, so removal
		// is checked by that exact key.
		assertTrue(waitFor(() -> server.records("newsCollect").stream().noneMatch(m -> m.getString("key").equals(user.getUserid() + ":1102"))));
		assertTrue(waitFor(() -> !rows(list).contains("孕早期需要注意什么")));
	}

	@Test
	public void myPostsAndJoinedClassesOpenFromMe() {
		User user = signIn("13900050012");
		post("/api/bbs/v1/topic/add", "user_key", user.getUser_key(), "bbsId", "1201", "topicTitle", "孕期失眠怎么办",
				"topicContent", "最近总是睡不着，大家有什么办法吗");
		post("/api/classroom/v1/order", "user_key", user.getUser_key(), "classroomId", "1402");
		MyActivity me = meTab(null);

		tap(me, "我的帖子");
		MyTopicActivity posts = next(me);
		final ListView list = (ListView) posts.findViewById(R.id.listview);
		// The first data row comes after any header views, so its position is the header count.
		final int row = list.getHeaderViewsCount();
		// the row draws its title through an emoji task, so read the row's topic
		assertTrue(waitFor(() -> list.getCount() > row && list.getItemAtPosition(row) instanceof TopicListItemBean
				&& "孕期失眠怎么办".equals(((TopicListItemBean) list.getItemAtPosition(row)).getTopicTitle())));
		list.performItemClick(null, row, list.getItemIdAtPosition(row));
		TopicDetailActivity topic = next(posts);
		// The detail screen gets the topic's server id in the `id` extra, which is looked up here
		// by the title posted above.
		assertEquals(server.records("topics").stream().filter(t -> "孕期失眠怎么办".equals(t.getString("topicTitle")))
				.findFirst().get().getString("topicId"), topic.getIntent().getStringExtra("id"));

		// The Me screen is still in the foreground, so its second entry is tapped on the same
		// instance.
		tap(me, "我参与的");
		DoctorSchoolList joined = next(me);
		final ListView classes = (ListView) joined.findViewById(R.id.listview);
		assertTrue(waitFor(() -> rows(classes).contains("新生儿护理")));
		// Only the class this user ordered, 1402, must be listed, and not the other seeded class.
		assertFalse(rows(classes).contains("孕期营养与体重管理"));
	}

	private static android.view.View listOf(MyCollectActicity fav) {
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) fav.findViewById(R.id.vp);
		// Page 0 of the favourites pager is the news list. It is found through the adapter's page
		// views, as on the coupon screen.
		return ((MyCollectActicity.MyPagerAdapter) pager.getAdapter()).mListViews.get(0).findViewById(R.id.listview);
	}
}
