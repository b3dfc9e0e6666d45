/*
 * Runs one HTTP call when run is invoked and reports through SunHandler. Parameters are
 * URL-encoded once and sent as a POST body or GET query to hostUrl plus apiName, and the body is
 * read as UTF-8. If the body's query object parses, its run_number becomes the message what; no
 * body, a non-200 status or a missing query gives FAILURE. With withCache set, each non-empty body
 * is stored per URL and parameters and replayed when a later attempt fails; the setters must be
 * called before run.
 */
package com.alravo.client.http_new;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alravo.client.http.HttpConstants;
import com.alravo.client.http.HttpResponseHelper;
import com.alravo.client.model.ResponseStatus;
import com.alravo.common.utils.LogUtil;
import com.alravo.common.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 在 HttpHelper 的线程池中执行的请求: POST 表单(或 GET 查询串)到 hostUrl + apiName,
 * 结果以 msg.what = query.run_number 交给 SunHandler; 网络异常为 FAILURE
 */
public class SunHttpTask implements IHttpTask {

	/** 带缓存请求最近一次成功的返回, 网络异常时使用 */
	private static final Map<String, String> cache = new HashMap<String, String>();

	protected Context context;
	protected String apiName;
	protected Map<String, String> paraMap;
	protected SunHandler handler;
	protected String hostUrl = HttpConstants.HOST_URL;
	protected boolean withCache;
	protected REQUEST_TYPE requestType = REQUEST_TYPE.POST;

	SunHttpTask(Context context, String apiName, Map<String, String> paraMap, SunHandler handler) {
		this.context = context;
		this.apiName = apiName;
		this.paraMap = paraMap;
		this.handler = handler;
	}

	public void setHostUrl(String hostUrl) {
		this.hostUrl = hostUrl;
	}

	public void setWithCache(boolean withCache) {
		this.withCache = withCache;
	}

	public void setRequestType(REQUEST_TYPE requestType) {
		this.requestType = requestType;
	}

	@Override
	public void run() {
		String query = buildQuery();
		// The key includes the encoded parameters, so calls with different parameters are cached
		// separately.
		String cacheKey = hostUrl + apiName + "?" + query;
		String result;
		try {
			result = request(query);
			// Only non-empty bodies are cached, and this happens before parsing, so a body without
			// query is stored too.
			if (withCache && !TextUtils.isEmpty(result)) {
				synchronized (cache) { cache.put(cacheKey, result); }
			}
		} catch (Exception e) {
			LogUtil.outLog("网络请求失败 " + apiName + " " + e);
			// A cached body stands in for the failed request; with no cached body, cached requests
			// fail without a toast and uncached ones show a network error toast.
			synchronized (cache) { result = withCache ? cache.get(cacheKey) : null; }
			if (result == null) {
				sendMessage(HttpResponseCode.FAILURE, apiName, null, withCache ? null : "网络异常");
				return;
			}
		}
		try {
			handleResponseData(result);
		} catch (Exception e) {
			// A parse failure still sends the raw body as obj, so the handler can inspect it.
			sendMessage(HttpResponseCode.FAILURE, apiName, result, null);
		}
	}

	private String buildQuery() {
		StringBuilder sb = new StringBuilder();
		if (paraMap != null) {
			try {
				for (Map.Entry<String, String> entry : paraMap.entrySet()) {
					if (sb.length() > 0) sb.append('&');
					sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
				}
			} catch (java.io.UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this is not expected to happen.
				throw new RuntimeException(e);
			}
		}
		return sb.toString();
	}

	private String request(String query) throws Exception {
		boolean get = requestType == REQUEST_TYPE.GET;
		// Example: GET with {a=1} gives hostUrl + apiName + "?a=1"; POST sends "a=1" as the body;
		// an empty GET query adds no "?".
		String url = hostUrl + apiName + (get && query.length() > 0 ? "?" + query : "");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIME_OUT);
		conn.setReadTimeout(TIME_OUT);
		try {
			if (!get) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(query.getBytes("UTF-8"));
				os.close();
			}
			// Any status but 200 becomes an IOException, taking the same cached or FAILURE path as
			// a lost connection.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("http " + conn.getResponseCode());
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = is.read(buf)) != -1; ) bos.write(buf, 0, n);
			is.close();
			return bos.toString("UTF-8");
		} finally {
			// disconnect runs even when writing or reading throws.
			conn.disconnect();
		}
	}

	/**
	 * 以 query.run_number 作为返回码; 没有 query 时抛出异常
	 */
	@Override
	public void handleResponseData(String result) {
		// The body's query field is parsed as ResponseStatus; a missing field or a parse error
		// gives null.
		ResponseStatus status = HttpResponseHelper.get(result, "query", ResponseStatus.class);
		if (status == null) {
			throw new IllegalStateException("no query in " + result);
		}
		sendMessage(status.run_number, apiName, result, null);
	}

	/**
	 * 把结果交给 handler; toastInfo 不为空时在主线程吐司
	 */
	protected void sendMessage(int what, String apiName, String result, final String toastInfo) {
		if (handler == null) return;
		// obj is the body (null when there is none), and the API name travels in the data bundle
		// under api_name.
		Message msg = handler.obtainMessage(what, result);
		Bundle bundle = new Bundle();
		bundle.putString("api_name", apiName);
		msg.setData(bundle);
		handler.sendMessage(msg);
		if (!TextUtils.isEmpty(toastInfo) && context != null) {
			// The toast is posted through the handler so it runs on the handler's thread instead
			// of the worker thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					ToastUtil.show(context, toastInfo);
				}
			});
		}
	}
}
