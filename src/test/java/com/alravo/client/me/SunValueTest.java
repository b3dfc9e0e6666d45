/*
 * Drives the sun value screens from the Me tab. The first test reads a zero balance and signs in
 * for the day, then checks the stored sunnyValue and the sign-in button, which stays disabled when
 * reopened. It then reopens the value screen for today's figure and reads the history. The second
 * test checks that the points mall entry starts CreditActivity with a shop url. Each step waits
 * for text to appear before asserting, because the screens fill it in only after their requests
 * return.
 */
package com.alravo.client.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.alravo.client.R;
import com.alravo.client.activity.my.CreditActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.activity.my.MySignActivity;
import com.alravo.client.activity.my.MySunValueActivity;
import com.alravo.client.activity.my.SunValueDetailActivity;

import org.junit.Test;

/** Y5: sun value, its history, the daily sign-in and the points mall. */
public class SunValueTest extends MeAppTest {
	@Test
	public void signInAddsSunValueShownInHistory() {
		MyActivity me = meTab("13900050030");
		tap(me, "阳光值");
		final MySunValueActivity sun = next(me);
		// The value label stays empty until its request returns, so asserting 0 before this wait
		// would read an empty string.
		waitFor(() -> text(sun, R.id.tv_sunvalue).length() > 0);
		assertEquals("0", text(sun, R.id.tv_sunvalue));

		sun.findViewById(R.id.img_sign).performClick();
		final MySignActivity sign = next(sun);
		waitFor(() -> text(sign, R.id.tv_total_day).length() > 0);
		assertEquals("累计签到0天", text(sign, R.id.tv_total_day));
		sign.findViewById(R.id.btn_sign).performClick();
		waitFor(() -> "已签到".equals(text(sign, R.id.btn_sign)));
		assertEquals("已连续签到1天", text(sign, R.id.tv_sign_days));
		assertFalse(sign.findViewById(R.id.btn_sign).isEnabled());
		// One sign-in moves the stored user from 0 to 1, which is the +1 entry the history shows
		// later.
		assertEquals(1, server.userByMobile("13900050030").getIntValue("sunnyValue"));
		// opened again the same day, the screen shows it signed and offers no second sign-in
		sun.findViewById(R.id.img_sign).performClick();
		final MySignActivity again = next(sun);
		waitFor(() -> "已签到".equals(text(again, R.id.btn_sign)));
		assertFalse(again.findViewById(R.id.btn_sign).isEnabled());

		// the sun value screen opened again counts the sign-in as today's
		tap(me, "阳光值");
		final MySunValueActivity later = next(me);
		// waitFor returns whether its condition came true, so assertTrue fails the test if today's
		// value never reaches 1.
		assertTrue(waitFor(() -> "1".equals(text(later, R.id.tv_taday_sunvalue))));
		assertEquals("1", text(later, R.id.tv_sunvalue));

		sun.findViewById(R.id.tv_sunvalue_detail).performClick();
		final SunValueDetailActivity detail = next(sun);
		waitFor(() -> shows(detail, "签到"));
		assertTrue(shows(detail, "+1"));
	}

	@Test
	public void pointsMallOpensTheShopPage() {
		MyActivity me = meTab("13900050032");
		tap(me, "阳光商城");
		// The mall screen is started only after the tap's work settles, so the test waits for a
		// started activity before next(me) takes it.
		waitFor(() -> org.robolectric.Shadows.shadowOf(me).peekNextStartedActivity() != null);
		CreditActivity mall = next(me);
		assertTrue(mall.getIntent().getStringExtra("url").endsWith("/wap/share/user/sunshop"));
	}
}
