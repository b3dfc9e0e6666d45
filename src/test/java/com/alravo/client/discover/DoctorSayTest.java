/*
 * Drives the doctor-article screens end to end. The first test opens the doctor tile from the
 * Discover tab, taps into an article, checks the URL its WebView loads and calls the page's
 * JavaScript bridge by reflection to follow doctor and article links. It then posts a comment,
 * checks the server record, goes offline and opens another article. The second test builds the
 * detail screen straight from a newsId extra and checks that sending a comment needs a signed-in
 * user first and then non-blank text. Both read app state through DiscoverTab.field and
 * server.records, so the private field names and record keys used here must match the app and the
 * server.
 */
package com.alravo.client.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.discover.DocSayDetailActivity;
import com.alravo.client.activity.discover.DoctorSayListActivity;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.activity.main.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** D3 doctor articles: list, the article page and its JS bridge, comments. */
public class DoctorSayTest extends DiscoverTab {
	/**
	 * Looks up the object registered on the WebView under the JavaScript name "stub" and invokes
	 * its callNative(String) reflectively, the same entry the page's script would call.
	 * setAccessible lets it reach a non-public method, and a bridge without that method throws out
	 * of the test.
	 */
	private static void callNative(WebView web, String json) throws Exception {
		Object bridge = shadowOf(web).getJavascriptInterface("stub");
		Method m = bridge.getClass().getDeclaredMethod("callNative", String.class);
		m.setAccessible(true);
		m.invoke(bridge, json);
	}

	@Test
	public void doctorArticleIsReadItsPageLinksToTheDoctorAndItIsCommented() throws Exception {
		// The user id kept here is compared with the comment record's userId at the end.
		String uid = signIn("13900060021").getUserid();
		DoctorSayListActivity list = open(R.id.layout_doctor);
		assertTrue(waitFor(() -> shows(list, "孕期营养要点")));
		// Index 1 is the second data row (tapRow adds the header count); the URL check below ties
		// that row to article 802.
		tapRow((ListView) list.findViewById(R.id.browse_list), 1);
		DocSayDetailActivity detail = next(list);
		WebView page = field(detail, "mWebView");
		// The detail page loads a server-relative share URL built from the article id, so this
		// assertion proves which article was opened.
		assertTrue(waitFor(() -> (server.url() + "/wap/share/doctorsay/802?inner=1").equals(shadowOf(page).getLastLoadedUrl())));

		// A goDoctorHome message carries the doctor id in params.id; the screen must start
		// DocDetailActivityNew with it as the doctorId extra.
		callNative(page, "{\"type\":\"goDoctorHome\",\"params\":{\"id\":\"202\"}}");
		// Each getNextStartedActivity call takes the oldest start not yet taken, so the bridge
		// calls are checked in the order they were made.
		Intent doctor = shadowOf(detail).getNextStartedActivity();
		assertEquals(DocDetailActivityNew.class.getName(), doctor.getComponent().getClassName());
		assertEquals("202", doctor.getStringExtra("doctorId"));
		// goDoctorSay opens another article, here 801, as a new DocSayDetailActivity with a newsId
		// extra.
		callNative(page, "{\"type\":\"goDoctorSay\",\"params\":{\"id\":\"801\"}}");
		Intent other = shadowOf(detail).getNextStartedActivity();
		assertEquals(DocSayDetailActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("801", other.getStringExtra("newsId"));

		// The comment bar is opened before typing and sending, as a user would do it.
		detail.findViewById(R.id.layout_comment).performClick();
		((EditText) detail.findViewById(R.id.editContent)).setText("讲得很清楚");
		detail.findViewById(R.id.tv_send).performClick();
		// The comment must first appear in the screen's own list; only then is the server record
		// read for its business id, type and author.
		assertTrue(waitFor(() -> rows((ListView) detail.findViewById(R.id.browse_list)).contains("讲得很清楚")));
		JSONObject c = server.records("comments").stream().filter(x -> "讲得很清楚".equals(x.getString("text"))).findFirst().get();
		assertEquals("802", c.getString("bussinessId"));
		// This screen's comments are stored with type "4" against the article id 802.
		assertEquals("4", c.getString("type"));
		assertEquals(uid, c.getString("userId"));

		// Offline, an article not read before shows no other article's page, and its spinner ends.
		shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Row 0 was never opened in this test, so with no active network the new detail screen
		// must not show the earlier article's page.
		tapRow((ListView) list.findViewById(R.id.browse_list), 0);
		DocSayDetailActivity unread = next(list);
		// A null last-loaded URL means this WebView loaded nothing at all.
		assertNull(shadowOf((WebView) field(unread, "mWebView")).getLastLoadedUrl());
		// The most recent dialog must no longer be showing, so the loading spinner does not stay
		// up after the failed request.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void commentNeedsTextAndALogin() {
		// Built straight from an intent with newsId 801, skipping the list, and before any signIn
		// in this test.
		DocSayDetailActivity detail = Robolectric.buildActivity(DocSayDetailActivity.class,
				new Intent().putExtra("newsId", "801")).setup().get();
		// Waits for the article bean so that sending is tried on a fully loaded screen.
		assertTrue(waitFor(() -> field(detail, "mDocSayDetailBean") != null));
		// Taken before both attempts; neither one may add a comment record.
		int before = server.records("comments").size();
		((EditText) detail.findViewById(R.id.editContent)).setText("没登录也想说");
		detail.findViewById(R.id.tv_send).performClick();
		// Without a signed-in user, sending starts LoginActivity instead of posting.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		signIn("13900060022");
		((EditText) detail.findViewById(R.id.editContent)).setText(" ");
		detail.findViewById(R.id.tv_send).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		// Idling gives any stray request time to reach the server before the count is compared.
		idleFor(300);
		assertEquals(before, server.records("comments").size());
	}
}
