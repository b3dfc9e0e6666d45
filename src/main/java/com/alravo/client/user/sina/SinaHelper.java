/*
 * Wraps the Weibo SDK for two flows: OAuth login and sharing. authLogin builds an SsoHandler whose
 * AuthListener runs once dealOnActivityResult forwards the activity result. The listener then
 * parses the token, fetches the user profile over HTTP and registers the user through UserHelper.
 * Each share overload recreates and registers the share API, then picks a multi-message request
 * (webpage plus image) or a single-message request (webpage only) based on the client's support
 * level; the URL overload first downloads a 125x125 image. The shared instance keeps the SSO
 * handler and share API between calls, so dealOnActivityResult and setOnNewIntent only act after
 * authLogin or a share call has run on it.
 */
package com.alravo.client.user.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.alravo.client.R;
import com.alravo.client.http.HttpResponseHelper;
import com.alravo.client.http_new.HttpHelper;
import com.alravo.client.http_new.SunHandler;
import com.alravo.client.model.SinaUser;
import com.alravo.client.user.LoginType;
import com.alravo.client.user.UserHelper;
import com.alravo.client.wxapi.Util;
import com.alravo.common.utils.ImageUtil;
import com.alravo.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SinaHelper {

    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
    /**
     * Comma-separated permissions requested when the user authorizes.
     */
    private static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

    /**
     * Created lazily by getIntance and shared by every caller, including SinaShareResultActivity.
     */
    private static SinaHelper sinaHelper;
    private AuthInfo mAuthInfo;
    /**
     * Null until authLogin runs; dealOnActivityResult needs it to pass the SSO result back to the
     * SDK.
     */
    private SsoHandler mSsoHandler;
    /**
     * Set in AuthListener.onComplete from the bundle the SDK returns.
     */
    private Oauth2AccessToken   mAccessToken;
    /**
     * Null until initShareInfo runs; sendMultiMessage and sendSingleMessage dereference it, so a
     * share overload must have called initShareInfo first.
     */
    private IWeiboShareAPI mWeiboShareAPI = null;

    private SinaHelper() {

    }

    /**
     * Returns the shared instance, creating it on first use; the lock is only entered while the
     * field is still null.
     */
    public static SinaHelper getIntance() {
        if (sinaHelper == null) {
            synchronized (SinaHelper.class) {
                sinaHelper = new SinaHelper();
            }
        }
        return sinaHelper;
    }

    /**
     *  登录微博
     */
    public void authLogin(Activity context) {
        // 创建微博实例
        mAuthInfo = new AuthInfo(context, APP_KEY, REDIRECT_URL, SCOPE);
        // Each call replaces the previous AuthInfo and SsoHandler, so only the most recent login
        // receives the activity result.
        mSsoHandler = new SsoHandler(context, mAuthInfo);
        // 当前 Activity 中的 SsoHandler 进行处理。
        mSsoHandler.authorizeClientSso(new AuthListener(context));
    }

    /**
     * @see {@link Activity#onActivityResult}
     */
    public void dealOnActivityResult(int requestCode,int resultCode,Intent data){

        // If authLogin was never called, the result is ignored. Otherwise the SDK handles it and
        // calls the AuthListener.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 根据uid获取用户信息
     * @param access_token
     * @param uid
     */
    private void getUserInfo(final Context context,final String access_token,String uid){
        // The token and uid go as query parameters on a GET to the users/show endpoint of the
        // Weibo API.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("access_token", access_token);
        paramMap.put("uid", uid);
        HttpHelper.getInstance().doGet(context, "https://api.weibo.com", "/2/users/show.json", paramMap, new SunHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A present body is parsed as SinaUser; if parsing yields null, nothing happens
                // and no toast is shown. Only a missing message or body shows the error toast.
                if(msg != null && msg.obj != null){
                    SinaUser user = HttpResponseHelper.get(msg.obj.toString(),SinaUser.class);
                    if(user != null){
                        // Registers locally with the Weibo user id, the access token, the SINA
                        // login type, the screen name and the large avatar.
                        UserHelper.getInstance().registerToMyself(context, user.id, access_token, LoginType.SINA, user.screen_name, user.avatar_large);
                    }
                }else{
                    ToastUtil.show(context, "获取新浪授权信息异常");
                }
            }
        });
    }


    /**
     * 退出账号
     * @param contex
     */
    public void loginout(Context contex){
    }

    /**
     * 第三方向微博发送消息（同时发送文本、图片）
     *
     * @param context
     * @param title
     * @param desc
     * @param targetUrl
     * @param drawId
     * @param bitmap
     */
    public void sendMultiMessage(Activity context, String title, String desc, String targetUrl, int drawId, Bitmap bitmap){

        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        // 网页
        weiboMessage.mediaObject = getWebpageObj(context, title, desc, targetUrl, drawId);

        // getImageObj substitutes the app icon when bitmap is null, so the multi-message always
        // carries an image.
        weiboMessage.imageObject = getImageObj(context, bitmap);

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();

        // 3. 初始化消息请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        // The transaction is the current time in milliseconds, which distinguishes this request
        // from others.
        request.multiMessage = weiboMessage;

        // 4. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(context, request);

    }

    /**
     * 第三方向微博发送消息（只能发送文本信息）
     *
     * @param context
     * @param title
     * @param desc
     * @param targetUrl
     * @param drawId
     */
    public void sendSingleMessage(Activity context, String title, String desc, String targetUrl, int drawId){

        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();

        // Only the webpage object is sent; the single-message path carries no separate image.
        weiboMessage.mediaObject = getWebpageObj(context, title, desc, targetUrl, drawId);

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 3. 初始化消息请求
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 4. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(context, request);
    }

    /**
     * 分享内容到微博
     * @param context
     * @param title
     * @param desc
     * @param targetUrl
     * @param drawId
     * @param bitmap
     */
    public void share(Activity context, String title, String desc, String targetUrl, int drawId, Bitmap bitmap){
        // 1. 初始化微博的分享消息
        initShareInfo(context);

        // 2. 判断微博客户端是否存在，如果未安装微博，不支持 SDK 分享或者其他失败的情况，此处可做相应的提示处理
        if(mWeiboShareAPI.isWeiboAppSupportAPI()) {
            // 获取当前微博客户端版本号
            int oldVersionCode = mWeiboShareAPI.getWeiboAppSupportAPI();
            // Clients reporting a support level of 10351 or higher get the webpage-plus-image
            // request; lower levels get the webpage-only request.
            if (oldVersionCode >= 10351) {
                // 支持多重分享
                sendMultiMessage(context, title, desc, targetUrl, drawId, bitmap);
            } else {
                // 仅支持分享文本
                sendSingleMessage(context, title, desc, targetUrl, drawId);
            }
        }else{
            // When the Weibo client does not support the API, no request is sent and only a toast
            // is shown.
            ToastUtil.show(context, "你暂未安装微博");
        }
    }

    /**
     * Unlike the bitmap overload, this one does not check isWeiboAppSupportAPI first. It passes a
     * null bitmap, so the multi-message path falls back to the app icon.
     */
    public void share(Activity context, String title, String desc, String targetUrl, int drawId){
        initShareInfo(context);
        // 获取当前微博客户端版本号
        int oldVersionCode = mWeiboShareAPI.getWeiboAppSupportAPI();
        if (oldVersionCode >= 10351) {
            // 支持多重分享
            sendMultiMessage(context, title, desc, targetUrl, drawId, null);
        } else {
            // 仅支持分享文本
            sendSingleMessage(context, title, desc, targetUrl, drawId);
        }
    }

    /**
     * 分享内容到微博，先下载分享图片
     * @param context
     * @param title
     * @param desc
     * @param targetUrl
     * @param drawId
     * @param sharePhoUrl
     */
    public void share(final Activity context, final String title, final String desc, final String targetUrl, final int drawId, String sharePhoUrl){
        // A null or empty URL shares without a downloaded image. Otherwise a 125x125 version of
        // the image is fetched first.
        if(TextUtils.isEmpty(sharePhoUrl)){
            share(context, title, desc, targetUrl, drawId);
        }else{
            // The no-argument Handler binds to the calling thread's Looper, so this overload must
            // be called on a thread that has one, such as the main thread.
            ImageUtil.getBitmap(ImageUtil.getSpecSizeUrl(sharePhoUrl, 125, 125), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // A what of 1 means msg.obj holds the Bitmap, which goes to the bitmap
                    // overload. Any other value shows a toast and nothing is shared.
                    if (msg.what == 1) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        share(context, title, desc, targetUrl, drawId, bitmap);
                    } else {
                        ToastUtil.show(context, "分享图片资源错误");
                    }
                }
            });
        }
    }

    /**
     * Called at the start of every share, replacing any earlier share API and registering the app
     * key again.
     */
    private void initShareInfo(Context context) {
        // 1. 初始化微博的分享消息
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, APP_KEY);
        mWeiboShareAPI.registerApp();
    }

    /**
     * 封装网页
     * @param context
     * @param title
     * @param desc
     * @param targetUrl
     * @param drawId
     * @return
     */
    private WebpageObject getWebpageObj(Context context, String title, String desc, String targetUrl, int drawId){
        WebpageObject mediaObject = new WebpageObject();
        // Each webpage object gets a freshly generated GUID as its identifier.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = desc;

        // 设置缩略图
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawId);
        mediaObject.setThumbImage(bitmap);
        mediaObject.thumbData = Util.bmpToByteArray(bitmap, true);
        mediaObject.actionUrl = targetUrl;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    private ImageObject getImageObj(Context context, Bitmap bitmap){
        ImageObject imageObject = new ImageObject();

        Bitmap temp = null;
        // A null bitmap falls back to the app icon resource.
        if(bitmap == null){
            temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        }else{
            temp = bitmap;
        }
        imageObject.setImageObject(temp);
        return imageObject;
    }

    /**
     * {@link android.app.Activity#onNewIntent(Intent)}
     */
    public void setOnNewIntent(Intent intent, IWeiboHandler.Response response) {
        // The response is dropped if no share has created the share API yet on this instance.
        if(mWeiboShareAPI !=null){
            mWeiboShareAPI.handleWeiboResponse(intent, response);
        }
    }

    /**
     * 微博认证授权回调类。
     * SSO 授权时，需要在 {@link #dealOnActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
     * 该回调才会被执行。
     */
    class AuthListener implements WeiboAuthListener {
        /**
         * Used for the toasts and passed to getUserInfo for the profile request and registration.
         */
        private Context mContext;

        public AuthListener(Context context) {
            this.mContext = context;
        }
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            mAccessToken.getPhoneNum();
            // A valid session triggers the profile fetch. Otherwise the bundle's "code" value is
            // shown in a toast.
            if (mAccessToken.isSessionValid()) {
                String token = mAccessToken.getToken();
                String uid = mAccessToken.getUid();
                ToastUtil.show(mContext, "授权成功");

                getUserInfo(mContext, token, uid);
            } else {
                String code = values.getString("code");
                Toast.makeText(mContext, code, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel() {
            Toast.makeText(mContext,
                    "授权取消", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Shows the SDK exception message; no token is stored and no profile is fetched.
            Toast.makeText(mContext,
                    "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
