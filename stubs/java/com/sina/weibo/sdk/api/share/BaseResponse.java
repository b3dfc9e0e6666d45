// Stand-in for the Weibo SDK's BaseResponse: the result of a share (errCode, errMsg).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
	public String errMsg;
}
