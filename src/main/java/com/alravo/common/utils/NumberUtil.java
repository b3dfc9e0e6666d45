/*
 * Formats numeric strings for display: prices with exactly two decimals, and large amounts in
 * units of 万. Empty or unparseable input falls back to "0".
 */
package com.alravo.common.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 数字相关的工具
 * 
 * 
 */
public class NumberUtil {
	/** 获取格式化后2位的小数 */
	public static String format2Points(double price2Deal) {
		// Uses the default locale's number format; with grouping off, 1234.5 gives "1234.50".
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setMaximumFractionDigits(2);
		format.setMinimumFractionDigits(2);
		// 设置数字取整舍入为四舍五入法
		format.setRoundingMode(RoundingMode.HALF_UP);
		format.setGroupingUsed(false);
		String result = format.format(price2Deal);
		return result;
	}

	public static String format2Points(String price2Deal) {
		String result = "0";
		if (TextUtils.isEmpty(price2Deal)) {
			return result;
		}
		try {
			// Non-numeric text throws here and yields "0".
			double dealingNum = Double.parseDouble(price2Deal);
			result = NumberUtil.format2Points(dealingNum);
		} catch (Exception e) {
			return result;
		}
		return result;
	}

	public static String shortMoney(String moneyPra) {
		if (TextUtils.isEmpty(moneyPra)) {
			moneyPra = "0";
			return moneyPra;
		}
		try {
			// parseInt rejects decimal strings such as "12000.5", so they become "0". Values below
			// 10000 are returned unchanged. 15000 becomes "1.5万", 12345 becomes "1.2万", and 10000
			// becomes "1万", because #.# drops a trailing zero.
			if (Integer.parseInt(moneyPra) >= 10000) {
				double money = Double.parseDouble(moneyPra) * 0.0001;
				DecimalFormat df = new DecimalFormat("#.#");
				moneyPra = df.format(money)+"万";
			}
		} catch (Exception e) {
			e.printStackTrace();
			moneyPra = "0";
			return moneyPra;
		}
		return moneyPra;
	}
}
