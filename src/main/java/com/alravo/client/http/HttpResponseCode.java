/*
 * Integer status codes a server response carries: success, login needed, phone binding.
 */
package com.alravo.client.http;

public class HttpResponseCode {
	/** 执行成功 */
	public static final int SUCCESS = 1;

	/*** 你需要去登录 */
	public static final int LOGIN_CODE = 11;

	/** 需要绑定手机号 */
	public static final int BIND_PHONE = 12;
}
