/*
 * Wraps the WeChat SDK for sign-in requests and webpage sharing through one lazily created shared
 * helper. Each login or share call creates and registers a fresh IWXAPI with the caller's context
 * before sending. setOnNewIntent hands a returning intent to whichever API object was created
 * last, so it does nothing until a login or share has run in this process. The share overloads
 * funnel into the seven-argument share. That method either calls shareAll at once with the
 * resource icon, or first fetches the photo through ImageUtil and calls shareAll from a Handler
 * callback. shareAll builds a webpage message with a thumbnail and sends it to a chat or the
 * timeline.
 */
package com.alravo.client.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alravo.client.R;
import com.alravo.common.utils.ImageUtil;
import com.alravo.common.utils.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信第三方登陆与分享助手
 * 
 * @category 与微信对接第三方登陆
 */
public class WeChatHelper {

	/**
	 * Shared helper, created on the first getInstance call; the constructor sets no state.
	 */
	private static WeChatHelper instance;
	/**
	 * Null until a login or share runs, then replaced on every such call.
	 */
	private IWXAPI wechatApi;

	public static WeChatHelper getInstance() {
		if (instance == null) {
			synchronized (WeChatHelper.class) {
				instance = new WeChatHelper();
			}
		}
		return instance;
	}

	private WeChatHelper() {
	}

	/**
	 * 初始化微信API
	 */
	private void initWeChatApi(Context context) {
		// Runs at the start of each login and share, so the API is always bound to the context of
		// the current call.
		wechatApi = WXAPIFactory.createWXAPI(context, WechatConstants.APP_ID, false);
        // 将该app注册到微信
		wechatApi.registerApp(WechatConstants.APP_ID);
	}
	
	/**
	 * 微信第三方登陆
	 */
	public void initWechatLogin(Context context) {
		// Must run before sendReq, otherwise wechatApi is still null on a first sign-in.
		initWeChatApi(context);
		SendAuth.Req req = new SendAuth.Req();
        // The scope asks WeChat for permission to read the user's profile.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // The reply arrives later as an intent, which setOnNewIntent passes to the SDK.
        wechatApi.sendReq(req);
	}
	
	/**
	 * 分享
	 */
	public void share(final Context context,final String title,final String text,final String linkUrl,final boolean isToFriendsCircle){
		// No photo URL is passed, so the seven-argument share goes straight to shareAll with the
		// bundled icon.
		share( context, title, text, linkUrl, R.drawable.icon, null, isToFriendsCircle);
	}
	
	/**
	 * 分享
	 */
	public void share(final Context context,final String title,final String text,final String linkUrl,final String sharePhoUrl,final boolean isToFriendsCircle){
		// Icon id 0 is passed, so the thumbnail is expected to come from the photo fetched through
		// sharePhoUrl.
		share( context, title, text, linkUrl, 0, sharePhoUrl, isToFriendsCircle);
	}
	
	/**
	 * 分享：这里的icon不是微信的图标
	 */
	public void share(final Context context,final String title,final String text,final String linkUrl,final int iconId, final String sharePhoUrl,final boolean isToFriendsCircle){
		// 再去判断资源icon和参数图片，如果参数图片为null,那么，就去资源文件下加载图标
		if (TextUtils.isEmpty(sharePhoUrl)) {
			// A null or empty URL means a null bitmap, so shareAll decodes iconId for the
			// thumbnail.
			shareAll( context, title,  text,  linkUrl,iconId, null, isToFriendsCircle);
		} else {
			// 加载网络图片
			ImageUtil.getBitmap(ImageUtil.getSpecSizeUrl(sharePhoUrl, 125, 125),
					new Handler() {
						// This Handler binds to the looper of the thread calling share, so share
						// must run on a thread with a Looper, and shareAll then runs on that same
						// thread.
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							// 1 表示图片加载成功
							if (msg.what == 1) {
								// A what of 1 carries the loaded Bitmap in obj; any other value
								// only shows a toast, and nothing is shared.
								Bitmap bitmap = (Bitmap) msg.obj;
								shareAll( context, title,  text,  linkUrl,iconId, bitmap, isToFriendsCircle);
							} else {
								ToastUtil.show(context, "分享图片资源错误");
							}
						}
					});
		}
	}
	
	/**
	 * 最终的分享函数
	 */
	public void shareAll(final Context context,final String title,final String text,final String linkUrl,final int iconId,final Bitmap bitmap,final boolean isToFriendsCircle){
		// If WeChat is not installed, only a toast is shown and no request is sent.
		initWeChatApi(context);
		if(!wechatApi.isWXAppInstalled()){
			ToastUtil.show(context, "您暂未安装微信");
		}else{
			WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = linkUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description =  text;
            // A null bitmap falls back to decoding iconId; if that also yields null, the message
            // is sent without a thumbnail.
            Bitmap thumb = (bitmap == null) ? BitmapFactory.decodeResource(context.getResources(),iconId): bitmap;
            if (thumb != null) {
                msg.setThumbImage(thumb);
            }
			
			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The ID is "webpage" followed by the current time in milliseconds, so requests sent
			// in different milliseconds get distinct IDs.
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			// 发送到聊天界面 — WXSceneSession
			// 发送到朋友圈 — WXSceneTimeline
			if(isToFriendsCircle){
				// true targets the friends timeline, false targets a chat session.
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}else{
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
			// 调用api接口发送数据到微信
			wechatApi.sendReq(req);
		}
	}

	/**
	 * A null type gives just the millisecond count as a string.
	 */
	private String buildTransaction(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	//======微信的回调处理=======
	public void setOnNewIntent(Activity activity, Intent intent,IWXAPIEventHandler iwxapiEventHandler) {
		// The intent is set first so the activity's getIntent returns the new one; the SDK
		// hand-off is skipped while no API object exists.
		activity.setIntent(intent);
		if (wechatApi != null) {
			wechatApi.handleIntent(intent, iwxapiEventHandler);
		}
	}
}
