package com.alravo.client.picker.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸，应用启动时init一次
 */
public class ScreenUtil {
	public static int screenWidth;
	public static int screenHeight;
	public static float density;

	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
	}
}
