package com.alravo.client.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravo.client.AppTest;
import com.alravo.client.R;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.User;
import com.alravo.common.utils.EncryUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts the main tabs and the Me tab as a user does; small helpers for the account screens. */
abstract class AccountAppTest extends AppTest {
	static ActivityController<MainActivity> mainController;
	static MainActivity main;

	/** The launcher's main tabs (after the splash), with whoever is signed in now. */
	static MainActivity mainTabs() {
		mountStorage();
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		main = mainController.get();
		return main;
	}

	/** Taps "我的" on the main tabs. On a phone the tab host is the tab activity's parent. */
	static MyActivity meTab() {
		main.findViewById(R.id.ll_more).performClick();
		MyActivity me = (MyActivity) MainActivity.myActivity;
		shadowOf(me).setParent(main);
		return me;
	}

	/** Registers an account on the stand-in only; the app stays logged out. */
	static void registered(String mobile, String password) {
		post("/api/tool/v1/sns", "mobile", mobile, "type", "3");
		post("/api/user/v1/register", "mobile", mobile, "password", EncryUtil.encodeByMD5L32(password),
				"validateCode", server.lastSmsCode(mobile));
		MyPreferences.setUser(RuntimeEnvironment.getApplication(), new User());
	}

	static User stored() {
		return MyPreferences.getUser(RuntimeEnvironment.getApplication());
	}

	static boolean loggedIn() {
		return !stored().getUser_key().isEmpty();
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Taps the button (a clickable view) that shows this text; a title may show the same word. */
	static void tap(Activity screen, String text) {
		assertTrue("no button shows " + text, tap(screen.getWindow().getDecorView(), text));
	}

	private static boolean tap(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (v.isClickable() && find(v, text) != null) {
			return v.performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (tap(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for a toast with this text. */
	static boolean toastShown(final String text) {
		return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
