// Stand-in for the WeChat SDK's WXAPIFactory: WeChat is never installed; a sign-in or pay request
// comes straight back to the app's wxapi entry screen as cancelled by the user.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	private static final String EXTRA_TYPE = "wx_standin_type";
	private static final String EXTRA_ERR = "wx_standin_err";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				// Always false in this stub, unlike the WeChat SDK, which checks whether WeChat is
				// on the device.
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (context == null || req == null) return false;
				// Unlike the WeChat SDK, which hands requests to WeChat, this stub opens the app's
				// own entry screen with a user-cancel code.
				String screen = req.getType() == 5 ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
				Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + screen))
						.putExtra(EXTRA_TYPE, req.getType()).putExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_USER_CANCEL)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
					return true;
				} catch (RuntimeException e) {
					return false;
				}
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) return false;
				int type = intent.getIntExtra(EXTRA_TYPE, 0);
				BaseResp resp = type == 5 ? new PayResp() : type == 2 ? new SendMessageToWX.Resp() : new SendAuth.Resp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_USER_CANCEL);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
