/*
 * Adds doubles through BigDecimals built from their decimal strings, so add(0.1, 0.2) returns 0.3
 * rather than 0.30000000000000004.
 */
package com.alravo.client.activity.tools;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 */
public class ArithUtil {

	/**
	 * 精确加法
	 */
	public static double add(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}
}
