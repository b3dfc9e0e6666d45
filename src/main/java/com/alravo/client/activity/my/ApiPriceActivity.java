/*
 * Shows a fixed web page inside a WebView under a fixed title, with a back button that closes the
 * screen. onCreate inflates the layout and runs initView before initdata, because the WebView must
 * be looked up and configured before a page is loaded into it. Links tapped in the page load in
 * the same view instead of leaving the activity.
 */
package com.alravo.client.activity.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.umeng.analytics.MobclickAgent;

public class ApiPriceActivity extends Activity {
    private Context context;
    private TextView list_title_name;
    private ImageView newcases_back_img;
    private String news_wap;
    private WebView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.informationdetails);
        context = ApiPriceActivity.this;
        initView();
        initdata();
        setListener();
    }

    private void initView() {
        newcases_back_img = (ImageView) findViewById(R.id.newcases_back_img);
        list_title_name = (TextView) findViewById(R.id.list_title_name);
        list_title_name.setText("收入须知");
        content = (WebView) findViewById(R.id.content);
        content.getSettings().setJavaScriptEnabled(true);
        content.requestFocus();
        // Loading the URL here and returning true keeps navigation inside this WebView. Focus is
        // requested again so the new page can take input.
        content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                content.requestFocus();
                return true;
            }
        });
    }

    public void initdata() {
        news_wap = "http://www.clinic-app.example/api_price.php";
        content.loadUrl(news_wap);
    }

    private void setListener() {
        newcases_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }
}
