/*
 * Form request for clinic endpoints that adds nothing to JavaAaynctaskUtil: the same URL rules,
 * background post and main-thread callback apply.
 */
package com.alravo.client.asynctask;

import android.content.Context;

import com.alravo.client.interfaces.Callback;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * 门诊接口的异步表单请求
 */
public class ClinicAaynctaskUtil extends JavaAaynctaskUtil {

	public ClinicAaynctaskUtil(Context context, String path, List<NameValuePair> params, Callback<String> callback) {
		super(context, path, params, callback);
	}
}
