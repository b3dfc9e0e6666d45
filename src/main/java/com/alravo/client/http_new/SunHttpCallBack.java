/*
 * Receives request outcomes from SunHandler, together with the API name and body.
 */
package com.alravo.client.http_new;

/**
 * 发送网络请求结果通知
 */
public interface SunHttpCallBack {

	void onSucess(String apiName, String sucessResult);

	void onFailure(String apiName, int failureCode, String jsonStr);

}
