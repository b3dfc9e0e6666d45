/*
 * Reports a request's outcome by api name: either the response text, or an error code with its
 * text.
 */
package com.example.chi.commenlib.http;

public interface HttpCallBack {

	void onSucess(String apiName, String returnInfo);

	void onFailure(String apiName, int code, String errorInfo);
}
