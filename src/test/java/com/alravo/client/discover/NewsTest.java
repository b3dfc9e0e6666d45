/*
 * Covers the Discover hub and the health-article screens. The hub test clicks three tiles and
 * checks only the intent each one starts. It then opens both article tiles and checks that each
 * list has its own title and holds its own category's article but not the other's. The detail
 * tests open an article either from a list row or by building InformationDetailActivity from an id
 * extra. They check like, collect, comment and WeChat share against the counts on screen and the
 * server's newsLove, newsCollect, comments and shares records; the like and collect records use
 * the key userId:articleId. A touch test drives the list's pull-to-refresh with synthetic
 * MotionEvents.
 */
package com.alravo.client.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.discover.DiscoverActivity;
import com.alravo.client.activity.discover.DoctorSayListActivity;
import com.alravo.client.activity.discover.InformationDetailActivity;
import com.alravo.client.activity.discover.InformationListActivity;
import com.alravo.client.activity.circle.CircleListActivity;
import com.alravo.client.activity.school.PregnantCirclesActivity;
import com.alravo.client.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D1 the Discover hub and D2 health articles: list, detail, like, collect, comments, share. */
public class NewsTest extends DiscoverTab {
	/**
	 * Reads the title-bar text, which shows the category on a list screen and the article title on
	 * a detail screen.
	 */
	private static String title(android.app.Activity a) {
		return ((TextView) a.findViewById(R.id.tv_title_name)).getText().toString();
	}

	@Test
	public void hubTilesOpenTheirScreensAndEachArticleTileItsOwnCategory() {
		DiscoverActivity discover = discoverTab();
		int[] tiles = {R.id.layout_doctor, R.id.layout_crcle, R.id.layout_school};
		Class<?>[] screens = {DoctorSayListActivity.class, CircleListActivity.class, PregnantCirclesActivity.class};
		// Parallel arrays: tile i must start screens[i]. These screens are checked only through
		// the started intent, never launched.
		for (int i = 0; i < tiles.length; i++) {
			discover.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(discover).getNextStartedActivity().getComponent().getClassName());
		}
		// open() builds a new main activity and Discover tab on each call, so the two article
		// lists come from separate screens.
		InformationListActivity pregnancy = open(R.id.layout_pregnancy);
		assertEquals("孕期", title(pregnancy));
		assertTrue(waitFor(() -> shows(pregnancy, "孕早期需要注意什么")));
		// A health article must not show up in the pregnancy list, and a pregnancy article must
		// not show up in the parenting list.
		assertFalse(shows(pregnancy, "高血压患者饮食指南"));
		InformationListActivity child = open(R.id.layout_child);
		assertEquals("育儿", title(child));
		assertTrue(waitFor(() -> shows(child, "春季如何预防儿童流感")));
		assertFalse(shows(child, "孕早期需要注意什么"));
	}

	@Test
	public void healthArticleIsReadLikedCollectedCommentedAndShared() {
		String uid = signIn("13900060011").getUserid();
		InformationListActivity list = open(R.id.layout_health);
		assertTrue(waitFor(() -> shows(list, "高血压患者饮食指南")));
		tapRow((ListView) list.findViewById(R.id.browse_list), 0);
		InformationDetailActivity detail = next(list);
		assertTrue(waitFor(() -> "高血压患者饮食指南".equals(title(detail))));
		// Article 1103 loads its share page with info=1 into the content WebView.
		assertEquals(server.url() + "/wap/share/news/1103?info=1", shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadedUrl());

		TextView likes = field(detail, "tv_zan_number");
		// The like count starts at 5 for article 1103. One tap raises it to 6 and adds a newsLove
		// record keyed userId:1103.
		assertEquals("5", likes.getText().toString());
		((android.view.View) field(detail, "layout_zan")).performClick();
		assertTrue(waitFor(() -> "6".equals(likes.getText().toString())));
		assertTrue(server.records("newsLove").stream().anyMatch(m -> (uid + ":1103").equals(m.getString("key"))));

		// lin_right collects the article; its record uses the same userId:articleId key.
		detail.findViewById(R.id.lin_right).performClick();
		assertTrue(waitFor(() -> server.records("newsCollect").stream().anyMatch(m -> (uid + ":1103").equals(m.getString("key")))));

		detail.findViewById(R.id.layout_comment).performClick();
		((EditText) detail.findViewById(R.id.editContent)).setText("少吃盐，多运动");
		detail.findViewById(R.id.tv_send).performClick();
		// After sending, the screen's commentlist holds exactly one comment, the input is cleared
		// and the list draws the new text.
		assertTrue(waitFor(() -> ((java.util.List<?>) field(detail, "commentlist")).size() == 1));
		assertEquals("", ((EditText) detail.findViewById(R.id.editContent)).getText().toString());
		assertTrue(rows((ListView) detail.findViewById(R.id.browse_list)).contains("少吃盐，多运动"));
		JSONObject c = server.records("comments").stream().filter(x -> "少吃盐，多运动".equals(x.getString("text"))).findFirst().get();
		assertEquals("1103", c.getString("bussinessId"));
		assertEquals(uid, c.getString("userId"));

		detail.findViewById(R.id.layout_share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		// Choosing WeChat leaves the app, so the reply is simulated by building WXEntryActivity
		// and passing it a response whose type is 2. A shares record with type 1, this article and
		// this uid must follow.
		share.findViewById(R.id.wechat).performClick();
		WXEntryActivity wechat = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		wechat.onResp(new BaseResp() {
			@Override
			public int getType() {
				return 2;
			}
		});
		assertTrue(waitFor(() -> server.records("shares").stream().anyMatch(x -> "1103".equals(x.getString("bussinessId"))
				&& "1".equals(x.getString("type")) && uid.equals(x.getString("uid")))));
	}

	@Test
	public void pullingTheListDownRefreshesItWithoutOpeningTheRowUnderTheFinger() {
		InformationListActivity list = open(R.id.layout_health);
		assertTrue(waitFor(() -> shows(list, "高血压患者饮食指南")));
		ListView rows = (ListView) list.findViewById(R.id.browse_list);
		// y is five pixels below the top of the first data row, where both gestures start;
		// getChildAt needs the list to have laid out its rows already.
		int y = rows.getChildAt(rows.getHeaderViewsCount()).getTop() + 5;
		// a pull from the first row, released past the header: the list reloads, no article opens
		touch(rows, MotionEvent.ACTION_DOWN, y);
		// Two moves of 150 pixels each pull well past the header. On ACTION_UP, "正在刷新..." shows at
		// once and turns back to "下拉刷新" after the reload.
		touch(rows, MotionEvent.ACTION_MOVE, y + 150);
		touch(rows, MotionEvent.ACTION_MOVE, y + 300);
		touch(rows, MotionEvent.ACTION_UP, y + 300);
		assertTrue(shows(list, "正在刷新..."));
		idleFor(700);
		assertTrue(waitFor(() -> shows(list, "下拉刷新")));
		// No activity may start from the row the pull began on.
		assertNull(shadowOf(list).getNextStartedActivity());
		// a tap whose finger slips two pixels still opens the article
		touch(rows, MotionEvent.ACTION_DOWN, y);
		// A two-pixel slip is still treated as a tap, not a pull, so the article opens.
		touch(rows, MotionEvent.ACTION_MOVE, y + 2);
		touch(rows, MotionEvent.ACTION_UP, y + 2);
		idleFor(700);
		assertEquals(InformationDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	private static void touch(android.view.View v, int action, int y) {
		// Down time and event time are the current uptime and x is fixed at 100; only the action
		// and y change.
		long now = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void emptyCommentIsRefusedLikeCountsOnceAndCollectToggles() {
		String uid = signIn("13900060012").getUserid();
		// Built directly from id 1102, with the user already signed in.
		InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class,
				new android.content.Intent().putExtra("id", "1102")).setup().get();
		assertTrue(waitFor(() -> "孕早期需要注意什么".equals(title(detail))));
		int before = server.records("comments").size();
		((EditText) detail.findViewById(R.id.editContent)).setText("   ");
		// Three spaces count as empty: the toast shows, and after idling no comment record has
		// been added.
		detail.findViewById(R.id.tv_send).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		idleFor(300);
		assertEquals(before, server.records("comments").size());

		((android.view.View) field(detail, "layout_zan")).performClick();
		// One tap takes article 1102's count to 31. A second tap leaves it at 31 and adds no
		// second newsLove record, so a user's like counts once.
		TextView likes = field(detail, "tv_zan_number");
		assertTrue(waitFor(() -> "31".equals(likes.getText().toString())));
		((android.view.View) field(detail, "layout_zan")).performClick();
		idleFor(500);
		assertEquals("31", likes.getText().toString());
		assertEquals(1, server.records("newsLove").stream().filter(m -> (uid + ":1102").equals(m.getString("key"))).count());

		detail.findViewById(R.id.lin_right).performClick();
		// collectIf becomes true after the first tap. A second tap deletes the newsCollect record,
		// so collecting toggles.
		assertTrue(waitFor(() -> (Boolean) field(detail, "collectIf")));
		assertTrue(server.records("newsCollect").stream().anyMatch(m -> (uid + ":1102").equals(m.getString("key"))));
		detail.findViewById(R.id.lin_right).performClick();
		assertTrue(waitFor(() -> server.records("newsCollect").stream().noneMatch(m -> (uid + ":1102").equals(m.getString("key")))));
	}
}
