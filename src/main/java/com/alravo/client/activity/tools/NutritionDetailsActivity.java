/*
 * Shows a web page, whose address and heading arrive as the "url" and "title" intent extras, in a
 * WebView with JavaScript enabled, and lets a signed-in user share it. Clicked links keep loading
 * in the same WebView. The share result is reported with a toast for success, failure or
 * cancellation.
 */
package com.alravo.client.activity.tools;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.UserUtil;
import com.alravo.common.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class NutritionDetailsActivity extends BaseActivity {
    private TextView tv_title_name;// 标题
    private String title;
    private WebView webview;
    private String url;
    private Context context;
    private ImageView imv_right;
    private LinearLayout lin_right;//分享按钮

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.web_layout);
        context = this;
        Bundle bun = this.getIntent().getExtras();
        // Without extras, url and title stay null.
        if (null != bun) {
            url = bun.getString("url");
            title = bun.getString("title");
        }
    }

    /**
     * 实例化组件
     */
    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText(title);

        lin_right = (LinearLayout) findViewById(R.id.lin_right);
        lin_right.setVisibility(View.VISIBLE);
        imv_right = (ImageView) findViewById(R.id.imv_right);
        // The right-hand title button is made visible and given the share icon; tapping it reaches
        // goRelease.
        imv_right.setBackgroundResource(R.drawable.share_title);
        webview = (WebView) findViewById(R.id.content);
        webview.setWebViewClient(new HelloWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * 为组件设置事件监听
     */
    @Override
    protected void setOnClickListener() {

    }

    public void goBack(View v) {
        finish();
    }


    @Override
    protected void initdata() {
        webview.loadUrl(url);
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the clicked URL in this same view and returns true so the WebView does not
            // handle the navigation itself.
            view.loadUrl(url);
            return true;
        }
    }



    public void goRelease(View v) {
        // Sharing needs a signed-in user; otherwise a login dialog is shown and nothing is shared.
        if (UserHelper.getInstance().isLogin(context)) {
            // The share text is the title followed by a fixed suffix, and the page url is the
            // shared link.
            ShareHelper.getInstance().showShareDialog(NutritionDetailsActivity.this, title + "的营养成分,", title, url, R.drawable.circle_share, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    ToastUtil.show(NutritionDetailsActivity.this, "分享成功");
                    // After a successful share, ShareHelper also sends its success broadcast with
                    // the code "22".
                    ShareHelper.getInstance().sendShareSucessBroadcast(NutritionDetailsActivity.this, "22");
                }

                @Override
                public void onError(UiError uiError) {
                    ToastUtil.show(NutritionDetailsActivity.this, "分享失败");
                }

                @Override
                public void onCancel() {
                    ToastUtil.show(NutritionDetailsActivity.this, "取消分享");
                }
            }, null, null,"11");

        } else {
            UserUtil.showLoginDialog(context);
        }
    }

}
