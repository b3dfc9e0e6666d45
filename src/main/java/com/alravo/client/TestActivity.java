/*
 * Test screen built on SunShareActivity: it inflates activity_test, and tapping the tv view passes
 * a fixed title, text, page link and image URL to ShareHelper.shareByQQ together with the parent's
 * qqShareListener. The body of any successful HTTP response is written into resultTv, but
 * initRequest starts no request itself.
 */
package com.alravo.client;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alravo.client.activity.SunShareActivity;
import com.alravo.client.loading.LoadingDialog;
import com.alravo.client.user.ShareHelper;

public class TestActivity extends SunShareActivity {


    private TextView resultTv;
    private LoadingDialog dialog;




    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // resultTv is kept as a field because onSucess writes to it later; tv is needed only here
        // to attach its click listener.
        resultTv = (TextView) findViewById(R.id.result_tv);
        TextView tv= (TextView) findViewById(R.id.tv);

       resultTv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
           }
       });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageUrl="http://sh.eastday.com/images/thumbnailimg/month_1611/201611241250485823.jpg";
                ShareHelper.getInstance().shareByQQ(TestActivity.this,"title","sunnny day",
                        "http://www.baidu.com",
                        imageUrl,
                        true,qqShareListener);
            }
        });
    }

    @Override
    public void initRequest() {
    }



    @Override
    public void onSucess(String service, String result) {
        resultTv.setText(result);
    }


    @Override
    public void onClick(View v) {

    }




}
