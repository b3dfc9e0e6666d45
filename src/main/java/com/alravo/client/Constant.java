/*
 * Holds app-wide constants: under the 支付相关 (payment) heading there are identifier, key and
 * notify-endpoint strings and a public-key literal, followed by named int codes that other classes
 * compare against.
 */
package com.alravo.client;

public class Constant {
	
	/**支付相关*/
	
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String MCH_ID = "YOUR_MCH_ID";
	public static final String API_KEY ="YOUR_API_KEY";
	
	public static final String NOTIFY = "http://test.payhost.example/api/pay/notify/v1/alipay";
	public static final String RSA_PUBLIC =
			"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

	/**
	 * The codes share one int space with nothing enforcing uniqueness, so a new code must avoid
	 * every value already used (1, 2, 11–17, 101–105, 107–112, 121–124), or checks against it will
	 * match the wrong case.
	 */
	public static final int RESULT_CODE2 = 2;
	public static final int SUCCESS = 1;
	/**
	 * SunBaseFragmentActivity.onFailure treats a failure whose request code equals 11 as an
	 * expired login and calls UserHelper.overTimeLogin, so changing this value changes which code
	 * forces a new login.
	 */
	public static final int PAST_DUE = 11;//过期
	public static final int RESULT_CODE12 = 12;
	public static final int RESULT_CODE13 = 13;
	public static final int RESULT_CODE14 = 14;
	public static final int RESULT_CODE15 = 15;
	public static final int RESULT_CODE16 = 16;
	public static final int RESULT_CODE17 = 17;
	public static final int HOME_NEWSDETAILS = 101;
	public static final int NEWSLIST_NEWSDETAILS = 102;
	public static final int NEWSDETAILS_NEWSCOMMENT = 103;
	public static final int MY_SETTING = 104;
	public static final int MY_LOGIN = 105;
	public static final int PERFECTDATA_MY = 107;
	public static final int SCHOOL_SELECT = 108;
	public static final int WALLET_TOP_UP =109;
	public static final int TOP_UP_WALLET =110;
	public static final int ORDERPAY_TOP_UP =111;
	public static final int TOP_UP_ORDERPAY =112;
	public static final int FILLUP_INFO_ADDRESS =123;
	public static final int FILLUP_INFO_PHONE =124;
	public static final int SELECT_FAMILY_HOSTORY =121;
	public static final int SELECT_ALLERGY_HOSTORY =122;


}
