/*
 * Holds the WeChat app ID and secret; WeChatHelper reads only the ID.
 */
package com.alravo.client.wxapi;

/**
 * 微信常量类
 * 
 */
public class WechatConstants {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String APP_SECERET = "YOUR_WECHAT_APP_SECRET";

}
