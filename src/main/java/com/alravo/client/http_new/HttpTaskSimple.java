/*
 * A task variant built by HttpHelper's GET path that reports any non-empty body as SUCCESS without
 * parsing it, and an empty or null body as FAILURE.
 */
package com.alravo.client.http_new;

import android.content.Context;
import android.text.TextUtils;

import com.alravo.common.utils.LogUtil;

import java.util.Map;

/**
 * 自定义 HttpTask
 */
public class HttpTaskSimple extends SunHttpTask {

	HttpTaskSimple(Context context, String apiName, Map<String, String> paraMap, SunHandler handler) {
		super(context, apiName, paraMap, handler);
	}

	@Override
    public void handleResponseData(String result) {
		if (TextUtils.isEmpty(result)) {
			LogUtil.outLog("网络请求拿到的数位为空");
			String toastInfo = null;
			// The network-error toast text is attached only when the request did not use the
			// cache; otherwise it stays null.
			if (!withCache)toastInfo="网络异常";
			sendMessage(HttpResponseCode.FAILURE, apiName, result,toastInfo);
		} else {
            sendMessage(HttpResponseCode.SUCCESS, apiName, result, null);
		}
	}

}
