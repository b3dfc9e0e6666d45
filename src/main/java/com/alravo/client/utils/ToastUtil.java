package com.alravo.client.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast统一管理类
 * 
 */
public class ToastUtil {

	public static Toast toast;

	/**
	 * 显示短吐司
	 * 
	 * @param context
	 * @param mention
	 */

	public static void show(Context context, String mention) {
		if (!TextUtils.isEmpty(mention) && context != null) {
			// One toast is created from the application context and reused, so new text replaces the
			// shown message.
			if (toast == null) {
				toast = Toast.makeText(context.getApplicationContext(), mention, Toast.LENGTH_SHORT);// 0代表时间短，1代表时间长
			}
			toast.setText(mention);
			toast.show();
		}
	}

	public static void show(Context context, int mentionId) {
		try {
			String mention = context.getResources().getString(mentionId);
			show(context, mention);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

	}

}
