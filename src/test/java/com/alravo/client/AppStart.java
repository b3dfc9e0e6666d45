package com.alravo.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.support.v4.view.ViewPager;

import com.alravo.client.activity.main.MainLoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/** The README's start command: runs the launcher as Android would and prints what each screen shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
		long shown = System.currentTimeMillis();
		waitFor(() -> System.currentTimeMillis() - shown > 3000);
		show(screen);
		picture(screen, "target/main-screen.png");
	}

	/** Draws the screen as Android would into a PNG file. */
	private static void picture(Activity screen, String file) {
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			System.out.println("== picture of the screen: " + file);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		for (String text : ScreenText.of(screen)) {
			System.out.println("   " + text);
		}
	}
}
