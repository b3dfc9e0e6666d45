/*
 * Enum tying three password actions to the string codes "1", "2" and "3".
 */
package com.alravo.client.constants;

public enum PwdSettingType {

	BIND_PHONE("1"),SETTING_PWD("2"),RESETTING_PWD("3");
	
	private String pwdType;
	
	private PwdSettingType(String pwdType){
		this.pwdType = pwdType;
	}
	
}
