// Stand-in for Umeng share's SocializeConfig: which platforms the share board offers.
package com.umeng.socialize.bean;

public class SocializeConfig {
	public void setShareSms(boolean share) {
	}
}
