/*
 * Splash screen that fades the loading layout in over two seconds and then chooses the next
 * screen. When external storage exists and the saved version name differs from the app's current
 * one, it saves the new name and opens ViewPagerLodingActivity with extra "loding" set to "0". If
 * the names match, it opens MainActivity, and it finishes itself in both cases. During onCreate it
 * also keeps versionCode.txt in the external record directory at the current version code.
 * addShortCut is not called within this class.
 */
package com.alravo.client.activity.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.SdcardUtils;
import com.alravo.client.utils.Util;
import com.umeng.message.PushAgent;

public class MainLoadingActivity extends Activity {
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field so the anonymous listener can still use it after onCreate returns.
		context = this;
		PushAgent.getInstance(context).onAppStart();
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.loading);
		// Fades from 10% to full opacity in 2000 ms; routing waits for the end callback.
		AlphaAnimation an = new AlphaAnimation(0.1F, 1.0F);
		an.setDuration(2000L);
		View screen = findViewById(R.id.screen);
		screen.startAnimation(an);
		an.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (SdcardUtils.isExistSDCard()) {
					// A mismatch, such as a first launch or an upgrade, shows the pager screen.
					if (!Util.getVersionName(context).equals(
							MyPreferences.getVersionName(MainLoadingActivity.this))) {
						// Saved before leaving so the pager appears once per version.
						MyPreferences.setVersionName(context, Util.getVersionName(context));
						final Intent intent = new Intent();
						intent.setClass(context, ViewPagerLodingActivity.class);
						intent.putExtra("loding", "0");
						startActivity(intent);
						finish();
					} else {
						Intent intent = new Intent(context, MainActivity.class);
						startActivity(intent);
						finish();
					}
				} else {
					// Without storage only a toast shows and the splash stays open.
					Toast.makeText(context, "请安装sd卡", Toast.LENGTH_LONG).show();
				}
			}
		});
		setInitExtraWork();
	}

	private void setInitExtraWork() {
		if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord()+"/versionCode.txt")) {
			String versionCodeSD = FileUtils.readSDFile(IOUtils.getExternalDirForRecord()+"/versionCode.txt");
			// Stored "5" with current 7 is rewritten to "7"; a higher stored value is kept, and
			// non-numeric text makes parseInt throw.
			if (!TextUtils.isEmpty(versionCodeSD) && Integer.parseInt(versionCodeSD) < Util.getVersionCode(context)) {
				FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord()+"/versionCode.txt", Util.getVersionCode(context)+"");
			}
		} else {
			FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord()+"/versionCode.txt", Util.getVersionCode(context)+"");
		}
	}

	public void addShortCut() {
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		// Asks the launcher not to add a second copy.
		intent.putExtra("duplicate", false);
		ComponentName comp = new ComponentName(getApplicationContext(), MainLoadingActivity.class);
		intent.putExtra("android.intent.extra.shortcut.INTENT",
				new Intent(Intent.ACTION_MAIN).setComponent(comp));
		Parcelable icon = Intent.ShortcutIconResource.fromContext(getApplicationContext(),
				R.drawable.icon);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		sendBroadcast(intent);
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}
	
}
