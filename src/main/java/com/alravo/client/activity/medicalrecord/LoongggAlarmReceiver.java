package com.alravo.client.activity.medicalrecord;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.alravo.client.R;

/**
 * Posts the alarm's message as a notification.
 */
public class LoongggAlarmReceiver extends BroadcastReceiver {
	/** 提示管理器 */
	private NotificationManager manager;
	@Override
	public void onReceive(Context context, Intent intent) {
		String msg = intent.getStringExtra("msg");
		int id = intent.getIntExtra("id", 0);
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent playIntent = new Intent();
		PendingIntent pendingIntent = PendingIntent.getActivity(context,id,playIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
		String title = "阳光健康";
		builder.setContentTitle(title)	//标题
			.setContentText(msg)
			.setSmallIcon(R.drawable.icon)	//小图标
			.setDefaults(Notification.DEFAULT_ALL)
			.setContentIntent(pendingIntent)
			.setAutoCancel(true); 
		// The notification id is the alarm id, so a later alarm with the same id replaces it.
		// setDefaults enables every default (sound, vibration, lights).
		manager.notify(id,builder.getNotification());
	}
}
