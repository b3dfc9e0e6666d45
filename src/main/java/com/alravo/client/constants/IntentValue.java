/*
 * Fixed values rather than keys: int password-flow codes from 0 to 4, and string markers whose
 * text equals their field names.
 */
package com.alravo.client.constants;

public class IntentValue {

	/**
	 * Unlike the string codes in PwdSettingType, these are ints, and the forgot-password flow has
	 * code 0.
	 */
	public static final int PWD_FORGET = 0;
	public static final int PWD_BIND_PHONE = 1;
	public static final int PWD_SETTNG = 2;
	public static final int PWD_RESETTING = 3;
	public static final int PWD_BIND_PHONE_AUTO=4;//绑定手机的时候自动获取验证码

	public static final String PAY_BY_WECAHT_DIRECTLY = "PAY_BY_WECAHT_DIRECTLY";
	/** 从咨询评价跳转 */
	public static final String FINDING_DOC_FROM_EVALUTE = "FINDING_DOC_FROM_EVALUTE";

	public static final String CLINC_DETAILS ="CLINC_DETAILS";

}
