/*
 * Callback contract for network requests, with error and failure paths and two success variants,
 * one of which also carries the user key.
 */
package com.alravo.client.http;

/**
 * 统一的网络请求回调接口
 */
public interface HttpCallBack {

	public void onError(String errorId, String errorName);

	public void onSucess(String result, String tag);

	public void onSucess(String result, String tag, String userKey);

	void onFailure(int code, String result, String errorMsg);

}
