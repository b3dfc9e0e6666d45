package com.alravo.client.http;

public class HttpConstants
{
	private static final String SERVER_URL = "http://app1.api.example";

	public static final String server_url_recipe = "http://app7.api.example/";

	public static final String server_url_eat = "http://app6.api.example/";

	public static final String server_url_nutrition = "http://app8.api.example/";

    public static boolean isLog = true;
	/**
	 * 主机地址
	 */
	private static String getHostUrl(){
		return SERVER_URL;
	}

	public static String HOST_URL = getHostUrl();

	@Deprecated
	public static final String JAVAURLSOCIAL = HOST_URL + "/api/";
}
