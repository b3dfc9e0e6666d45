// Stand-in for Umeng share's platform handler base: adds a platform to the share board (none is there).
package com.umeng.socialize.sso;

public class UMSsoHandler {
	public void addToSocialSDK() {
	}
}
