/*
 * The base for Me-tab tests. It opens the Me tab through the real main screen and provides helpers
 * that act on on-screen text rather than view ids. `tap` finds a view by its text and clicks that
 * view or its nearest clickable ancestor. `rows` and `shows` turn a list or a screen into text
 * that can be searched with substring matches.
 */
package com.alravo.client.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravo.client.AppTest;
import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.my.MyActivity;

import org.robolectric.Robolectric;

/** Opens the Me tab as a user does: signed in, main tabs, tap "我的". */
public abstract class MeAppTest extends AppTest {
	protected static MyActivity meTab(String mobile) {
		// Storage is mounted before signing in and before the main screen is built.
		mountStorage();
		if (mobile != null) {
			signIn(mobile);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_more).performClick();
		// The Me screen is read from the static `MainActivity.myActivity` field, which the tab tap
		// is expected to have set. If it was not set, the cast gives null and the wait below
		// fails.
		final MyActivity me = (MyActivity) MainActivity.myActivity;
		// A user name that is not null shows the profile has loaded, so callers can read the
		// screen's counters right away.
		waitFor(() -> me.user_name != null);
		return me;
	}

	/** Taps the visible view showing this text (or its clickable parent). */
	protected static void tap(Activity screen, String text) {
		// The failure message lists the screen's class and all its texts, so a missing label can
		// be seen in the error.
		tap(screen.getWindow().getDecorView(), text, screen.getClass().getSimpleName() + ": " + ScreenText.of(screen));
	}

	protected static void tap(android.app.Dialog dialog, String text) {
		tap(dialog.getWindow().getDecorView(), text, "dialog");
	}

	private static void tap(View root, String text, String where) {
		View v = find(root, text);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" on " + where);
		}
		// The climb stops at the first clickable ancestor. If there is none, it clicks the topmost
		// View it reaches.
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/** The texts of every row of a list, as its adapter draws them. */
	protected static String rows(android.widget.ListView list) {
		StringBuilder out = new StringBuilder();
		android.widget.ListAdapter a = list.getAdapter();
		// A list with no adapter yet gives an empty string.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			// Each row is drawn fresh, with no recycled view, so it reflects the adapter's current
			// data even for rows off screen.
			collect(a.getView(i, null, list), out);
			out.append('\n');
		}
		return out.toString();
	}

	/**
	 * Texts are gathered depth-first in child order, each followed by a space, so the search
	 * strings used in tests must match in that order.
	 */
	private static void collect(View v, StringBuilder out) {
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append(' ');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	protected static boolean shows(Activity screen, String text) {
		// The match is on substrings, so a short label also matches any longer text that contains
		// it.
		for (String t : ScreenText.of(screen)) {
			if (t.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
