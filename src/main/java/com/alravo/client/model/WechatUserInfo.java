/*
 * Holds user profile data in public fields: ids, nickname, an integer sex code, location strings
 * and a list of privilege strings.
 */
package com.alravo.client.model;

import java.util.List;

public class WechatUserInfo {
	
	public String openid;
	public String nickname;
	public int sex;
	public String province;
	public String city;
	public String country;
	public String headimgurl;
	public List<String> privilege;
	public String unionid;
	
}
