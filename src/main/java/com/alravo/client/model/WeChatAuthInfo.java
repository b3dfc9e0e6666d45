/*
 * Holds a token response in public fields: tokens, expiry, scope, ids and error code.
 */
package com.alravo.client.model;

public class WeChatAuthInfo {

	public String access_token;
	public int expires_in;
	public String openid;
	public String scope;
	public String errcode;
	public String refresh_token;
	public String unionid;
}
