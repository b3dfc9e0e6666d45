// Stand-in for Umeng push's IUmengUnregisterCallback: told when push is switched off.
package com.umeng.message;

public interface IUmengUnregisterCallback {
	void onUnregistered(String registrationId);
}
