/*
 * String codes for the login methods, one distinct single-digit code per method.
 */
package com.alravo.client.user;

public class LoginType {

    /**
     * 0==手机号登陆登陆方式，1==qq登陆,2==微信登陆,3==新浪登陆
     */

    public static final String PHONE = "0";
    public static final String QQ = "1";
    public static final String WECHAT = "2";
    public static final String SINA = "3";
}
