// Stand-in for the WeChat SDK's BaseResp: the answer WeChat hands back to an IWXAPIEventHandler.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public abstract int getType();
}
