/*
 * Sends share requests to the WeChat, QQ and Sina helpers after passing every link through
 * generateLinkUrl. showShareDialog builds a full-screen picker. Each platform button dismisses the
 * picker, stores the business id and share type in preferences under share_bus_id and share_type,
 * and starts the share. The close button clears both values and share_source_path instead.
 * sendShareSucessBroadcast reads the stored values back and sends them, with the source path it is
 * given, in a broadcast. These preference keys are the only state carried between the dialog and
 * that broadcast.
 */
package com.alravo.client.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alravo.client.R;
import com.alravo.client.http.HttpConstants;
import com.alravo.client.loading.FullScreenDialog;
import com.alravo.client.user.qq.QQHelper;
import com.alravo.client.user.sina.SinaHelper;
import com.alravo.client.wxapi.WeChatHelper;
import com.alravo.common.utils.SPutil;
import com.tencent.tauth.IUiListener;

/**
 * 分享管理
 */
public class ShareHelper {


    /**
     * Created on the first getInstance call and kept in a static field for the life of the
     * process; the object has no fields of its own, so all share data lives in preferences.
     */
    private static ShareHelper instance = null;

    private ShareHelper() {
    }


    /**
     * 获取自身实例
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }


    /**
     * 微信分享
     *
     * @param title           分享标题
     * @param content         分享内容
     * @param linkWebURL      分享链接
     * @param sharePhoUrl     分享图片
     * @param isShareToPhotos 是否分享到朋友圈
     */
    public void shareByWeChat(Activity activity, String title, String content, String linkWebURL, String sharePhoUrl, boolean isShareToPhotos) {
        // Each of the three share methods fixes up the link here, not in the platform helpers, so
        // all of them get the same fallback and host prefix.
        linkWebURL = generateLinkUrl(linkWebURL);
        WeChatHelper.getInstance().share(activity, title, content, linkWebURL, sharePhoUrl, isShareToPhotos);
    }


    /**
     * qq分享
     */
    public void shareByQQ(Activity activity, String title, String content, String linkWebURL, String imageUrl, boolean isZone, IUiListener qqShareListener) {
        linkWebURL = generateLinkUrl(linkWebURL);
        QQHelper.getInstance().share(activity, title, content, linkWebURL, imageUrl, isZone, qqShareListener);
    }


    /**
     * 新浪微博分享
     */
    public void shareBySina(Activity activity, String title, String content, String linkWebURL, int thumbImageResId, String sharePhoUrl) {
        linkWebURL = generateLinkUrl(linkWebURL);
        SinaHelper.getIntance().share(activity, title, content, linkWebURL, thumbImageResId, sharePhoUrl);
    }


    /**
     * 生成分享的链接地址
     */
    private String generateLinkUrl(String linkWebURL) {
        // A null or empty link falls back to the default site. A link without "http:" or "https:"
        // is treated as a path, so "/news/1" becomes HOST_URL + "/news/1".
        if (TextUtils.isEmpty(linkWebURL)) {
            // The check below uses contains, so a link with "http:" or "https:" anywhere in it is
            // kept as it is, even if it does not start with a scheme.
            linkWebURL = "http://www.share-home.example";
        } else if (!linkWebURL.contains("http:") && !linkWebURL.contains("https:")) {
            linkWebURL = HttpConstants.HOST_URL + linkWebURL;
        }

        return linkWebURL;
    }


    /********************************************************************
     * 分享弹窗  begin
     ********************************************************************/


    public void showShareDialog(final Activity context,
                                String title, String content, String linkWebURL, String bussinessId, String shareType) {
        // The shorter overloads all pass R.drawable.icon as the Sina thumbnail. The first two pass
        // no image URL, and the first also passes no QQ listener.
        showShareDialog(context, title, content, linkWebURL, R.drawable.icon, null, null, bussinessId, shareType);
    }

    public void showShareDialog(final Activity context,
                                String title, String content, String linkWebURL, final IUiListener qqShareListener, String bussinessId, String shareType) {
        showShareDialog(context, title, content, linkWebURL, R.drawable.icon, qqShareListener, null, bussinessId, shareType);
    }

    public void showShareDialog(final Activity context,
                                String title, String content, String linkWebURL, final IUiListener qqShareListener, String sharePhoUrl, String bussinessId, String shareType) {
        showShareDialog(context, title, content, linkWebURL, R.drawable.icon, qqShareListener, sharePhoUrl, bussinessId, shareType);
    }

    public void showShareDialog(final Activity context,
                                String title, String content, String linkWebURL, int thumbImageResId, final IUiListener qqShareListener, final String sharePhoUrl, final String bussinessId, final String shareType) {
        // A new dialog is built on every call. The click listeners capture the final parameters,
        // so each dialog shares only the values it was opened with.
        final FullScreenDialog dialog = new FullScreenDialog(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the id and type here means a later getShareBusId returns "system" and
                // getShareType returns "", not values left over from an earlier share.
                ShareHelper.this.saveShareInfo(context, "", "");
                ShareHelper.this.saveShareSourcePath(context, "");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Only the WeChat chat button cuts the content, keeping the first 30 characters;
                // for example, 45 characters become the first 30. The other buttons send the full
                // content.
                String shareContent = content;
                if (!TextUtils.isEmpty(content) && content.length() > 30) {
                    shareContent = content.substring(0, 30);
                }

                // The false flag sends to a chat. The friends_circle button below passes true to
                // post to moments instead.
                ShareHelper.getInstance().shareByWeChat(context, title,
                        shareContent, linkWebURL, sharePhoUrl, false);
                ShareHelper.this.saveShareInfo(context, bussinessId, shareType);
            }
        });

        view.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShareHelper.this.saveShareInfo(context, bussinessId, shareType);
                // isZone is false, so this targets a QQ friend and not the QQ zone.
                // qqShareListener is null when the dialog was opened through the first overload.
                ShareHelper.getInstance().shareByQQ(context, title,
                        content, linkWebURL, sharePhoUrl, false, qqShareListener);
            }
        });
        view.findViewById(R.id.friends_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShareHelper.this.saveShareInfo(context, bussinessId, shareType);
                ShareHelper.getInstance().shareByWeChat(context, title,
                        content, linkWebURL, sharePhoUrl, true);
            }
        });

        view.findViewById(R.id.sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShareHelper.this.saveShareInfo(context, bussinessId, shareType);
                // Sina is the only channel that receives thumbImageResId.
                ShareHelper.getInstance().shareBySina(context, title,
                        content, linkWebURL, thumbImageResId, sharePhoUrl);
            }
        });

        // The view is attached before show so that the dialog appears with all its buttons wired.
        dialog.setContentView(view);
        dialog.show();
    }


    /********************************************************************
     * 分享弹窗  end
     ********************************************************************/


    /**
     * 保存分享完成之后需要的信息:bussinessId,type
     */
    private void saveShareInfo(Context context, String bussinessId, String type) {
        // Every platform button overwrites both keys, so the stored pair always belongs to the
        // most recent button pressed.
        SPutil.save(context, "share_bus_id", bussinessId);
        SPutil.save(context, "share_type", type);
    }


    /**
     * 保存shareSourcePath
     */
    public void saveShareSourcePath(Context context, String shareSourcePath) {
        // Public so callers can record where a share started; the close button calls it with "" to
        // clear it.
        SPutil.save(context, "share_source_path", shareSourcePath);
    }


    /**
     * 获取发表分享内容之后的father的bussinessId(默认传字符串system)
     */
    public String getShareBusId(Context context) {
        // TextUtils.isEmpty covers both null and "", so an id cleared by the close button returns
        // "system".
        String bulId = SPutil.getString(context, "share_bus_id");
        if (TextUtils.isEmpty(bulId)) {
            bulId = "system";
        }
        return bulId;
    }

    /**
     * 获取分享的type
     */
    public String getShareType(Context context) {
        // Unlike the business id, there is no fallback here; a cleared type comes back as "".
        return SPutil.getString(context, "share_type");
    }


    /**
     * 获取分享来源路径
     */
    public String getSharePath(Context context) {
        return SPutil.getString(context, "share_source_path");
    }


    /**
     * 发送分享完成的广播
     */
    public void sendShareSucessBroadcast(Context context, String shareSourcePath) {
        // The business id and type come from preferences, but the source path is the argument
        // passed in, not the value stored by saveShareSourcePath.
        String busId = ShareHelper.getInstance().getShareBusId(context);
        String type = ShareHelper.getInstance().getShareType(context);
        Intent intent = new Intent();
        // Receivers match on this exact action string and read the extras "bussinessId", "type"
        // and "sourcePath".
        intent.setAction("com.sunny.share_sucess");
        intent.putExtra("bussinessId", busId);
        intent.putExtra("type", type);
        intent.putExtra("sourcePath", shareSourcePath);
        context.sendBroadcast(intent);
    }

}
