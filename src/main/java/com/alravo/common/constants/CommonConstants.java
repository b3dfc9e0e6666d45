/*
 * Holds a single compile-time debug switch, set to false.
 */
package com.alravo.common.constants;

/**
 * 常量类
 * 
 */
public class CommonConstants {
	public final static boolean DEBUG = false;
}
