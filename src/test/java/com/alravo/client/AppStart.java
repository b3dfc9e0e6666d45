package com.alravo.client;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.alravo.client.activity.main.MainLoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start command: runs the launcher as Android would and prints what each screen shows. */
public class AppStart extends AppTest {
	@Test
	public void start() {
		mountStorage();
		Activity screen = Robolectric.buildActivity(MainLoadingActivity.class).setup().get();
		show(screen);
		idleFor(2500);
		screen = next(screen);
		show(screen);
		// The user pages to the last guide page and taps its icon.
		((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(3);
		idleFor(500);
		screen.findViewById(R.id.imgv_icon).performClick();
		screen = next(screen);
		waitFor(() -> false);
		show(screen);
	}

	private static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		for (String text : ScreenText.of(screen)) {
			System.out.println("   " + text);
		}
	}
}
