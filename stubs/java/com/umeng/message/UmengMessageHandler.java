// Stand-in for Umeng push's UmengMessageHandler: what to do with a pushed message (none arrive by themselves).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
	public void dealWithCustomMessage(Context context, UMessage msg) {
	}

	/** null: the default notification. */
	public Notification getNotification(Context context, UMessage msg) {
		return null;
	}

	public Bitmap getLargeIcon(Context context, UMessage msg) {
		return BitmapFactory.decodeResource(context.getResources(), getSmallIconId(context, msg));
	}

	public int getSmallIconId(Context context, UMessage msg) {
		return context.getApplicationInfo().icon;
	}
}
