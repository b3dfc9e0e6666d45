/*
 * Sends HTTP requests on a shared five-thread pool and routes each reply to a Handler that calls a
 * SunHttpCallBack. Every doPost and doPostWithCache overload funnels into doRequestForSun as a
 * POST with the public parameters added; they differ only in the cache flag, the parameters and an
 * optional custom handler. The two doGet overloads go through doRequest, which adds no public
 * parameters and builds an HttpTaskSimple. Both paths resolve the callback first, using the
 * context when it implements SunHttpCallBack, and drop the request with a log line when there is
 * none. The helper is a lazily created singleton, so all callers share one pool.
 */
package com.alravo.client.http_new;

import android.content.Context;
import android.text.TextUtils;

import com.alravo.client.http.ParamsUtil;
import com.alravo.common.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 发送网络请求主要的工具类
 */
public class HttpHelper {

	/**
	 * Volatile so that a thread skipping the lock in getInstance never sees a partly constructed
	 * instance.
	 */
	private static volatile HttpHelper instance;
	private ExecutorService executorService;

	private HttpHelper() {
		// At most five requests run at once; further tasks wait in the fixed pool's unbounded
		// queue.
		executorService = Executors.newFixedThreadPool(5);
	}

	/**
	 * The null test runs before the lock and is repeated inside it.
	 */
	public static HttpHelper getInstance() {
		if (instance == null) {
			synchronized (HttpHelper.class) {
				if (instance == null) {
					instance = new HttpHelper();
				}
			}
		}
		return instance;
	}

	public void doPost(Context context, String apiName, Map<String, String> parasMap) {
		doPost(context, null, apiName, parasMap, false, null);
	}
	
	/**
	 * The supplied handler replaces the default one, yet a callback must still resolve from the
	 * context or the request is dropped before the handler is used.
	 */
	public void doPost(Context context, String apiName, Map<String, String> parasMap,SunHandler sunHandler) {
		doPost(context, null, apiName, parasMap, false, sunHandler);
	}

	public void doPost(Context context, String apiName) {
		doPost(context, null, apiName, null, false, null);
	}

	public void doPost(Context context, SunHttpCallBack callBack, String apiName, Map<String, String> parasMap) {
		doPost(context, callBack, apiName, parasMap, false, null);
	}

	public void doPost(Context context, SunHttpCallBack callBack, String apiName) {
		doPost(context, callBack, apiName, null, false, null);
	}

	/**
	 * Same as the matching doPost, except that the task's withCache flag is true.
	 */
	public void doPostWithCache(Context context, SunHttpCallBack callBack, String apiName) {
		doPost(context, callBack, apiName, null, true, null);
	}
	
	public void doPostWithCache(Context context, SunHttpCallBack callBack, String apiName, Map<String, String> parasMap) {
		doPost(context, callBack, apiName, parasMap, true, null);
	}
	
	public void doPostWithCache(Context context, String apiName, Map<String, String> parasMap) {
		doPost(context, null, apiName, parasMap, true, null);
	}

	public void doPostWithCache(Context context, String apiName) {
		doPost(context, null, apiName, null, true, null);
	}

	private void doPost(Context context, SunHttpCallBack callBack, String apiName, Map<String, String> parasMap, boolean withCache,
	                    SunHandler sunHandlerParams) {
        // Every POST path sets hasSystemMap to true and passes no host, so setHostUrl is never
        // called on this path.
        doRequestForSun(context, callBack, null, apiName, parasMap, withCache, IHttpTask.REQUEST_TYPE.POST, true, sunHandlerParams);
	}

    /**
     * 发送http网络请求
     *
     * @param context 发起请求的上下文
     * @param callBack 请求返回的接口
     * @param hostUrl 请求的主机地址,为空使用系统默认
     * @param apiName 请求的接口名字,需要通过/替换后续,例如 门派开放API v1.0.0_001 IntfApiReg.do 替换为v1.0.0/001/IntfApiReg.do
     * @param parasMap 发送的参数集合
     * @param withCache 本次请求是否带缓存
     * @param requestType 请求的类型GET或者是POST
     * @param hasSystemMap 是否加上系统默认的参数头
     * @param sunHandlerParams 请求返回后的处理方式,因为有些是动画效果,所以这里进行自定义
     */
    private void doRequestForSun(Context context, SunHttpCallBack callBack, String hostUrl, String apiName, Map<String, String> parasMap,
	                   boolean withCache, IHttpTask.REQUEST_TYPE requestType, boolean hasSystemMap, SunHandler sunHandlerParams) {
        // An explicit callback wins, and the context is used as the callback only when none was
        // passed.
        if (callBack == null && context instanceof SunHttpCallBack) {
			callBack = (SunHttpCallBack) context;
        }

        // With no callback the method logs and returns, so nothing is sent and the caller gets no
        // reply at all.
        if (callBack == null) {
            LogUtil.outLog("context " + context + "must impleation SunHttpCallBack interface");
            return;
        }

        SunHandler handler;
        // Built on the calling thread, so the default Handler constructor binds it to that
        // thread's Looper, and calling from a thread without a Looper fails here.
        if (sunHandlerParams == null) {
            handler = new SunHandler(context, callBack);
        } else {
            handler = sunHandlerParams;
        }

        // Without system parameters the caller's map, possibly null, goes to the task unchanged.
        Map<String, String> paramsMapTemp = parasMap;
        // The public parameters come first and putAll copies the caller's entries over them; with
        // public {a=1} and caller {a=2, b=3} the task gets {a=2, b=3}. The caller's map is only
        // read.
        if (hasSystemMap) {
            //添加固定的参数
            paramsMapTemp = ParamsUtil.getPublicParams(context);
            if (parasMap != null) {
                paramsMapTemp.putAll(parasMap);
            }
        }

        SunHttpTask httpTask = new SunHttpTask(context, apiName, paramsMapTemp, handler);
        if (!TextUtils.isEmpty(hostUrl)) {
            //如果指定了主机地址
            httpTask.setHostUrl(hostUrl);
        }

        httpTask.setWithCache(withCache);

        // 请求方式
        if (requestType == IHttpTask.REQUEST_TYPE.GET)
            httpTask.setRequestType(IHttpTask.REQUEST_TYPE.GET);

		// Any type other than GET keeps the task's default. The task runs on a pool thread, so
		// this method returns before the request completes.
		executorService.execute(httpTask);
	}

    /**
     * The GET path uses the same callback check as doRequestForSun, but it does not pass the
     * resolved callback on, adds no public parameters and hands the given handler to the task
     * unchanged.
     */
    private void doRequest(Context context, SunHttpCallBack callBack, String hostUrl, String apiName, Map<String, String> parasMap,
                                 boolean withCache, IHttpTask.REQUEST_TYPE requestType, SunHandler handler) {
        if (callBack == null && context instanceof SunHttpCallBack) {
            callBack = (SunHttpCallBack) context;
        }

        if (callBack == null) {
            LogUtil.outLog("context " + context + "must impleation SunHttpCallBack interface");
            return;
        }

        HttpTaskSimple httpTask = new HttpTaskSimple(context, apiName, parasMap, handler);
        if (!TextUtils.isEmpty(hostUrl)) {
            //如果指定了主机地址
            httpTask.setHostUrl(hostUrl);
        }

        httpTask.setWithCache(withCache);

        // 请求方式
        if (requestType == IHttpTask.REQUEST_TYPE.GET) {
            httpTask.setRequestType(IHttpTask.REQUEST_TYPE.GET);
        }

        executorService.execute(httpTask);
    }

    /**
     * 发起get请求
     * @param context
     * @param hostUrl
     * @param apiName
     * @param parasMap
     * @param sunHandlerParams
     */
    public void doGet(Context context, String hostUrl, String apiName, Map<String, String> parasMap, SunHandler sunHandlerParams) {
        // No callback is passed, so the context itself must implement SunHttpCallBack or the
        // request is dropped.
        doRequest(context, (SunHttpCallBack)null, hostUrl, apiName, parasMap, false, IHttpTask.REQUEST_TYPE.GET,sunHandlerParams);
    }

    /**
     * 发起get请求
     * @param context
     * @param apiName
     * @param parasMap
     * @param sunHandlerParams
     */
    public void doGet(Context context, String apiName, Map<String, String> parasMap, SunHandler sunHandlerParams) {
        doRequest(context, (SunHttpCallBack)null, null, apiName, parasMap, false, IHttpTask.REQUEST_TYPE.GET,sunHandlerParams);
    }
}
