package com.alravo.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Every screen the manifest declares opens without wanting a resource, or a view of another type, that its layout lacks. */
public class ScreensTest extends AppTest {
	@Test
	@SuppressWarnings("unchecked")
	public void everyDeclaredScreenFindsItsResources() throws Exception {
		mountStorage();
		ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		StringBuilder wanting = new StringBuilder();
		for (ActivityInfo screen : screens) {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(screen.name);
			try {
				// Opened without a window: some screens re-set their layout in every layout pass.
				Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type))
						.create().start().postCreate(null).resume();
			} catch (Throwable t) {
				for (Throwable c = t; c != null; c = c.getCause()) {
					if (c instanceof Resources.NotFoundException || c instanceof InflateException || c instanceof ClassCastException
							|| String.valueOf(c.getMessage()).contains("Your content must have")) {
						wanting.append(screen.name).append(": ").append(c).append('\n');
						break;
					}
				}
			}
		}
		assertEquals("", wanting.toString());
	}
}
