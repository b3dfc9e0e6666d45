/*
 * Carries a number and a message as two public fields; run_number reads as 0 until assigned.
 */
package com.alravo.client.model;

/**
 * 
 * @Title:QueryBean
 * @Description:排队传送数据
 */
public class QueryBean {

	public int run_number;
	public String run_mess;

}
