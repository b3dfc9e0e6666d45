package com.alravo.client.tools;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.alravo.client.AppTest;
import com.alravo.client.R;
import com.alravo.client.ScreenText;
import com.alravo.client.activity.discover.DiscoverActivity;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.timeview.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.Field;

/** Opens the tools as a user does: main tabs, tap "发现", tap a tool's tile. */
@Config(shadows = ToolsAppTest.NoSoftKeyboard.class)
public abstract class ToolsAppTest extends AppTest {
	protected static DiscoverActivity discoverTab() {
		mountStorage();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_reference).performClick();
		idleFor(100);
		try {
			Field f = MainActivity.class.getDeclaredField("groupActivity");
			f.setAccessible(true);
			return (DiscoverActivity) ((LocalActivityManager) f.get(main)).getCurrentActivity();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Taps a tile of the Discover tab and returns the screen it opened. */
	protected static <T extends Activity> T openFromDiscover(int tile) {
		DiscoverActivity discover = discoverTab();
		discover.findViewById(tile).performClick();
		return next(discover);
	}

	protected static void type(Activity screen, int id, String text) {
		TextView field = (TextView) screen.findViewById(id);
		field.requestFocus();
		// Robolectric's activity reports the focused view only when told
		shadowOf(screen).setCurrentFocus(field);
		field.setText(text);
	}

	protected static boolean shows(Activity screen, String text) {
		for (String t : ScreenText.of(screen)) {
			if (t.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Taps the visible view showing this text (or its clickable parent; a list row through its list). */
	protected static void tap(Activity screen, String text) {
		View v = find(screen.getWindow().getDecorView(), text);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName() + ": " + ScreenText.of(screen));
		}
		while (!v.isClickable() && v.getParent() instanceof View) {
			View parent = (View) v.getParent();
			if (parent instanceof ListView) {
				ListView list = (ListView) parent;
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
			v = parent;
		}
		v.performClick();
	}

	/** Turns the wheels of the open date picker to this day and taps "确定". */
	protected static void pickDate(int year, int month, int day) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
		ViewGroup box = (ViewGroup) root.getChildAt(0);
		ViewGroup wheels = (ViewGroup) box.getChildAt(0);
		((WheelView) wheels.getChildAt(0)).setCurrentItem(year - 1900);
		((WheelView) wheels.getChildAt(1)).setCurrentItem(month - 1);
		((WheelView) wheels.getChildAt(2)).setCurrentItem(day - 1);
		((ViewGroup) box.getChildAt(1)).getChildAt(1).performClick();
		idleFor(100);
	}

	/**
	 * Robolectric shows no soft keyboard. The search screens' keyboard watchers set new layout
	 * params on every layout pass, which asks for another pass: a phone redraws forever, and the
	 * paused looper never gets idle. Here those app watchers are not registered.
	 */
	@Implements(ViewTreeObserver.class)
	public static class NoSoftKeyboard {
		@RealObject
		private ViewTreeObserver real;

		@Implementation
		protected void addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
			if (listener.getClass().getName().startsWith("com.alravo.client.activity.tools.")) {
				return;
			}
			reflector(Observer.class, real).addOnGlobalLayoutListener(listener);
		}

		@ForType(ViewTreeObserver.class)
		interface Observer {
			@Direct
			void addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener);
		}
	}
}
