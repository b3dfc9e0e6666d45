package com.alravo.client.pedemeter.tools;

import android.content.Context;

/**
 * dp、sp转像素
 */
public class DisplayUtil {

	public static int dip2px(Context context, float dipValue) {
		return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
