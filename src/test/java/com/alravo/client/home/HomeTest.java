/*
 * Covers the home tab: its hot words, star doctors and banners; the hot-question search through to
 * an answered thread; following a doctor from the profile; and the duty clinic list. Each test
 * starts from homeTab and moves screen to screen with next(...), checking screen text and, for
 * following, the server's "follows" records.
 */
package com.alravo.client.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alravo.client.R;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.activity.home.SearchActivity;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.model.User;
import com.alravo.client.view.MyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** H1 home page, H2 hot-question search, H3 doctor profile, H6 duty clinic doctors. */
public class HomeTest extends HomeCase {
	@Test
	public void homePageShowsHotWordsStarDoctorsAndBanners() {
		Activity home = homeTab();
		// The hot words all appear; 李华 is listed as a star doctor and 张强 is not.
		assertTrue(shown(home).containsAll(Arrays.asList("感冒", "发烧", "孕期饮食", "宝宝湿疹", "高血压")));
		assertTrue(shows(home, "李华"));
		assertFalse(shows(home, "张强"));
		// the first banner opens its page with the banner's text as title
		MyViewPager pager = (MyViewPager) home.findViewById(R.id.myviewpager);
		// The banner pages are read from the pager's "listViews" field. The first page opens
		// WebViewActivity with the banner's text as its title and a URL ending in that banner's
		// path.
		List<View> pages = ReflectionHelpers.getField(pager, "listViews");
		assertEquals(2, pages.size());
		pages.get(0).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("名医在线问诊", web.getStringExtra("title"));
		assertTrue(web.getStringExtra("url").endsWith("/wap/share/banner/1"));
	}

	@Test
	public void hotQuestionSearchLeadsToTheAnsweredThread() {
		Activity home = homeTab();
		tapText(home, "热门问题");
		// the search box re-sets its layout params on every layout pass, which never lets the test's
		// looper go idle: the screen runs without a window, laid out by the test
		Intent open = shadowOf(home).getNextStartedActivity();
		Activity search = Robolectric.buildActivity(SearchActivity.class, open).create().start().resume().get();
		assertTrue(search instanceof SearchActivity);
		waitFor(() -> shows(search, "孕期饮食"));
		// an empty keyword is refused
		typeAndGo(search, R.id.et_content, "  ", DONE);
		assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());

		// Tapping a hot word searches it and finds exactly one question. Row 1 of the result list
		// counts header rows, as tapRow does, and opens that thread.
		tapText(search, "发烧");
		Activity result = next(search);
		waitFor(() -> shows(result, "宝宝发烧"));
		assertTrue(shows(result, "共搜索到1条相关信息"));
		assertFalse(shows(result, "孕期感冒"));
		tapRow(result, R.id.browse_list, 1);
		Activity thread = next(result);
		assertTrue(thread instanceof QuestionDetailActivity);
		waitFor(() -> shows(thread, "布洛芬"));
		assertTrue(shows(thread, "布洛芬混悬液"));
	}

	@Test
	public void doctorProfileFollowsUnfollowsAndShowsServices() {
		Activity home = homeTab();
		// logged out, following asks for a login first
		tapRow(home, R.id.new_news_listview, 2);
		Activity doc = next(home);
		assertTrue(doc instanceof DocDetailActivityNew);
		waitFor(() -> shows(doc, "第一人民医院"));
		click(doc, R.id.img_shoucang);
		assertEquals(LoginActivity.class.getName(), shadowOf(doc).getNextStartedActivity().getComponent().getClassName());

		User me = signIn("13900020031");
		// Signing in after the page is open keeps it on screen. The fan count read here is the
		// base: following adds 1 and one follows record, and unfollowing restores both.
		int fans = Integer.parseInt(text(doc, R.id.expert_textview_fans));
		assertTrue(shows(doc, "¥30.00/次"));
		assertTrue(text(doc, R.id.user_comment_size).matches("用户评价\\(\\d+\\)"));
		assertTrue(shows(doc, "送鼓励墙(1)"));
		click(doc, R.id.img_shoucang);
		waitFor(() -> "已关注".equals(text(doc, R.id.img_shoucang)));
		assertEquals(String.valueOf(fans + 1), text(doc, R.id.expert_textview_fans));
		assertEquals(1, countFollows(me, "201"));
		click(doc, R.id.img_shoucang);
		waitFor(() -> "+关注".equals(text(doc, R.id.img_shoucang)));
		assertEquals(String.valueOf(fans), text(doc, R.id.expert_textview_fans));
		assertEquals(0, countFollows(me, "201"));

		// share opens the share sheet
		tapText(doc, "分享");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Counts follows records keyed userid:qdoctor:doctorId, so a doubled follow would count 2 and
	 * fail the check for 1.
	 */
	private static int countFollows(User me, String doctorId) {
		int n = 0;
		for (com.alibaba.fastjson.JSONObject f : server.records("follows")) {
			if ((me.getUserid() + ":qdoctor:" + doctorId).equals(f.getString("key"))) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void dutyClinicListsTheDutyDoctorsAndTheirService() {
		Activity home = homeTab();
		// The duty clinic lists 张强 and 王明 but not 李华. Row 1 opens a doctor whose text-consult
		// service costs ¥30.00/次, with the bottom bar shown.
		click(home, R.id.layout_duty_clinic);
		Activity duty = next(home);
		waitFor(() -> shows(duty, "张强"));
		assertTrue(shows(duty, "王明"));
		assertFalse(shows(duty, "李华"));
		tapRow(duty, R.id.listview, 1);
		Activity doc = next(duty);
		waitFor(() -> shows(doc, "第一人民医院"));
		assertEquals("图文咨询", text(doc, R.id.tv_servicename));
		assertEquals("¥30.00/次", text(doc, R.id.tv_price));
		assertEquals(View.VISIBLE, doc.findViewById(R.id.ll_buttom).getVisibility());
	}
}
