// Stand-in for the Weibo SDK's Oauth2AccessToken: token, uid and phone read from a sign-in Bundle.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private String token;
	private String uid;
	private String phoneNum;

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken t = new Oauth2AccessToken();
		if (values != null) {
			t.token = values.getString("access_token");
			t.uid = values.getString("uid");
			t.phoneNum = values.getString("phone_num");
		}
		return t;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token);
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public String getPhoneNum() {
		return phoneNum;
	}
}
