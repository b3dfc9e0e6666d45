package com.example.chi.commenlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AppUtils {


	// 保存host地址
	public static void setHostUrl(Context context, String hostUrl) {
		FileOutputStream outputStream = null;
		try {
			// MODE_PRIVATE replaces any earlier content, so only the latest host is kept.
			outputStream = context.openFileOutput("host_url_file",
					Context.MODE_PRIVATE);
			outputStream.write(hostUrl.getBytes("UTF-8"));
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 读取保存的host地址
	public static String getHostUrl(Context context) {
		String hostUrl = null;
		byte[] buffer = new byte[1024];
		int length;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		FileInputStream inputStream;
		try {
			inputStream = context.openFileInput("host_url_file");
			// Reads in 1024-byte chunks until end of stream, so text longer than the buffer is
			// still read whole.
			while ((length = inputStream.read(buffer)) != -1) {
				bout.write(buffer, 0, length);
			}
			byte[] content = bout.toByteArray();
			// The scheme is added on each read, not stored. If the file is missing, the exception
			// skips this line and null is returned.
			hostUrl = "http://" + new String(content, "UTF-8");
			inputStream.close();
			bout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hostUrl;
	}

	public static String getVersionName(Context context) {
		String versionName = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionName = pinfo.versionName;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return versionName;
	}

	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			// Stays 0 when the package lookup fails.
			versionCode = pinfo.versionCode;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return versionCode;
	}

	// 获取屏幕分辨率
	public static String getDisplayMetrics(Context context) {
		// Fallback when the context is not an Activity. The measured form is also height*width, so
		// a window 1080 wide and 1920 tall gives 1920*1080.
		String displayMetrics = "1920*1080";
		// 获取屏幕的分辨率
		DisplayMetrics dm = new DisplayMetrics();
		if(context instanceof Activity){
			Activity activity = (Activity) context;
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			int h = dm.heightPixels;
			int w = dm.widthPixels;
			displayMetrics = h + "*" + w;
		}
		return displayMetrics;
	}
}
