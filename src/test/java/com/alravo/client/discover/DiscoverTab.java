package com.alravo.client.discover;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.view.View;
import android.widget.ListView;

import com.alravo.client.AppTest;
import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.discover.DiscoverActivity;
import com.alravo.client.activity.main.MainActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Opens the Discover tab as a user does (main tabs, tap "发现") and reaches into its screens. */
public abstract class DiscoverTab extends AppTest {
	/** The phone's media store, as far as a camera request needs it: a scanned file keeps its own uri. */
	public static class MediaStoreProvider extends android.content.ContentProvider {
		@Override
		public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(android.content.Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
			return out;
		}

		public boolean onCreate() { return true; }
		public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(android.net.Uri u) { return null; }
		public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
		public int delete(android.net.Uri u, String s, String[] a) { return 0; }
		public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
	}

	protected static DiscoverActivity discoverTab() {
		mountStorage();
		Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_reference).performClick();
		idleFor(100);
		return (DiscoverActivity) ((LocalActivityManager) field(main, "groupActivity")).getCurrentActivity();
	}

	/** Taps a tile of the Discover tab and returns the screen it opened. */
	protected static <T extends Activity> T open(int tile) {
		DiscoverActivity discover = discoverTab();
		discover.findViewById(tile).performClick();
		return next(discover);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalStateException("no field " + name);
	}

	/** Taps row i (0 = first data row) of a list, as a finger would, through its item click listener. */
	protected static void tapRow(ListView list, int i) {
		int pos = list.getHeaderViewsCount() + i;
		View row = list.getAdapter().getView(pos, null, list);
		list.performItemClick(row, pos, list.getAdapter().getItemId(pos));
	}

	/** Taps the whole row view i of a list whose adapter listens on its rows. */
	protected static void clickRow(ListView list, int i) {
		list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).performClick();
	}

	/** Clicks the first view under root whose text is the given one. */
	protected static boolean clickText(View root, String text) {
		if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString().trim())) {
			return root.performClick();
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The texts of the list's data rows, as its adapter draws them (rows off screen included). */
	protected static String rows(android.widget.AbsListView list) {
		StringBuilder out = new StringBuilder();
		android.widget.ListAdapter adapter = list.getAdapter();
		int head = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0, foot = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
		for (int i = head; adapter != null && i < adapter.getCount() - foot; i++) {
			texts(adapter.getView(i, null, list), out);
			out.append('\n');
		}
		return out.toString();
	}

	private static void texts(View v, StringBuilder out) {
		if (v instanceof android.widget.TextView) {
			out.append(((android.widget.TextView) v).getText()).append(' ');
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				texts(((android.view.ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	protected static boolean shows(Activity a, String text) {
		for (String s : ScreenText.of(a)) {
			if (s.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
