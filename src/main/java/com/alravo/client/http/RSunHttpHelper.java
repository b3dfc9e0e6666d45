/*
 * Sends asynchronous form POSTs through the application's Volley queue and turns each reply into
 * calls on an HttpCallBack. Every requestByPost overload fills in defaults and ends in the
 * eight-argument version. That version finds the callback, merges the public parameters with the
 * caller's, and builds a StringRequest. It then either queues the request or, when the device is
 * offline, answers from Volley's disk cache. The "query" object's run_number decides the outcome:
 * success goes to onSucess, other codes go to onFailure, and empty or unparseable bodies go to
 * onError.
 */
package com.alravo.client.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.model.ResponseStatus;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.common.utils.LogUtil;
import com.alravo.common.utils.ToastUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RSunHttpHelper {
    /**
     * Created by getInstance when first needed and returned after that. Each call keeps its
     * request state in its own locals, not in fields.
     */
    private static RSunHttpHelper instance;

    private RSunHttpHelper() {}

    public static RSunHttpHelper getInstance() {
        if (instance == null) {
            synchronized (SunHttpHelper.class) {
                instance = new RSunHttpHelper();
            }
        }
        return instance;
    }

    public void requestByPost(final Context context, final String apiName) {
        requestByPost(context, apiName, null, null, null, true, null);
    }

    /**
     * @param tag 更多维度的区分
     */
    public void requestByPost(final Context context, final String apiName, final String tag) {
        requestByPost(context, apiName, null, null, null, true, tag);
    }

    public void requestByPost(final Context context, final String apiName, final Map<String, String> paramMap) {
        requestByPost(context, apiName, paramMap, null, null, true, null);
    }

    /**
     * Same as the Map overload, but shouldCache is false, so Volley does not write this request's
     * reply to its cache and the offline fallback cannot find it later.
     */
    public void requestByPostWithoutCache(final Context context, final String apiName,
            final Map<String, String> paramMap) {
        requestByPost(context, apiName, paramMap, null, null, true, null, false);
    }

    /**
     * @param tag 更多维度的区分
     */
    public void requestByPost(final Context context, final String apiName, final Map<String, String> paramMap,
            final String tag) {
        requestByPost(context, apiName, paramMap, null, null, true, tag);
    }

    public void requestByPost(final Context context, final String apiName, final Map<String, String> paramMap,
            final HttpCallBack callBackPara) {
        requestByPost(context, apiName, paramMap, null, callBackPara, true, null);
    }

    public void requestByPost(final Context context, final String apiName, final HttpCallBack callBackPara) {
        requestByPost(context, apiName, null, null, callBackPara, true, null);
    }

    public void requestByPost(final Context context, final String apiName, final Map<String, String> paramMap,
            final boolean showToast) {
        requestByPost(context, apiName, paramMap, null, null, showToast, null);
    }

    /**
     * showToast only decides whether run_mess is toasted for a non-success run_number. A non-empty
     * tag selects the three-argument onSucess, so callers can tell apart replies for the same
     * apiName.
     */
    public void requestByPost(final Context context, final String apiName, final Map<String, String> paramMap,
            final HTTP_PROXY httpProxy, final HttpCallBack callBackPara, final boolean showToast, final String tag) {
        requestByPost(context, apiName, paramMap, httpProxy, callBackPara, showToast, tag, true);
    }

    public void requestByPost(final Context context, final String apiName, final Map<String, String> paramMap,
            final HTTP_PROXY httpProxy, final HttpCallBack callBackPara, final boolean showToast, final String tag,
            final boolean shouldCache) {
        // A null context ends the call with no callback, because the callback may itself be the
        // context.
        if (context == null) {
            LogUtil.outLog("context in requestByPost is null");
            return;
        }
        HttpCallBack callBackTemp = null;
        // The callback is callBackPara when given, otherwise the context if it implements
        // HttpCallBack. If neither applies, nothing is sent and no callback fires.
        if (callBackPara == null) {
            if (context instanceof HttpCallBack) {
                callBackTemp = (HttpCallBack) context;
            } else {
                Log.e("sunHttp", "must called with callback parameters");
                return;
            }
        } else {
            callBackTemp = callBackPara;
        }
        final HttpCallBack callBack = callBackTemp;
        String urlTemp = HttpConstants.HOST_URL + apiName;
        // Public parameters go in first, so putAll lets the caller's values replace any public
        // ones with the same key.
        final Map<String, String> paraMapTemp = ParamsUtil.getPublicParams(context);
        if (paramMap != null) {
            paraMapTemp.putAll(paramMap);
        }

        // With OK_HTTP the method returns having sent nothing and called nothing back. A null
        // proxy or VOLLEY takes the Volley path below.
        if (httpProxy == HTTP_PROXY.OK_HTTP) {
            // OK_HTTP 不发起请求
        } else {
            // 异步请求
            StringRequest stringRequest = new StringRequest(Request.Method.POST, urlTemp, new Response.Listener<String>() {

                        @Override
                        public void onResponse(final String response) {
                            // A reply that arrives after its Activity has started finishing is
                            // dropped with no callback.
                            if (checkNoNeedRequest(context)) {
                                return;
                            }
                            // 判断是否应该吐司
                            boolean isShowToast = showToast;
                            if (!TextUtils.isEmpty(response)) {
                                // Only the "query" object decides the outcome. The full body is
                                // handed to the callback unparsed.
                                ResponseStatus responseStatus = HttpResponseHelper.get(response, "query",
                                        ResponseStatus.class);
                                if (responseStatus != null) {
                                    // Any run_number other than HttpResponseCode.SUCCESS is a
                                    // failure, and onFailure receives that code together with
                                    // run_mess.
                                    if (responseStatus.run_number == HttpResponseCode.SUCCESS) {
                                        // 成功
                                        if (TextUtils.isEmpty(tag)) {
                                            callBack.onSucess(apiName, response);
                                        } else {
                                            callBack.onSucess(apiName, response, tag);
                                        }
                                    } else {
                                        // 失败
                                        if (isShowToast) {
                                            ToastUtil.show(context, responseStatus.run_mess);
                                        }
                                        callBack.onFailure(responseStatus.run_number, apiName,
                                                responseStatus.run_mess);
                                    }
                                } else {
                                    // 无法解析出query状态
                                    callBack.onError(apiName, "responseStatus is null");
                                }
                            } else {
                                // 数据为空
                                callBack.onError(apiName, "responseStatus is null");
                            }
                            // Logged after the callbacks, so an exception thrown inside a callback
                            // skips this log.
                            LogUtil.outLog(response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // The net_excep toast here ignores showToast. excep keeps the text
                            // "onError" only when Volley passes a null error.
                            if (checkNoNeedRequest(context)) {
                                return;
                            }
                            String excep = "onError";
                            if (volleyError != null) {
                                excep = volleyError.getLocalizedMessage();
                            }
                            // 提示网络异常
                            ToastUtil.show(context, R.string.net_excep);
                            callBack.onError(apiName, excep);
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // The form body is the merged map, public parameters included.
                    return paraMapTemp;
                }

                @Override
                public String getCacheKey() {
                    // Only the caller's parameters extend the key, sorted by TreeMap. The same
                    // parameters in any order therefore share one cache entry, and public
                    // parameters never change the key. Example: {page=2, id=7} gives the base key
                    // + "?id=7&page=2".
                    return paramMap == null || paramMap.isEmpty() ? super.getCacheKey()
                            : super.getCacheKey() + "?" + generateUrl(new TreeMap<String, String>(paramMap));
                }
            };
            // The Volley tag is the context's simple class name, not the tag parameter.
            // cancelRequest with that name cancels every queued request made from that class.
            stringRequest.setTag(context.getClass().getSimpleName());
            stringRequest.setShouldCache(shouldCache);
            int socketTimeout = 5 * 60 * 1000;// 5min
            // Each attempt may take 300000 ms, with one retry and a backoff multiplier of 1.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            stringRequest.setRetryPolicy(policy);

            // Offline, the request is never queued. A cached body under this request's cache key
            // is delivered as a success. With no cache entry, onError is called, and the
            // net_excep toast shows whatever showToast says.
            if (!NetworkUtil.isNetwork(context)) {
                // This toast appears whenever the device is offline, whatever showToast is. The
                // cache lookup that follows uses the key getCacheKey builds, so it finds bodies
                // stored by earlier online requests with equal caller parameters.
                ToastUtil.show(context, R.string.net_excep);
                // 没网络，调缓存
                if (!responseCache(callBack, stringRequest.getCacheKey(), apiName, tag)) {
                    callBack.onError(apiName, "no network and no cache");
                }
            } else {
                // 请求入队，进行请求，结果回调
                ClientApplication.getHttpQueues().add(stringRequest);
            }
        }
    }

    /**
     * 返回缓存结果
     */
    private boolean responseCache(HttpCallBack callBack, String cacheKey, String apiName, String tag) {
        // An empty cached body counts as a miss, which makes the offline caller report onError.
        String cache = getFromDiskCache(cacheKey);
        if (!TextUtils.isEmpty(cache)) {
            if (TextUtils.isEmpty(tag)) {
                callBack.onSucess(apiName, cache);
            } else {
                callBack.onSucess(apiName, cache, tag);
            }
            return true;
        }
        return false;
    }

    /**
     * 生成url
     */
    public String generateUrl(Map<String, String> map) {
        // Joins entries as key=value pairs separated by "&" in the map's iteration order, then
        // removes the trailing "&". Values are not URL-encoded, and an empty map gives "".
        // Example: {a=1, b=2} becomes "a=1&b=2".
        StringBuffer urlPart = new StringBuffer();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            urlPart.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        if (urlPart.length() > 0) {
            urlPart.deleteCharAt(urlPart.length() - 1);
        }
        return urlPart.toString();
    }

    public boolean checkNoNeedRequest(Context context) {
        // Returns true, meaning the reply is dropped, for a null context or an Activity that is
        // finishing. Any other context gives false.
        if (context == null) {
            LogUtil.outLog("context in http request can not be null");
            return true;
        }
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                LogUtil.outLog("context is finishing");
                return true;
            }
        }
        return false;
    }

    public void cancelRequest(final String tag) {
        // Pass a context's simple class name to cancel the requests that requestByPost tagged for
        // it.
        ClientApplication.getHttpQueues().cancelAll(tag);
    }

    public void requestByGet(final Context context) {

    }
    
    /**
     * 获得硬盘缓存的数据
     */
    private String getFromDiskCache(final String url) {
        String result = null;
        RequestQueue queue = ClientApplication.getHttpQueues();
        // Looks up the Volley cache entry by key and decodes its body bytes with the platform
        // default charset. A missing entry gives null.
        if (queue.getCache().get(url) != null) {
            try {
                result = new String(queue.getCache().get(url).data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * OK_HTTP makes requestByPost send nothing, while VOLLEY and null both use the Volley queue.
     */
    public enum HTTP_PROXY {
        OK_HTTP, VOLLEY
    }
}
