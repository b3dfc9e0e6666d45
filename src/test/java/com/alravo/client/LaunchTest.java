/*
 * Checks where the launcher goes after its delay: to the guide pages on the first start, to the
 * main tabs on the next, and nowhere, with a toast, when external storage is absent. Each test
 * builds the launcher with Robolectric and moves the main looper's clock 2.5 s forward so its
 * delayed start runs.
 */
package com.alravo.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.main.MainLoadingActivity;
import com.alravo.client.activity.main.ViewPagerLodingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** S1: the splash fades in, then the guide on a new version, else the main tabs. */
public class LaunchTest extends AppTest {
	/**
	 * Returns the class name of the activity the given screen asked to start; it throws a
	 * NullPointerException if that screen started none.
	 */
	private static String nextScreen(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashLeadsToGuideOnceThenToMainTabs() {
		mountStorage();
		Activity splash = Robolectric.buildActivity(MainLoadingActivity.class).setup().get();
		assertTrue(ScreenText.of(splash).contains("Alravo Health"));
		idleFor(2500);
		assertEquals(ViewPagerLodingActivity.class.getName(), nextScreen(splash));

		// This second launch runs after what the first launch recorded, so it goes straight to the
		// main tabs.
		Activity again = Robolectric.buildActivity(MainLoadingActivity.class).setup().get();
		idleFor(2500);
		assertEquals(MainActivity.class.getName(), nextScreen(again));
	}

	@Test
	public void withoutStorageItStaysOnTheSplash() {
		// Storage is removed before the launcher is built, so the launcher starts no screen and
		// shows its toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity splash = Robolectric.buildActivity(MainLoadingActivity.class).setup().get();
		idleFor(2500);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals("请安装sd卡", ShadowToast.getTextOfLatestToast());
	}
}
