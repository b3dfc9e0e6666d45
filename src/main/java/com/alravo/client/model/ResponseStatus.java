/*
 * Holds a public code and message pair; run_number starts at 0 and run_mess starts null.
 */
package com.alravo.client.model;

/**
 * 数据返回基类
 * 
 */
public class ResponseStatus {
	public int run_number;
	public String run_mess;
}
