// Stand-in for the okhttputils library's RequestCall: sends the form POST through okhttp3 and
// hands the body (or the failure) to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
	private final Request request;
	private final int id;

	public RequestCall(String url, Object tag, int id, Map<String, String> params) {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Skips null keys and values, where okhttp's FormBody.Builder.add would throw a
			// NullPointerException.
			if (e.getKey() != null && e.getValue() != null) form.add(e.getKey(), e.getValue());
		}
		this.request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
		this.id = id;
	}

	public void execute(final StringCallback callback) {
		final OkHttpUtils utils = OkHttpUtils.getInstance();
		utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				utils.runOnMain(new Runnable() {
					@Override
					public void run() {
						callback.onError(call, e, id);
					}
				});
			}

			@Override
			public void onResponse(final Call call, Response response) {
				try {
					if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
					final String body = response.body().string();
					utils.runOnMain(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(body, id);
						}
					});
				} catch (IOException e) {
					onFailure(call, e);
				} finally {
					response.close();
				}
			}
		});
	}
}
