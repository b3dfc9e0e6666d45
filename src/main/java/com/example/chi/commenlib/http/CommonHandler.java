/*
 * Main-thread Handler that turns a message carrying response text into an HttpCallBack call,
 * chosen by the message's what code.
 */
package com.example.chi.commenlib.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class CommonHandler extends Handler {

	private HttpCallBack callBack;

	private Context context;

	public CommonHandler(Context context, HttpCallBack callBack) {
		this.context = context;
		this.callBack = callBack;
	}

	/**
	 * Leaves context and callBack null, so handleMessage returns early for every message.
	 */
	public CommonHandler() {
		super();
	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg == null){
			return;
		}

		// Drops the message when there is no context or its Activity is finishing, so the callback
		// does not reach a closing screen.
		if (context == null || (context instanceof Activity
				&& ((Activity)context).isFinishing())) {

			return;
		}

		// A null obj becomes an empty string, and an obj that is not a String throws
		// ClassCastException.
		String result = msg.obj == null ? "" : (String) msg.obj;

		// Comes from the message's data bundle and is null when no api_name entry was set.
		String apiName = msg.getData().getString("api_name");

		// Any other what value goes to onFailure as the code.
		if (msg.what == HttpResponseCode.SUCCESS) {
			callBack.onSucess(apiName, result);

		} else {
			callBack.onFailure(apiName, msg.what, result);
		}

	}

}
