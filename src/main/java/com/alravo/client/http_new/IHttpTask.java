/*
 * Contract for request tasks run on HttpHelper's pool: a Runnable that handles the response body.
 */
package com.alravo.client.http_new;

public interface IHttpTask extends Runnable {

    /**
     * 5 × 60 × 1000 = 300000 milliseconds.
     */
    public static final int TIME_OUT = 5 * 60 * 1000;

    /**
     * 这里需要注意的是，如果处理失败或者请求失败。一定要爆出异常,否者需要自己发消息进去
     * @param result
     */
    void handleResponseData(String result);

    public enum REQUEST_TYPE {
        GET, POST;
    }
}
