/*
 * Result codes carried in a message's what field; SunHandler treats only SUCCESS as success.
 */
package com.alravo.client.http_new;

/**
 * 发送接口系统定义的返回码
 */

public class HttpResponseCode {
    public static final int SUCCESS = 1;
    public static final int FAILURE = -100;
    public static final int LOGIN_CODE = 11;
    public static final int BIND_PHONE = 12;
}
