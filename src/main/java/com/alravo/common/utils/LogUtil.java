/*
 * Logging calls that discard every message; the one-argument form forwards to the empty
 * two-argument one.
 */
package com.alravo.common.utils;

/**
 * 日志打印工具类（当前不输出日志）
 * 
 */
public class LogUtil {
	public static final String TAG = "sunUser--";

	public static void outLog(String id, Object msg) {
	}

	public static void outLog(Object msg) {
		outLog("", msg);
	}

}
