// Stand-in for the Alipay SDK's PayTask: nothing is paid; pay() answers the user-cancelled
// status 6001 (never 9000 "paid" or 8000 "pending") in the form PayResult reads.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		return CANCELLED;
	}
}
