package com.alravo.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 
 * 吐丝消息提示工具类
 *
 */
public class ToastUtil {

	public static Toast toast;

	/**
	 * One static Toast is built from the application context and reused; later calls only swap
	 * its text, so a new message replaces the showing one.
	 */
	public static void show (Context context, String mention){
		if(!TextUtils.isEmpty(mention)){
			if(null!=context){
				if (null == toast) {
					toast = Toast.makeText(context.getApplicationContext(), mention, Toast.LENGTH_SHORT);

				}
				toast.setText(mention);
				toast.show();
			}
		}
	}
	public static void show(Context context, int id){
		// A bad resource id or a null context is caught and printed, so nothing is shown.
		try {
			String mention = context.getResources().getString(id);
			show(context, mention);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
}
