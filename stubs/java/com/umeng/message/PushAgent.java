// Stand-in for Umeng push's PushAgent: keeps the on/off switch; registering
// reports failure (no device token), aliases are not bound, and no message is ever delivered.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
	private static PushAgent instance;
	private boolean enabled = true;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) instance = new PushAgent();
		return instance;
	}

	public void onAppStart() {
	}

	public void setDebugMode(boolean debug) {
	}

	public void setNotificationPlaySound(int mode) {
	}

	public void register(final IUmengRegisterCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFailure("-1", "push service not available");
			}
		});
	}

	public void setMessageHandler(UmengMessageHandler handler) {
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
	}

	public void setRegisterCallback(IUmengRegisterCallback callback) {
	}

	public void setUnregisterCallback(IUmengUnregisterCallback callback) {
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
	}

	/**
	 * The callback runs on the caller's thread before enable returns, here and in
	 * disable(callback); Umeng's agent reports back later, once its push service has answered.
	 */
	public void enable(IUmengCallback callback) {
		enabled = true;
		callback.onSuccess();
	}

	public void disable(IUmengCallback callback) {
		enabled = false;
		callback.onSuccess();
	}

	public boolean addAlias(String alias, String type) {
		return false;
	}

	public boolean removeAlias(String alias, String type) {
		return false;
	}

	public void addExclusiveAlias(String alias, String type, UTrack.ICallBack callBack) {
		callBack.onMessage(false, "push service not available");
	}

	public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
		callBack.onMessage(false, "push service not available");
	}
}
