/*
 * Logging helper: the one-argument outLog forwards an empty tag to the two-argument form, whose
 * body is empty.
 */
package com.alravo.client.utils;

/**
 * 输出log的工具类
 * 
 */
public class LogUtil {

	public static final String TAG = "sunUser--";

	public static void outLog(Object result) {
		outLog("", result);
	}

	public static void outLog(String tag, Object result) {
	}
}
