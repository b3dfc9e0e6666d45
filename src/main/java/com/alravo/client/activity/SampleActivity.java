/*
 * Template activity showing how a SunBaseActivity subclass wires a layout, click handlers and POST
 * requests. Each request helper shows a progress dialog keyed by requestTag, builds a map of
 * string parameters and posts it through RSunHttpHelper with the activity's context. Responses
 * come back to onSucess identified by the API path. Because SunBaseActivity.onCreate calls
 * initRequest, ten doctor-detail requests are sent when the activity is created. Tapping R.id.tv
 * calls initRequest ten times, which sends one hundred requests.
 */
package com.alravo.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alravo.client.R;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义Activity的模板
 *
 */
public class SampleActivity extends SunBaseActivity {

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
    }


    private void getNewList() {
        LoadingHelper.getInstance().showProgressDialog(SampleActivity.this, requestTag);
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageRow", "10");
        RSunHttpHelper.getInstance().requestByPost(context, "/api/news/v1/list", map);
    }

    private void getHospitalList(int currentPage) {
        LoadingHelper.getInstance().showProgressDialog(SampleActivity.this, requestTag);
        Map<String, String> map = new HashMap<>();
        // currentPage + "" turns the int page number into a string, because the map only holds
        // strings; page 1 becomes "1".
        map.put("currentPage", currentPage + "");
        map.put("pageRow", "10");
        RSunHttpHelper.getInstance().requestByPost(context, "/api/visit/v1/hospital/list", map);
    }


    private void getDocDetail() {
        LoadingHelper.getInstance().showProgressDialog(SampleActivity.this, requestTag);
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", "039678983e9a11e691416c92bf2cdbf9");
        RSunHttpHelper.getInstance().requestByPost(context, "/api/question/v2/doctor/detail", map);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initRequest() {
        for (int i = 0; i < 10; i++) {
            getDocDetail();
        }
    }

    @Override
    public void initView() {
        // All three ids must exist in R.layout.activity_test, which onMyCreate sets before
        // initView runs.
        setOnClickListener(R.id.tv, R.id.tv1, R.id.tv2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                for (int i = 0; i < 10; i++) {
                    initRequest();
                }
                break;
            case R.id.tv1:
                getHospitalList(1);
                break;
            case R.id.tv2:
                startActivity(new Intent(this, WebViewTestActivity.class));
                break;
        }
    }

    @Override
    public void onSucess(String apiName, String result) {
        // The parent onSucess is empty, so the closeDialog call on the next line is what dismisses
        // the progress dialog.
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        // These branches compare against the same paths the request helpers posted to; the
        // doctor-detail path matches neither and gets no handling.
        if (apiName.equals("/api/news/v1/list")) {

            return;
        }
        if (apiName.equals("/api/visit/v1/hospital/list")) {

            return;
        }


    }

    @Override
    public void onFailure(int responseCode, String apiName, String result) {
        // Hands off to the base class, which closes the dialog and starts re-login on the login
        // code.
        super.onFailure(responseCode, apiName, result);
    }

}
