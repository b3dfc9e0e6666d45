/*
 * Base for HTTP clients, where the doPost, doPostWithCache and doGet overloads fill in defaults
 * and pass everything to the abstract doRequest that a subclass implements. The POST overloads
 * reach the request through one private doPost, which always passes a null host URL. The GET
 * overloads pass no callback and no caching, so GET results can only come back through the
 * CommonHandler. getPublicParams lets a subclass supply parameters common to requests.
 */
package com.example.chi.commenlib.http;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * http请求类
 */

public abstract class HttpHelper {

	/**
	 * Static slot for a single instance that subclasses can reach; this class never assigns it.
	 */
	protected static HttpHelper instance = null;

	/**
	 * Created per object, so each HttpHelper instance holds its own pool of five threads.
	 */
	protected ExecutorService executorService = Executors.newFixedThreadPool(5);

	/**
	 * Gets null for callBack, hostUrl, map or sunHandler from different overloads here, so
	 * implementations receive those nulls.
	 */
	public abstract void doRequest(Context context, HttpCallBack callBack, String hostUrl, String apiName,
							   Map<String, String> map, boolean withCache, IHttpTask.REQUEST_TYPE type, CommonHandler sunHandler);

	public void doPost(Context context, String apiName) {
		doPost(context, null, apiName, null, false, null);
	}

	public void doPost(Context context, String apiName, Map<String, String> parasMap) {
		doPost(context, null, apiName, parasMap, false, null);
	}

	public void doPost(Context context, String apiName, Map<String, String> parasMap, CommonHandler sunHandler) {
		doPost(context, null, apiName, parasMap, false, sunHandler);
	}

	public void doPost(Context context, HttpCallBack callBack, String apiName) {
		doPost(context, callBack, apiName, null, false, null);
	}

	public void doPost(Context context, HttpCallBack callBack, String apiName, Map<String, String> parasMap) {
		doPost(context, callBack, apiName, parasMap, false, null);
	}
	
	public void doPostWithCache(Context context, HttpCallBack callBack, String apiName) {
		doPost(context, callBack, apiName, null, true, null);
	}

	public void doPostWithCache(Context context, HttpCallBack callBack, String apiName, Map<String, String> parasMap) {
		doPost(context, callBack, apiName, parasMap, true, null);
	}

	public void doPostWithCache(Context context, String apiName, Map<String, String> parasMap) {
		doPost(context, null, apiName, parasMap, true, null);
	}

	public void doPostWithCache(Context context, String apiName) {
		doPost(context, null, apiName, null, true, null);
	}

	/**
	 * Single POST path: every public doPost and doPostWithCache overload ends here with the host
	 * URL left null.
	 */
	private void doPost(Context context, HttpCallBack callBack, String apiName,
						Map<String, String> parasMap, boolean withCache, CommonHandler sunHandlerParams) {
		doRequest(context, callBack, null, apiName, parasMap, withCache,
				IHttpTask.REQUEST_TYPE.POST,sunHandlerParams);
	}

	/**
	 *
	 * @param context
	 * @param running_hostUrl  服务器地址
	 * @param apiName 		  比如："msg/getUserMessageList"
	 * @param map
	 * @param sunHandler	  请求回调
	 */
	public void doGet(Context context, String running_hostUrl, String apiName,
						Map<String, String> map, CommonHandler sunHandler) {
		// Passes the given host URL, whereas the other doGet passes null.
		doRequest(context, null, running_hostUrl, apiName, map, false,
				IHttpTask.REQUEST_TYPE.GET,sunHandler);
	}

	/**
	 *
	 * @param context
	 * @param apiName		比如："msg/getUserMessageList"
	 * @param parasMap
	 * @param sunHandler	请求回调
	 */
	public void doGet(Context context, String apiName, Map<String, String> parasMap, CommonHandler sunHandler) {
			doRequest(context, null, null, apiName, parasMap, false,
					IHttpTask.REQUEST_TYPE.GET,sunHandler);
	}

	public abstract Map<String, String> getPublicParams(Context context);
}
