/*
 * Builds the server base URLs; each one can be replaced by the alravo.host system property when it
 * is set.
 */
package com.alravo.client.http;

public class HttpConstants
{
	private static final String SERVER_URL = "http://app1.api.example";

	public static final String server_url_recipe = host("http://app7.api.example") + "/";

	public static final String server_url_eat = host("http://app6.api.example") + "/";

	public static final String server_url_nutrition = host("http://app8.api.example") + "/";

    public static boolean isLog = true;
	/**
	 * 主机地址
	 */
	private static String getHostUrl(){
		return host(SERVER_URL);
	}

	/** 系统属性 alravo.host 设置时替换主机地址 */
	public static String host(String def) {
		// Every base URL here passes through this method, so setting the property points all four
		// at the same host.
		return System.getProperty("alravo.host", def);
	}

	/**
	 * Computed once at class initialization. It is declared above JAVAURLSOCIAL, so that constant
	 * sees the computed value and not null.
	 */
	public static String HOST_URL = getHostUrl();

	@Deprecated
	public static final String JAVAURLSOCIAL = HOST_URL + "/api/";
}
