/*
 * Sends a URL-encoded form post in the background, using the same URL rules as
 * AaynctaskUtil.getUrl, then hands the response string to the callback on the main thread.
 */
package com.alravo.client.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.alravo.client.http.SunHttpHelper;
import com.alravo.client.interfaces.Callback;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * 异步表单请求(x-www-form-urlencoded), 结果(失败为 null)在主线程回调
 */
public class JavaAaynctaskUtil extends AsyncTask<Void, Void, String> {

	private String url;
	private List<NameValuePair> params;
	private Callback<String> callback;

	public JavaAaynctaskUtil(Context context, String path, List<NameValuePair> params, Callback<String> callback) {
		this.url = AaynctaskUtil.getUrl(path);
		this.params = params;
		this.callback = callback;
		// The fields are assigned first because the task starts here; the same instance cannot be
		// executed again.
		execute();
	}

	@Override
	protected String doInBackground(Void... voids) {
		return SunHttpHelper.JavaPostFileByHttp(url, params);
	}

	@Override
	protected void onPostExecute(String result) {
		if (callback != null) {
			callback.onCallback(result);
		}
	}
}
