/*
 * Saves and reads back one business id string through SPutil, both under the same wxpay_bizid key.
 */
package com.alravo.client.helper;

import android.content.Context;

import com.alravo.common.utils.SPutil;

public class PayHelper {

    public static void saveWxPayBizId(Context context, String bizId) {

        SPutil.save(context, "wxpay_bizid", bizId);
    }

    public static String getWxPayBizId(Context context) {

        String bizId = SPutil.getString(context, "wxpay_bizid");
        return bizId;
    }
}
