/*
 * Drives the login screen opened from the Me tab against the test server: password and SMS-code
 * login, rejected input, password reset, the social buttons, and binding a phone to an account
 * that signed in without one. Accounts are registered on the server first where a test needs them.
 * Results that come back from network threads are polled with waitFor. Success is judged from the
 * user MyPreferences stores, from what the server records and from which screen opens next.
 */
package com.alravo.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.main.PwdUpdateActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.user.UserHelper;
import com.alravo.client.wxapi.WXEntryActivity;
import com.alravo.common.utils.EncryUtil;

import org.junit.Test;

/** A1: login by password or SMS code from the Me tab; the QQ / WeChat / Weibo sign-ins. */
public class LoginTest extends AccountAppTest {
	/**
	 * Opens the main tabs and the Me tab, checks that ll_01 shows, and taps the round header to
	 * reach the login screen.
	 */
	private static LoginActivity loginFromMeTab() {
		mainTabs();
		MyActivity me = meTab();
		assertEquals(View.VISIBLE, me.findViewById(R.id.ll_01).getVisibility());
		me.findViewById(R.id.layout_circle).performClick();
		return next(me);
	}

	@Test
	public void passwordLoginFromTheMeTab() {
		// The account exists only on the server, so the app starts logged out and has to log in
		// itself.
		registered("13900010011", "abc12345");
		final LoginActivity login = loginFromMeTab();
		type(login, R.id.userloginname, "13900010011");
		type(login, R.id.password, "abc12345");
		login.findViewById(R.id.login_tv).performClick();
		// The screen finishing marks success; it is polled because the reply arrives on a network
		// thread.
		assertTrue(waitFor(login::isFinishing));
		assertEquals(server.userByMobile("13900010011").getString("userId"), stored().getUserid());
		assertTrue(loggedIn());
		final MyActivity me = (MyActivity) com.alravo.client.activity.main.MainActivity.myActivity;
		// The Me tab must come to show 用户0011, built from the last four digits of 13900010011.
		assertTrue(waitFor(() -> ScreenText.of(me).contains("用户0011")));
	}

	@Test
	public void smsCodeLoginCreatesTheAccount() {
		final LoginActivity login = loginFromMeTab();
		((ViewPager) login.findViewById(R.id.vp)).setCurrentItem(1);
		type(login, R.id.login_phone, "13900010012");
		login.findViewById(R.id.send_code).performClick();
		assertTrue(waitFor(() -> server.lastSmsCode("13900010012") != null));
		// The code is read from what the server sent, so the test never fixes its value.
		type(login, R.id.login_code, server.lastSmsCode("13900010012"));
		login.findViewById(R.id.phone_login).performClick();
		assertTrue(waitFor(login::isFinishing));
		// Nothing was registered first: the code login itself creates the account on the server.
		assertEquals(server.userByMobile("13900010012").getString("userId"), stored().getUserid());
		assertEquals("13900010012", stored().getMobile());
	}

	@Test
	public void wrongCodeOrShortPasswordKeepsTheUserLoggedOut() {
		registered("13900010013", "abc12345");
		final LoginActivity login = loginFromMeTab();
		type(login, R.id.userloginname, "13900010013");
		// A 5-character password is refused on the phone before any request, so the toast is read
		// at once, without waiting.
		type(login, R.id.password, "abc12");
		login.findViewById(R.id.login_tv).performClick();
		assertEquals("请输入6-18位的密码", toast());
		type(login, R.id.password, "abc99999");
		login.findViewById(R.id.login_tv).performClick();
		// A well-formed wrong password goes to the server, so its error toast is waited for.
		assertTrue(toastShown("手机号或密码错误"));

		((ViewPager) login.findViewById(R.id.vp)).setCurrentItem(1);
		type(login, R.id.login_phone, "13900010013");
		login.findViewById(R.id.send_code).performClick();
		assertTrue(waitFor(() -> server.lastSmsCode("13900010013") != null));
		// Picks a code that differs from the one sent: 000000, or 111111 when 000000 was the code
		// sent.
		type(login, R.id.login_code, "000000".equals(server.lastSmsCode("13900010013")) ? "111111" : "000000");
		login.findViewById(R.id.phone_login).performClick();
		assertTrue(toastShown("验证码错误"));
		// A rejected code leaves the screen open and no session stored.
		assertFalse(login.isFinishing());
		assertFalse(loggedIn());
	}

	@Test
	public void forgotPasswordFromTheLoginScreen() {
		registered("13900010015", "abc12345");
		LoginActivity login = loginFromMeTab();
		login.findViewById(R.id.user_get_password).performClick();
		final PwdUpdateActivity forgot = next(login);
		// PwdUpdateActivity serves both reset and phone binding; its title text tells which it is.
		assertTrue(ScreenText.of(forgot).contains("忘记密码"));
		type(forgot, R.id.join_phone, "13900010015");
		forgot.findViewById(R.id.send_code).performClick();
		assertTrue(waitFor(() -> server.lastSmsCode("13900010015") != null));
		type(forgot, R.id.code, server.lastSmsCode("13900010015"));
		type(forgot, R.id.password, "abc");
		tap(forgot, "提交");
		// A 3-character password breaks the screen's password rule and is refused before sending.
		assertEquals(login.getString(R.string.pwd_not_regular_mention), toast());
		type(forgot, R.id.password, "fresh_pass");
		tap(forgot, "提交");
		assertTrue(waitFor(forgot::isFinishing));
		assertEquals("密码重置成功", toast());
		// A direct login with the new password answers run_number 1, which shows the reset reached
		// the server.
		assertEquals(1, post("/api/auth/v1/login", "mobile", "13900010015", "password", EncryUtil.encodeByMD5L32("fresh_pass"))
				.getJSONObject("query").getIntValue("run_number"));
	}

	@Test
	public void socialSignInsAnswerCancelAndTheAppStaysLoggedOut() {
		LoginActivity login = loginFromMeTab();
		// The QQ and Weibo taps must start no screen, since next then has to find the WeChat entry
		// screen as the only one started.
		login.findViewById(R.id.lin_qqlogin).performClick();
		login.findViewById(R.id.lin_sinalogin).performClick();
		login.findViewById(R.id.lin_weixinlogin).performClick();
		WXEntryActivity wechat = next(login);
		// With no sign-in answer, the entry screen finishes at once and shows its refusal toast.
		assertTrue(wechat.isFinishing());
		assertEquals("您已拒绝授权", toast());
		assertFalse(loggedIn());
	}

	@Test
	public void signedInAccountWithoutPhoneIsSentToBindOne() {
		// What WXEntryActivity (and the QQ and Weibo helpers) hand on once the sign-in answers.
		final LoginActivity login = loginFromMeTab();
		// Calls the helper the social sign-ins hand on to, giving the phone field as empty.
		UserHelper.getInstance().registerToMyself(login, "wx-13900010014", "token", "2", "微信用户", "");
		assertTrue(waitFor(() -> loggedIn()));
		String key = stored().getUser_key();
		// The server holds the account with an empty mobile, and that sends the user on to the
		// binding screen.
		assertEquals("", post("/api/user/v1/get", "user_key", key).getJSONObject("data").getJSONObject("user").getString("mobile"));
		final PwdUpdateActivity bind = next(login);
		assertTrue(ScreenText.of(bind).contains("绑定手机号"));
		type(bind, R.id.join_phone, "13900010014");
		bind.findViewById(R.id.send_code).performClick();
		assertTrue(waitFor(() -> server.lastSmsCode("13900010014") != null));
		type(bind, R.id.code, server.lastSmsCode("13900010014"));
		type(bind, R.id.password, "pass1234");
		tap(bind, "提交");
		assertTrue(waitFor(bind::isFinishing));
		JSONObject user = server.userByMobile("13900010014");
		assertEquals(stored().getUserid(), user.getString("userId"));
		// The server keeps the MD5 of the new password, the form in which the app sends it.
		assertEquals(EncryUtil.encodeByMD5L32("pass1234"), user.getString("password"));
		// After binding, the stored user's setPasswordType reads 3.
		assertEquals("3", stored().getSetPasswordType());
	}
}
