package com.alravo.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.model.User;
import com.alravo.common.utils.EncryUtil;
import com.alravo.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;

/** Runs the app under Robolectric against the stand-in API server, which the app reaches through alravo.host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static StubServer server;

	@BeforeClass
	public static void startServer() {
		if (server == null) {
			server = StubServer.start();
			System.setProperty("alravo.host", server.url());
		}
	}

	/** The loading dialog helper is a singleton: forget the dialog an earlier test left on its window. */
	@Before
	public void forgetLoadingDialog() {
		LoadingHelper.getInstance().closeDialogManually(RuntimeEnvironment.getApplication());
	}

	/** Posts a form to the stand-in server, as the app does, and returns its answer. */
	protected static JSONObject post(String path, String... fields) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < fields.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
			http.setDoOutput(true);
			http.getOutputStream().write(body.toString().getBytes("UTF-8"));
			Scanner in = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A");
			return JSON.parseObject(in.next());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Registers an account with this phone on the stand-in and keeps its session in the app, as a login does. */
	protected static User signIn(String mobile) {
		post("/api/tool/v1/sns", "mobile", mobile, "type", "3");
		JSONObject data = post("/api/user/v1/register", "mobile", mobile, "password", EncryUtil.encodeByMD5L32("abc12345"),
				"validateCode", server.lastSmsCode(mobile)).getJSONObject("data");
		User user = new User();
		user.setUser_key(data.getString("user_key"));
		user.setUserid(data.getJSONObject("user").getString("userId"));
		user.setUser_name(data.getJSONObject("user").getString("userName"));
		user.setMobile(mobile);
		MyPreferences.setUser(RuntimeEnvironment.getApplication(), user);
		return user;
	}

	/** The text a screen's text view shows. */
	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The first visible view under v that shows this text (trimmed), or null. */
	protected static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/**
	 * The user picks the camera in the photo dialog (if one is showing), and the camera the screen asked for takes a
	 * photo into the file it named and comes back. A camera takes longer than the millisecond in which the app names
	 * its own copy of the photo by the clock, so the photo comes back a few milliseconds later.
	 */
	protected static void takePhoto(Activity a) {
		Dialog picker = ShadowDialog.getLatestDialog();
		if (picker != null && picker.isShowing() && picker.findViewById(1) != null) {
			picker.findViewById(1).performClick();
		}
		ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		File f = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		f.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(f)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
			Thread.sleep(5);
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		try {
			Thread.sleep(5); // the next photo gets another millisecond name than this one's copy
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** External storage is there, as on a phone with an SD card. */
	protected static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Lets main-thread work and the app's network threads run until the condition holds (at most 30 s). */
	protected static boolean waitFor(Condition condition) {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	protected interface Condition {
		boolean holds();
	}
}
