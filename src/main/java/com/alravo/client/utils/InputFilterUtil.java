/*
 * Provides an InputFilter for numeric text fields. It rejects a leading 0 or '.', allows only one
 * decimal point, limits the number of decimal places, and rejects values above a maximum with a
 * toast. Returning "" rejects the typed text; returning source accepts it unchanged.
 */
package com.alravo.client.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.alravo.client.ClientApplication;
import com.alravo.common.utils.LogUtil;
import com.alravo.common.utils.ToastUtil;

public class InputFilterUtil {

	private static final String TAG = "InputFilter";

	/**
	 * 数字输入小数点后位数过滤器
	 * 
	 */
	public static class NumberInput2PointFilter implements InputFilter {

		// 允许输入的最大的数值
		private Double MAX_VALUE = 99999999.0;
		// 小数点后的位数
		private int PONTINT_LENGTH = 2;

		private String tip = "输入数字大于最大值";

		/**
		 * max_value is the largest accepted number, point_length the allowed digits after the
		 * point, and tip the toast shown when the maximum is exceeded.
		 */
		public NumberInput2PointFilter(Double max_value, int point_length, String tip) {
			this.MAX_VALUE = max_value;
			this.PONTINT_LENGTH = point_length;
			this.tip = tip;
		}

		/**
		 * Defaults to no practical maximum and two decimal places.
		 */
		public NumberInput2PointFilter()
		{
			this(Double.MAX_VALUE, 2, "输入数字大于最大值");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			String dValue = dest.toString();
			LogUtil.outLog(TAG, "source :" + source.toString() + ",start :" + start + ",end :" + end + ",dest :" + dest.toString() + ",dstart :" + dstart + ",dend :" + dend);
			// Empty source means a deletion, which is always let through.
			if (TextUtils.isEmpty(source.toString())) {
				source = "";
			} else if ((TextUtils.isEmpty(dValue) || dstart == 0) && (source.toString().startsWith("0") || source.toString().startsWith("."))) {
				// 开头不允许输入 0 或小数点
				source = "";
			} else {
				// If the text already has a point, a second one is rejected.
				if (dValue.contains(".")) {
					if (source.toString().contains(".")) {
						source = "";
						return source;
					}
					int index = dValue.indexOf(".");
					// len counts the point plus the digits after it. For dest "12.34", index is 2
					// and len is 3; with 2 allowed places, 3 > 2 and a cursor after the point
					// rejects more digits. Digits before the point remain allowed.
					int len = dValue.length() - index;
					LogUtil.outLog(TAG, "index :" + index + ",len :" + len);
					if (len > PONTINT_LENGTH && dstart > index) {
						source = "";
						return source;
					}
				}
				// Splices source into dest at dstart..dend and parses the result; for dest "12"
				// with "5" typed at the end, this gives 125. parseDouble throws on non-numeric
				// text, so the field should only accept digits and '.'.
				double value = Double.parseDouble(dValue.substring(0, dstart) + source.toString() + dValue.substring(dend));
				if (value > MAX_VALUE) {
					// The toast uses the application context because the filter holds no view or
					// activity.
					ToastUtil.show(ClientApplication.context, tip);
					source = "";
				}
			}
			return source;
		}
	}
}
