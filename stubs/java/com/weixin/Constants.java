// Stand-in for the WeChat Pay demo's Constants: the pay keys, filled at run time from the server's pkey.
package com.weixin;

public class Constants {
	public static String APP_ID = "";
	public static String API_KEY = "";
	public static String MCH_ID = "";
}
