// Stand-in for Umeng push's UTrack: message click statistics (records nothing) and the alias callback.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
	private static final UTrack INSTANCE = new UTrack();

	public interface ICallBack {
		void onMessage(boolean isSuccess, String message);
	}

	public static UTrack getInstance(Context context) {
		return INSTANCE;
	}

	public void trackMsgClick(UMessage msg) {
	}

	public void trackMsgDismissed(UMessage msg) {
	}
}
