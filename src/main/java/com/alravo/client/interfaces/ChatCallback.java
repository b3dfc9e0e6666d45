package com.alravo.client.interfaces;

public interface ChatCallback {

	/**
	 * 回调
	 * 
	 * @param message 返回msg
	 * 
	 * @param what 行为(0表示正常，1表示返回发送红包界面)
	 */
	void onCallback(String message, int what);

}
