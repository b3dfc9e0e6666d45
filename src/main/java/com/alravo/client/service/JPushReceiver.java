/*
 * Reacts to JPush notification-opened broadcasts by parsing the notification's extra JSON.
 * Depending on its "type" field, it opens news details, question details or order details. An
 * empty or missing type opens MainActivity instead. Every launch uses a new task, and a JSON parse
 * failure is printed and starts nothing.
 */
package com.alravo.client.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alravo.client.activity.information.InformationDetails;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.my.OrderDetailsActivity;
import com.alravo.client.activity.question.QutstionDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String action = intent.getAction();
		// Any other broadcast action is ignored.
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
			// 取得传递的数据
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			//转为json对象
			try {
				JSONObject json = new JSONObject(extra);
				// optString yields "" for a missing key, so a payload without "type" takes the
				// MainActivity branch.
				String type = json.optString("type");
				//判断是否跳转到其他位置
				if(type != null && !"".equals(type)){
					//资讯
					if("news".equals(type)){
						String news_wep = json.optString("news_wep");
						// An empty link starts nothing. The value is read from "news_wep" but
						// passed on under "news_wap".
						if(news_wep == null || "".equals(news_wep)){
						}else{
							//跳转
							Intent mIntent = new Intent(context, InformationDetails.class);
							mIntent.putExtra("news_wap", news_wep);
							mIntent.putExtra("push", "push");
							// 在新任务栈中启动
							mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mIntent.setAction(Intent.ACTION_MAIN);
							mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
							context.startActivity(mIntent);
						}
					}
					//问答
					if("question".equals(type)){
						String question_id = json.optString("id");
						String doctor_id = json.optString("doct_id");
						Intent mIntent = new Intent(context, QutstionDetails.class);
						mIntent.putExtra("question_id", question_id);
						mIntent.putExtra("doctor_id", doctor_id);
						mIntent.putExtra("push", "push");
						// 在新任务栈中启动
						mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mIntent.setAction(Intent.ACTION_MAIN);
						mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						context.startActivity(mIntent);
					}
					if("outpatient".equals(type)){
						//跳转
						String arrayInfo = json.optString("id");
						// "id" is split on '|' and only the first part is passed, so "12|x" sends
						// "12".
						String[] infos = arrayInfo.split("\\|");
						Intent mIntent = new Intent(context, OrderDetailsActivity.class);
						mIntent.putExtra("id", infos[0]);
						// 在新任务栈中启动
						mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mIntent.setAction(Intent.ACTION_MAIN);
						mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						context.startActivity(mIntent);
					}
				}

				//跳转到主界面
				if(type == null || "".equals(type)){
					Intent mIntent = new Intent(context, MainActivity.class);
					// The whole push bundle is forwarded to MainActivity.
					mIntent.putExtras(bundle);
					// 设置自定义设置栈指定 直接进入MainActivity
					mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mIntent.setAction(Intent.ACTION_MAIN);
					mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					context.startActivity(mIntent);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
