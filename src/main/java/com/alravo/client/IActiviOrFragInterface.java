/*
 * Declares setup hooks plus callbacks for business responses, business errors and onLoginOnOther.
 */
package com.alravo.client;

public interface IActiviOrFragInterface {
	
	void initView();
	void initLogic();
	void onBusinessResponse(String url,int code);
	void onBusinessError(String url,int code);
	void onLoginOnOther(int code , String msg);

}
