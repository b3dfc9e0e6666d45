/*
 * Fills a WeChat PayReq from fixed app constants, the server's prepayId, a random nonce and the
 * current time, then signs it, registers the app and sends the request. The Context overload only
 * forwards to the other one.
 */
package com.alravo.client.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.weixin.Constants;
import com.weixin.MD5;

import java.util.Random;

/**
 * 微信支付: 用服务器下发的 prepayId 生成签名后的 PayReq 并发给微信
 */
public class WeiXinAPI {

	public static void genPayReq(Context context, PayReq req, String prepayId, IWXAPI api) {
		genPayReq(req, prepayId, api);
	}

	public static void genPayReq(PayReq req, String prepayId, IWXAPI api) {
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		// The nonce is the digest of a random number from 0 to 9999.
		req.nonceStr = MD5.getMessageDigest(String.valueOf(new Random().nextInt(10000)).getBytes());
		// Whole seconds since the epoch.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// 参数按字典序拼接后加 key 做 MD5 大写
		String signStr = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + Constants.API_KEY;
		// The signature is the uppercased digest of the ordered string, so changing any request
		// field after this line invalidates it.
		req.sign = MD5.getMessageDigest(signStr.getBytes()).toUpperCase();
		api.registerApp(req.appId);
		api.sendReq(req);
	}
}
