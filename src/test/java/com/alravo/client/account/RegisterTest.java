/*
 * Registers accounts through the login screen's register link against the test server. Helpers
 * navigate to the form and request an SMS code, waiting until the server holds one. They also
 * replay a QR scan by running the real scanner activity and handing its result back. One test
 * completes a registration with a scanned invite. The other walks the form's refusals one after
 * another on the same screen, so their order matters.
 */
package com.alravo.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.main.RegistActivity;
import com.alravo.client.zxing.CaptureActivity;
import com.alravo.common.utils.EncryUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A2: register from the login screen with an SMS code and an invite code. */
public class RegisterTest extends AccountAppTest {
	private static RegistActivity registFromLogin() {
		mainTabs();
		main.findViewById(R.id.lin_right).performClick();
		LoginActivity login = next(main);
		login.findViewById(R.id.regist_tv).performClick();
		return next(login);
	}

	private static void sendCode(RegistActivity regist, String mobile) {
		type(regist, R.id.join_phone, mobile);
		regist.findViewById(R.id.send_code).performClick();
		// Waits until the server holds a code for this mobile, because the send does not finish at
		// once.
		assertTrue(waitFor(() -> server.lastSmsCode(mobile) != null));
	}

	/** The scanner decodes the inviter's QR link and hands it back as a phone's camera screen would. */
	private static void scan(RegistActivity regist, String text) {
		tap(regist, "扫一扫");
		Intent asked = shadowOf(regist).getNextStartedActivityForResult().intent;
		// The scanner is built from the very intent the register screen asked for, so its result
		// matches that request.
		CaptureActivity scanner = org.robolectric.Robolectric.buildActivity(CaptureActivity.class, asked).setup().get();
		scanner.handleDecode(text);
		// Robolectric does not pass results between activities on its own, so the scanner's result
		// code and intent are handed back here.
		shadowOf(regist).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
	}

	@Test
	public void registerWithSmsCodeAndScannedInviteCode() {
		registered("13900010021", "abc12345");
		JSONObject inviter = server.userByMobile("13900010021");
		final RegistActivity regist = registFromLogin();
		// The invite code travels as the c query parameter, and the field must end up holding just
		// that value.
		scan(regist, "https://m.example/invite?c=" + inviter.getString("userCode") + "&from=qr");
		assertEquals(inviter.getString("userCode"), ((TextView) regist.findViewById(R.id.inviter_phone_et)).getText().toString());
		sendCode(regist, "13900010022");
		type(regist, R.id.code, server.lastSmsCode("13900010022"));
		type(regist, R.id.password, "secret_12");
		tap(regist, "注册");
		assertTrue(waitFor(regist::isFinishing));
		assertEquals("注册成功", toast());
		JSONObject user = server.userByMobile("13900010022");
		assertEquals(EncryUtil.encodeByMD5L32("secret_12"), user.getString("password"));
		// invitedBy stores the inviter's userId, not the scanned userCode.
		assertEquals(inviter.getString("userId"), user.getString("invitedBy"));
		// Registering closes the form without signing the new user in.
		assertFalse(loggedIn());
	}

	@Test
	public void registrationRules() {
		final RegistActivity regist = registFromLogin();
		scan(regist, "no invite here");
		assertEquals("您扫描的二维码不正确", toast());
		sendCode(regist, "13900010023");
		tap(regist, "注册");
		assertEquals("请输入验证码", toast());
		// Picks a code sure to differ from the one sent: if the server sent 000000, 111111 is
		// typed, otherwise 000000.
		type(regist, R.id.code, "000000".equals(server.lastSmsCode("13900010023")) ? "111111" : "000000");
		type(regist, R.id.password, "abc-12");
		tap(regist, "注册");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pwd_not_regular_mention), toast());
		// abc123 passes the password rule, so this tap reaches the server, which rejects the code
		// and creates no user.
		type(regist, R.id.password, "abc123");
		tap(regist, "注册");
		assertTrue(toastShown("验证码错误"));
		assertFalse(regist.isFinishing());
		assertNull(server.userByMobile("13900010023"));
		type(regist, R.id.join_phone, "1390001002");
		tap(regist, "注册");
		assertEquals("手机号码格式不正确", toast());
		// the invite code need not be the link's first field
		scan(regist, "https://m.example/invite?from=qr&c=A1B2&v=2");
		assertEquals("A1B2", text(regist, R.id.inviter_phone_et));
	}
}
