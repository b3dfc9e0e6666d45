// Stand-in for Umeng push's IUmengRegisterCallback: the result of registering for push (both callers' forms).
package com.umeng.message;

public interface IUmengRegisterCallback {
	default void onSuccess(String deviceToken) {
	}

	default void onFailure(String s, String s1) {
	}

	default void onRegistered(String registrationId) {
	}
}
