/*
 * Posts a multipart request off the main thread. The constructor resolves the URL, appends one
 * file pair per local path and starts the task at once. doInBackground sends the request through
 * SunHttpHelper, and onPostExecute hands the string to the callback on the main thread.
 */
package com.alravo.client.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.alravo.client.http.HttpConstants;
import com.alravo.client.http.SunHttpHelper;
import com.alravo.client.interfaces.Callback;

import java.util.List;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 异步 multipart 请求: 名为 file 的参数按本地路径作为文件上传, 结果(失败为 null)在主线程回调
 */
public class AaynctaskUtil extends AsyncTask<Void, Void, String> {

	private String url;
	private List<NameValuePair> params;
	private Callback<String> callback;

	public AaynctaskUtil(Context context, String path, List<NameValuePair> params, Callback<String> callback) {
		this(context, path, params, null, callback);
	}

	/**
	 * paths 中每个路径作为一个 file 参数上传
	 */
	public AaynctaskUtil(Context context, String path, List<NameValuePair> params, List<String> paths,
			Callback<String> callback) {
		this.url = getUrl(path);
		this.params = params;
		this.callback = callback;
		if (paths != null) {
			for (String p : paths) {
				// Each path adds another pair named file, so several files share one parameter
				// name; the caller's list is changed in place.
				params.add(new NameValuePair("file", p));
			}
		}
		// The task runs as soon as the object is built, and an AsyncTask can be executed only
		// once.
		execute();
	}

	/**
	 * 相对路径在 JAVAURLSOCIAL 下; 老的 php 接口在 /api/v6/ 下
	 */
	static String getUrl(String path) {
		// Example: "user/info.php" and "/user/info.php" both give HOST_URL +
		// "/api/v6/user/info.php"; "user/info" gives JAVAURLSOCIAL + "user/info".
		if (path.endsWith(".php")) {
			return HttpConstants.HOST_URL + "/api/v6/" + (path.startsWith("/") ? path.substring(1) : path);
		}
		return HttpConstants.JAVAURLSOCIAL + path;
	}

	@Override
	protected String doInBackground(Void... voids) {
		return SunHttpHelper.PostFileByHttp(url, params);
	}

	@Override
	protected void onPostExecute(String result) {
		if (callback != null) {
			callback.onCallback(result);
		}
	}
}
