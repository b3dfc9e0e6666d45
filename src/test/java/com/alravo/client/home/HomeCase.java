package com.alravo.client.home;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSONObject;
import com.alravo.client.AppTest;
import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.main.MainActivity;

import org.robolectric.Robolectric;

import java.util.List;

/** Home-tab area: starts the tab shell and reads screens after a layout pass, as a phone draws them. */
abstract class HomeCase extends AppTest {
	/** The home tab of a freshly started tab shell, once the stand-in's home page has arrived. */
	static Activity main;

	/** The phone's media scanner, which Android asks when an app hands a file:// photo address to the camera. */
	public static class MediaScanner extends android.content.ContentProvider {
		@Override
		public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(android.content.Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}

		@Override
		public String getType(android.net.Uri u) {
			return null;
		}

		@Override
		public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) {
			return null;
		}

		@Override
		public int delete(android.net.Uri u, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@org.junit.Before
	public void media() {
		Robolectric.setupContentProvider(MediaScanner.class, "media");
	}

	static Activity homeTab() {
		mountStorage();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final Activity home = MainActivity.mHomeActivity;
		waitFor(() -> shows(home, "王明"));
		return home;
	}

	/** The Me tab of the shell started by homeTab(). */
	static Activity meTab() {
		click(main, R.id.ll_more);
		idleFor(100);
		return MainActivity.myActivity;
	}

	static List<String> shown(Activity a) {
		View d = a.getWindow().getDecorView();
		if (d.getViewRootImpl() == null) {
			d = a.findViewById(android.R.id.content);
		}
		d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		d.layout(0, 0, 1080, 1920);
		return ScreenText.of(a);
	}

	/** Whether a visible text on the screen contains the given text. */
	static boolean shows(Activity a, String text) {
		for (String s : shown(a)) {
			if (s.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Taps the visible text (or the nearest clickable view around it). */
	static void tapText(Activity a, String text) {
		shown(a);
		View v = find(a.getWindow().getDecorView(), text);
		if (v == null) {
			throw new AssertionError("no view shows " + text + " in " + ScreenText.of(a));
		}
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/** Lets the app's network work run until the screen has started its next screen. */
	static boolean started(Activity a) {
		return waitFor(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null
				|| org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Taps the list row whose adapter item is at this list position (header rows included). */
	static void tapRow(Activity a, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		shown(a);
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
	}

	/** Types into the box and presses the keyboard's action key. */
	static void typeAndGo(Activity a, int id, String text, int action) {
		EditText box = (EditText) a.findViewById(id);
		box.setText(text);
		box.onEditorAction(action);
	}

	/** Adds a patient (health archive) for the signed-in user, as the records screens do. */
	static String addPatient(String userKey, String name) {
		JSONObject data = post("/api/ehr/v1/save", "user_key", userKey, "username", name, "sex", "2", "birthday", "1990-01-01").getJSONObject("data");
		return data.getString("id");
	}

	static final int DONE = EditorInfo.IME_ACTION_DONE, SEARCH = EditorInfo.IME_ACTION_SEARCH;
}
