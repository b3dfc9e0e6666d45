/*
 * Exercises the Settings screen and the screens reached from it, each test starting from a fresh
 * sign-in through the settings helper. Results are checked on both sides: toasts and views in the
 * app, and records, password hashes and session state on the test server. The last test swaps the
 * stored user key in preferences mid-flow. It first uses an expired value and then the key of a
 * phone-less OAuth account, so the feedback screen meets both server refusals before one
 * submission succeeds.
 */
package com.alravo.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.main.FeedbackActivity;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.main.PwdUpdateActivity;
import com.alravo.client.activity.main.SettingActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.my.MessageSettingActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.model.User;
import com.alravo.client.user.UmPushHelper;
import com.alravo.common.utils.EncryUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A5 settings, A3 password from Settings, A6 feedback; the login rules 11 and 12 on feedback. */
public class SettingsTest extends AccountAppTest {
	private static SettingActivity settings(String mobile) {
		signIn(mobile);
		mainTabs();
		final MyActivity me = meTab();
		// Waits for the Me tab to load the user before the settings row is tapped.
		assertTrue(waitFor(() -> me.user_name != null));
		me.findViewById(R.id.setting_layout).performClick();
		return next(main);
	}

	@Test
	public void clearCachePushSwitchUpdateCheckAndAboutPage() {
		SettingActivity settings = settings("13900010031");
		settings.findViewById(R.id.siv_clear).performClick();
		assertTrue(toastShown("清除完毕"));
		settings.findViewById(R.id.siv_update).performClick();
		assertTrue(toastShown("已是最新版本"));

		settings.findViewById(R.id.siv_message).performClick();
		MessageSettingActivity push = next(settings);
		// The state is read before the tap, so the test holds whichever way the switch starts.
		boolean on = UmPushHelper.getInstance().getToggleState(push);
		push.findViewById(R.id.imv_no_disturb_mode).performClick();
		// idleFor(100) lets the toggle's pending work run before the state is read again.
		idleFor(100);
		assertEquals(!on, UmPushHelper.getInstance().getToggleState(push));
		// The icon follows the old state: a switch from on to off shows message_yes, and a switch
		// from off to on shows message_no.
		assertEquals(on ? R.drawable.message_yes : R.drawable.message_no,
				shadowOf(push.findViewById(R.id.imv_no_disturb_mode).getBackground()).getCreatedFromResId());

		settings.findViewById(R.id.siv_about_us).performClick();
		WebViewActivity about = next(settings);
		assertEquals(server.url() + "/global/aboutus/health", shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void logoutEndsTheSessionAndTheMeTabShowsLoggedOut() {
		SettingActivity settings = settings("13900010032");
		// The key is read before logging out, because logout changes the stored user.
		String key = stored().getUser_key();
		settings.findViewById(R.id.outlogin).performClick();
		assertTrue(waitFor(settings::isFinishing));
		assertFalse(loggedIn());
		assertEquals(11, post("/api/user/v1/get", "user_key", key).getJSONObject("query").getIntValue("run_number"));
		// MainActivity.myActivity holds the Me tab instance, and ll_01 showing with ll_02 hidden
		// is its logged-out layout.
		MyActivity me = (MyActivity) com.alravo.client.activity.main.MainActivity.myActivity;
		assertEquals(View.VISIBLE, me.findViewById(R.id.ll_01).getVisibility());
		assertEquals(View.GONE, me.findViewById(R.id.ll_02).getVisibility());
	}

	@Test
	public void resetPasswordFromSettings() {
		SettingActivity settings = settings("13900010033");
		assertTrue(ScreenText.of(settings).contains("重置密码"));
		settings.findViewById(R.id.siv_password).performClick();
		final PwdUpdateActivity reset = next(settings);
		assertTrue(ScreenText.of(reset).contains("13900010033"));
		// The phone field comes prefilled with the signed-in mobile and is locked, so the code
		// goes to that number.
		assertFalse(reset.findViewById(R.id.join_phone).isEnabled());
		reset.findViewById(R.id.send_code).performClick();
		assertTrue(waitFor(() -> server.lastSmsCode("13900010033") != null));
		type(reset, R.id.code, server.lastSmsCode("13900010033"));
		type(reset, R.id.password, "newpass1");
		tap(reset, "提交");
		assertTrue(waitFor(reset::isFinishing));
		assertEquals("密码重置成功", toast());
		// The server stores the EncryUtil.encodeByMD5L32 value of the new password.
		assertEquals(EncryUtil.encodeByMD5L32("newpass1"), server.userByMobile("13900010033").getString("password"));
	}

	@Test
	public void feedbackIsStoredWithTheUsersContacts() {
		SettingActivity settings = settings("13900010034");
		settings.findViewById(R.id.siv_feedback).performClick();
		final FeedbackActivity feedback = next(settings);
		feedback.findViewById(R.id.title_right_tv_lin).performClick();
		assertEquals("亲，反馈内容不为能空哦并且不为超过300字哦，方便我们为您筛选。", toast());
		// Leading and trailing spaces are typed on purpose, and the stored content is expected
		// without them.
		type(feedback, R.id.feedback_text, "  挂号页面打不开  ");
		type(feedback, R.id.feedback_id_tel, "13900010034");
		type(feedback, R.id.feedback_id_qq, "10001");
		feedback.findViewById(R.id.title_right_tv_lin).performClick();
		assertTrue(toastShown("阳光值 +1"));
		// Both the reward toast and the success toast must have been shown.
		assertTrue(ShadowToast.showedToast("反馈成功"));
		// the reward shows on the screen, which closes 2 seconds later
		assertFalse(feedback.isFinishing());
		idleFor(2000);
		assertTrue(feedback.isFinishing());
		// The record is picked out by its qq value from all stored feedback.
		JSONObject stored = server.records("feedback").stream().filter(f -> "10001".equals(f.getString("qq"))).findFirst().get();
		assertEquals("挂号页面打不开", stored.getString("feedbackContent"));
		// uid links the feedback to the signed-in user's userId.
		assertEquals(server.userByMobile("13900010034").getString("userId"), stored.getString("uid"));
	}

	@Test
	public void expiredLoginGoesBackToLoginAndNoPhoneGoesToBindPhone() {
		SettingActivity settings = settings("13900010035");
		settings.findViewById(R.id.siv_feedback).performClick();
		final FeedbackActivity feedback = next(settings);
		User user = stored();
		// Overwriting the stored key makes the next request carry a key the server treats as
		// expired.
		user.setUser_key("expired");
		com.alravo.client.db.MyPreferences.setUser(RuntimeEnvironment.getApplication(), user);
		type(feedback, R.id.feedback_text, "第一次");
		feedback.findViewById(R.id.title_right_tv_lin).performClick();
		assertTrue(toastShown("您的登录帐号已过期，请重新登录"));
		assertFalse(loggedIn());
		// An expired login clears the session and starts the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());

		// An account signed in through WeChat has no phone yet.
		String key = post("/api/auth/v1/login/oauth", "uid", "wx-13900010036", "loginType", "2", "userName", "微信用户")
				.getJSONObject("data").getString("user_key");
		user.setUser_key(key);
		com.alravo.client.db.MyPreferences.setUser(RuntimeEnvironment.getApplication(), user);
		type(feedback, R.id.feedback_text, "第二次");
		feedback.findViewById(R.id.title_right_tv_lin).performClick();
		// The bind screen opens only after the server answers, so waitForNext polls for it instead
		// of reading at once.
		final BindPhoneActivity bind = (BindPhoneActivity) waitForNext(feedback);
		type(bind, R.id.login_phone, "13900010036");
		bind.findViewById(R.id.send_code).performClick();
		assertTrue(waitFor(() -> server.lastSmsCode("13900010036") != null));
		type(bind, R.id.login_code, server.lastSmsCode("13900010036"));
		bind.findViewById(R.id.tv_submit).performClick();
		assertTrue(waitFor(bind::isFinishing));
		assertEquals("13900010036", stored().getMobile());
		// Binding sets the mobile on the stored user but keeps the same key.
		assertEquals(key, stored().getUser_key());
		// The second text is still in the field, so this tap resends it, and this time it
		// succeeds.
		feedback.findViewById(R.id.title_right_tv_lin).performClick();
		assertTrue(toastShown("阳光值 +1"));
		idleFor(2000);
		assertTrue(feedback.isFinishing());
		// The first text, refused because of the expired key, was never stored.
		assertNull(server.records("feedback").stream().filter(f -> "第一次".equals(f.getString("feedbackContent"))).findFirst().orElse(null));
	}

	/**
	 * Polls with peek, which leaves the started activity in place for next to take.
	 */
	private static android.app.Activity waitForNext(android.app.Activity from) {
		assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
		return next(from);
	}
}
