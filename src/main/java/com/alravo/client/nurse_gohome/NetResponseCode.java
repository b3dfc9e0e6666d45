package com.alravo.client.nurse_gohome;

/**
 * 特定返回码集合
 * 
 */
public class NetResponseCode {

	/** 请求成功,未加密 */
	public static final String SUCESS_UNENCRYPTED = "100";

	/** 请求成功,已加密 */
	public static final String SUCESS_ENCRYPTED = "000";

	
	/** 返回成功 */
	public static final String SUCESS = "1";

	/** 是否在其他地方登录 */
	public static final String LOGTIN_ON_OTHER = "11";


}
