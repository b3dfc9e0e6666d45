/*
 * Carries a single public gold coin count, held as a String.
 */
package com.alravo.client.model;

public class SunScoreBean {

	//金币
	public String gold_num;

}
