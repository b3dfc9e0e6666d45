/*
 * Builds an Alipay order string from the decoded pkey parts and the order fields, signs it with
 * RSA, and runs PayTask on a background thread. The result string is posted to the handler with
 * the caller's what code. pkey decodes to parts split on "#!". Missing parts become empty strings,
 * and an unusable key gives an empty sign instead of an exception.
 */
package com.alravo.client.zfapi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付: 用服务器下发的 pkey(BASE64 的 partner#!seller#!RSA私钥)生成签名订单交给支付宝,
 * 结果字符串以 msg.what = what 发给 handler(由 PayResult 解析)
 */
public class ZhufuAPI {

	public static void pay(final Context context, final Handler handler, String pkey, final int what, String price,
			String orderNo, String subject, String body, String notifyURL) {
		// For example, a decoded "P#!S#!K" gives P, S and K; a failed decode gives a single empty
		// element.
		String[] keys = decryptBASE64(pkey).split("#!");
		String orderInfo = "partner=\"" + keys[0] + "\"&seller_id=\"" + (keys.length > 1 ? keys[1] : "")
				+ "\"&out_trade_no=\"" + orderNo + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyURL
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
		// The signature covers this exact text, so payInfo must carry orderInfo unchanged.
		String sign = sign(orderInfo, keys.length > 2 ? keys[2] : "");
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		// PayTask.pay blocks, so it runs off the calling thread; context must be an Activity for
		// the cast.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask((Activity) context).pay(payInfo, true);
				// The result reaches the caller on the handler's own looper thread.
				handler.sendMessage(handler.obtainMessage(what, result));
			}
		}).start();
	}

	/**
	 * RSA(SHA1) 签名并 URL 编码; 私钥无效时为空串
	 */
	private static String sign(String content, String privateKey) {
		try {
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			signature.update(content.getBytes("UTF-8"));
			// The signature is Base64 without line breaks, then URL-encoded before it goes inside
			// the quoted field.
			return URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			// Any failure, including a bad or empty key, gives an empty sign.
			return "";
		}
	}

	/**
	 * BASE64 解码为字符串; 失败为空串
	 */
	public static String decryptBASE64(String str) {
		try {
			// Decoding errors also end in an empty string.
			return new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
