/*
 * Shows one past invoice request, identified by the instanceId extra that startActivity puts on
 * the intent. initView looks up the text views and posts getInstance with that id. onSucess parses
 * data.receiptInstance into a ReceiptBean and copies its fields into the views, coloring the
 * amount. The support line is underlined and opens the dialer when tapped.
 */
package com.alravo.client.activity.receipt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.model.ReceiptBean;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.NumberUtil;

import java.util.HashMap;
import java.util.Map;

public class MakeInvoiceHistoryDetailActivity extends SunBaseActivity {

    // <editor-fold desc="变量">
    private TextView mTvName;
    private TextView mTvReceiptPhone;
    private TextView mTvAddress;
    private TextView mTvMark;
    private TextView mTvType;
    private TextView mTvMoney;
    private TextView mTvDate;

    // </editor-fold>

    // <editor-fold desc="生命周期">

    public static void startActivity(Context context, String instanceId) {
        Intent intent = new Intent(context, MakeInvoiceHistoryDetailActivity.class);
        // The extra name must match the one initView reads back when building the request.
        intent.putExtra("instanceId", instanceId);
        context.startActivity(intent);
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_make_invoice_history_detail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                // ACTION_DIAL opens the dialer with the number filled in without placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "010-55501234"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone.setText(formatPhoneText());

        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvReceiptPhone = (TextView) findViewById(R.id.tv_receipt_phone);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvMark = (TextView) findViewById(R.id.tv_mark);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvDate = (TextView) findViewById(R.id.tv_date);

        setOnClickListener(R.id.tv_phone);

        Map<String, String> map = new HashMap<String, String>();
        // If the activity was started without the extra, this puts null into the request map.
        map.put("instanceId", getIntent().getStringExtra("instanceId"));
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        RSunHttpHelper.getInstance().requestByPost(this, "/api/receipt/v1/getInstance", map);
    }

    @Override
    public void initRequest() {

    }
    // </editor-fold>

    // <editor-fold desc="逻辑处理">
    //点击返回
    public void goBack(View v) {
        finish();
    }

    //拼接客服电话
    private Spanned formatPhoneText() {
        return Html.fromHtml("客服电话：<u>010-55501234</u>");
    }

    //金额格式
    private Spannable formatMoneyStr(String money) {
        // A null or empty amount is shown as zero.
        if (TextUtils.isEmpty(money)) {
            money = "0";
        }
        money = NumberUtil.format2Points(money);
        Spannable spannable = new SpannableString(money + "元");
        // Only the number is colored: for "8.00" the span covers indices 0 to 4 and leaves the 元
        // suffix plain.
        spannable.setSpan(new ForegroundColorSpan(Util.getColor(R.color.color_text_orange)), 0, money.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }
    // </editor-fold>

    // <editor-fold desc="回调处理">
    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        switch (apiName) {
            case "/api/receipt/v1/getInstance":
                JSONObject jo = JSON.parseObject(result);
                JSONObject jo_data = jo.getJSONObject("data");
                String perData = jo_data.getString("receiptInstance");
                // receiptInstance is read as a string and then bound to ReceiptBean fields by
                // fastjson.
                ReceiptBean bean = JSON.parseObject(perData, ReceiptBean.class);

                mTvName.setText(bean.contactPerson);
                mTvReceiptPhone.setText(bean.mobile);
                mTvAddress.setText(bean.address);
                mTvMark.setText(bean.title);
                mTvMoney.setText(formatMoneyStr(bean.amount));
                mTvDate.setText(bean.applyTimeV);
                // The type is shown exactly as the server sends it, with no mapping to a label.
                mTvType.setText(bean.type);
                break;
        }
    }

    @Override
    public void onFailure(int responseCode, String apiName, String result) {
        super.onFailure(responseCode, apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
    }

    @Override
    public void onError(String apiName, String error) {
        super.onError(apiName, error);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
    }
    // </editor-fold>
}
