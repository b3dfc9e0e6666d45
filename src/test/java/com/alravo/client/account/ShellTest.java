/*
 * Checks behaviour of the main tab screen itself: which actions need a login, the message bell's
 * icon, the launch counter that triggers a rating prompt, and the update dialog shown at start.
 * Each test sets preferences or package info first and then calls mainTabs. nextScreen reads what
 * main started.
 */
package com.alravo.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.my.MyMessageActivity;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** S2: the tab shell's login gates, message bell, rating prompt and update check. */
public class ShellTest extends AccountAppTest {
	private static final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Each call takes the next started intent from main, so consecutive calls see consecutive
	 * screens.
	 */
	private static String nextScreen() {
		return shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void bellAndRecordsTabAskALoggedOutUserToLogIn() {
		// An empty User in preferences makes the app treat the user as logged out.
		MyPreferences.setUser(app, new User());
		mainTabs();
		main.findViewById(R.id.ll_reference).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_title).getVisibility());
		main.findViewById(R.id.lin_right).performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen());
		main.findViewById(R.id.ll_comment).performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen());
		// The refused tap leaves the tab host on tab_rim.
		assertEquals("tab_rim", main.tabHost.getCurrentTabTag());
	}

	@Test
	public void bellShowsUnreadMessagesAndOpensTheMessageCentre() {
		signIn("13900010041");
		mainTabs();
		final View bell = main.findViewById(R.id.imv_right);
		// The unread check runs after the tabs open, so the test waits for home_message_new.
		assertTrue(waitFor(() -> bell.getBackground() != null
				&& shadowOf(bell.getBackground()).getCreatedFromResId() == R.drawable.home_message_new));
		main.findViewById(R.id.lin_right).performClick();
		assertEquals(MyMessageActivity.class.getName(), nextScreen());

		post("/api/message/v1/sys/read/all", "user_key", stored().getUser_key());
		// Pausing and resuming main makes it check again, now that all messages are marked read on
		// the server.
		mainController.pause().resume();
		assertTrue(waitFor(() -> shadowOf(bell.getBackground()).getCreatedFromResId() == R.drawable.home_message_no));
	}

	@Test
	public void ratingPromptOnEveryEighthLaunch() {
		// The count is stored as a string. Seeded at 6, the next launch makes it 7. The launch
		// after that, the eighth, resets it to 0 and shows the prompt.
		MyPreferences.setRunCount(app, "6");
		mainTabs();
		assertEquals("7", MyPreferences.getRunCount(app));
		mainTabs();
		assertEquals("0", MyPreferences.getRunCount(app));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// tv_binding in the prompt opens the store page for this package.
		prompt.getWindow().findViewById(R.id.tv_binding).performClick();
		Intent market = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
	}

	@Test
	public void updateCheckAtStartOffersTheNewerVersion() {
		// The installed version is set below the server's 4.4.6, so the check offers an update.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.4.0";
		mainTabs();
		// Waits for the dialog that has a tv_version_num view, because the newest alert dialog may
		// not be that one yet.
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_version_num) != null));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本4.4.6", ((TextView) update.getWindow().findViewById(R.id.tv_version_num)).getText().toString());
		update.getWindow().findViewById(R.id.tv_sure).performClick();
		assertEquals(server.url() + "/files/app/client-latest.apk", shadowOf((Activity) main).getNextStartedActivity().getDataString());
	}
}
