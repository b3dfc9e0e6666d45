package com.example.chi.commenlib.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * One Toast is shared by all calls, so each new message replaces the one showing. It is made
	 * from the application context.
	 */
	public static Toast toast;

	@SuppressWarnings("unchecked")
	public static <T> void show(Context ctx, T t) {

		if (t instanceof String) {//文本
			show(ctx, (String) t, Toast.LENGTH_SHORT);
		} else {
			String mention = null;
			try {
				mention = ctx.getResources().getString(
						(Integer) t);
				show(ctx, mention, Toast.LENGTH_SHORT);
			} catch (Exception e) {
				show(ctx, "toast 信息异常", Toast.LENGTH_SHORT);
			}

		}

	}

	private static void show(Context ctx, String mention, int duration) {

		// Empty text, a null context or a finishing Activity shows nothing.
		if (TextUtils.isEmpty(mention)) {
			return;
		}

		if(ctx == null ) {
			return;
		} else if (ctx != null && ctx instanceof Activity
				&& ((Activity) ctx).isFinishing()) {
			return;
		}

		if (null == toast) {
			toast = Toast.makeText(ctx.getApplicationContext(), mention, duration);

		}

		toast.setDuration(duration);
		toast.setText(mention);
		toast.show();

	}


}
