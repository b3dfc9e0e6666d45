/*
 * Receives WeChat SDK callbacks for login, share and incoming messages. The intent is passed to
 * the IWXAPI, which calls onReq or onResp. A successful auth response starts a chain of requests:
 * the code is exchanged for an access token, the token and openid fetch the user profile, and the
 * user is registered through UserHelper. The accessToken field carries the token between those
 * steps.
 */
package com.alravo.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alravo.client.R;
import com.alravo.client.http.HttpResponseHelper;
import com.alravo.client.http_new.HttpHelper;
import com.alravo.client.http_new.SunHandler;
import com.alravo.client.http_new.SunHttpCallBack;
import com.alravo.client.model.WeChatAuthInfo;
import com.alravo.client.model.WechatUserInfo;
import com.alravo.client.user.LoginType;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.common.utils.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, SunHttpCallBack{
	
	/**
	 * A final field set from a literal is a constant, which is what lets it serve as a case label
	 * in onSucess.
	 */
	private final String wechatAccessTokenApi = "/sns/oauth2/access_token";
	/**
	 * 获取用户属性
	 */
	public static final String WECHAT_USER_INFO = "/sns/userinfo";

	/**
	 * Static, so it is shared across instances; onNewIntent relies on onCreate having assigned it
	 * first.
	 */
	private static IWXAPI wechatApi; 
	private String wechatHostUrl = "https://api.weixin.qq.com";
	
	private String accessToken;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
		
		wechatApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wechatApi.registerApp("YOUR_WECHAT_APP_ID");
		// Dispatches the launching intent to onReq or onResp on this activity.
		wechatApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new one.
		setIntent(intent);
		wechatApi.handleIntent(intent, this);
	}
	/**
	 * 获取微信授权的access_token
	 * @param code
	 */
	private void getAccessToken(String code){
		Map<String,String> map = new HashMap<String, String>();
		map.put("appid", "YOUR_WECHAT_APP_ID");
		map.put("secret", "YOUR_WECHAT_APP_SECRET");
		map.put("code", code);
		map.put("grant_type", "authorization_code");
		// Sends a GET to the host plus path with the map as query parameters; the handler reads
		// the response string from msg.obj.
		HttpHelper.getInstance().doGet(this,wechatHostUrl, wechatAccessTokenApi, map, new SunHandler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = (String) msg.obj;
				WeChatAuthInfo authInfo = HttpResponseHelper.get(result, WeChatAuthInfo.class);
				// Success means the response parsed and errcode is empty; otherwise a toast is
				// shown and the activity closes.
				if(authInfo != null&&TextUtils.isEmpty(authInfo.errcode)){
					accessToken = authInfo.access_token;
					getWechatUserInfo(accessToken, authInfo.openid);
				}else{
					ToastUtil.show(WXEntryActivity.this, "获取token失败,请重试!");
					finish();
				}
			}
		});
	}
	/**
	 * 获取微信个人信息
	 * @param accessToken
	 * @param openid
	 */
	private void getWechatUserInfo(String accessToken,String openid){
		Map<String,String> map = new HashMap<String, String>();
		map.put("access_token", accessToken);
		map.put("openid", openid);
		
		HttpHelper.getInstance().doGet(this,wechatHostUrl, WECHAT_USER_INFO, map, new SunHandler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// A null response only shows a toast, and the activity stays open.
				if(msg.obj != null){
					String result = (String) msg.obj;
					// The parsed unionid, nickname and avatar URL are registered together with the
					// stored token, using LoginType.WECHAT.
					WechatUserInfo userInfo = HttpResponseHelper.get(result, WechatUserInfo.class);
					//保存用户信息
					UserHelper.getInstance().registerToMyself(WXEntryActivity.this, userInfo.unionid, accessToken, LoginType.WECHAT,userInfo.nickname,userInfo.headimgurl);
				}else{
					ToastUtil.show(WXEntryActivity.this, "获取微信用户信息失败,请重试!");
				}
			}
		});
		
	}
	
	
	@Override
	public void onReq(BaseReq req) {
		// A type 4 request is cast to ShowMessageFromWX.Req; types other than 3 and 4 are ignored.
		switch (req.getType()) {
		case 3:
			goToGetMsg();		
			break;
		case 4:
			goToShowMsg((ShowMessageFromWX.Req) req);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Denial and cancel both close with the same toast; any other error code closes with a
		// generic toast.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			//用户拒绝授权
			//关闭当前界面
			this.finish();
			ToastUtil.show(this, "您已拒绝授权");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			//用户取消
			this.finish();
			ToastUtil.show(this, "您已拒绝授权");
			break;
		case BaseResp.ErrCode.ERR_OK:
			//授权返回的type是SendAuth.Resp
			if(resp.getType() == 5){ //支付
				
			}
			else if(resp.getType() == 2){ //分享
				// Broadcasts share success through ShareHelper, then closes.
				ShareHelper.getInstance().sendShareSucessBroadcast(WXEntryActivity.this, "11");
				ToastUtil.show(WXEntryActivity.this, "分享成功");
				WXEntryActivity.this.finish();
			}else if(resp.getType()==1){ //授权
				ToastUtil.show(WXEntryActivity.this, "授权成功");
				// Only an auth response is cast to SendAuth.Resp to read its one-time code.
				String code = ((SendAuth.Resp) resp).code;
				getAccessToken(code);
			}else{
				// This branch shows a toast but leaves the activity open.
				ToastUtil.show(this, "其他操作成功");
			}
			
			break;
		default:
			this.finish();
			ToastUtil.show(this, "未知授权异常");
			break;
		}
	}

	private void goToGetMsg() {
		
	}
	
	private void goToShowMsg(ShowMessageFromWX.Req showReq) {
		WXMediaMessage wxMsg = showReq.message;		
		// The cast needs the message's mediaObject to be a WXAppExtendObject, or it throws
		// ClassCastException.
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
		
		StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
		msg.append("description: ");
		msg.append(wxMsg.description);
		msg.append("\n");
		msg.append("extInfo: ");
		msg.append(obj.extInfo);
		msg.append("\n");
		msg.append("filePath: ");
		msg.append(obj.filePath);
		
		this.finish();
	}

	@Override
	public void onSucess(String apiName, String result) {
		switch (apiName) {
		case wechatAccessTokenApi:
			//微信授权
			break;

		}
	}

	@Override
	public void onFailure(String apiName, int responseCode, String result) {
		switch (apiName) {
		case "/api/auth/v1/login/oauth":
			break;
		}
	}
}
