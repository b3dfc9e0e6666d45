/*
 * Holds one static string constant containing a contact phone number.
 */
package com.alravo.client.nurse_gohome;

/**
 * 
 * 常量
 * 
 */
public class NurseContants {

	public static final String PHONE = "010-12345678";
	
}
