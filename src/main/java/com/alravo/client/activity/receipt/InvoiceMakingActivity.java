/*
 * Shows how much can still be invoiced and a form for requesting an invoice against that balance.
 * The balance is fetched when the views are set up and again each time the success screen returns.
 * Its response fills receiptApplyURL and availableAmount and decides whether the form or the
 * no-invoice notice is shown. submit checks the fields in order, uses availableAmount as the
 * ceiling and posts them. A successful add opens MakeInvoiceSuccess for a result, and all network
 * results arrive through onSucess, onFailure and onError, keyed by the API path, each of which
 * closes the progress dialog first.
 */
package com.alravo.client.activity.receipt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpConstants;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.utils.InputFilterUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.NumberUtil;
import com.alravo.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceMakingActivity extends SunBaseActivity {

    // <editor-fold desc="变量">
    private TextView mTvTitle;

    private TextView mTvPhone;
    private TextView mTvSubmit;
    /**
     * Shown only when the balance is zero or less, in place of the form and the submit button.
     */
    private TextView mTvNoReceipt;   //无开票信息

    private LinearLayout mLlReceiptContent;   //申请发票开票信息相关
    private TextView mTvTotalMoney;
    private EditText mEtMoney;
    private EditText mEtName;
    private EditText mEtPhoneNum;
    private EditText mEtAddress;
    private EditText mEtMark;
    private ScrollView mSvContent;

    /**
     * Filled from the balance response and possibly a relative path, which goReceiptApplyActivity
     * resolves before use.
     */
    private String receiptApplyURL;   //开票说明链接
    /**
     * Holds the formatted balance string, or null until the first balance response arrives; submit
     * parses it as the upper limit for the amount.
     */
    private String availableAmount;   //可开发票余额

    /**
     * Request code for the success screen; onActivityResult reloads the balance when a result with
     * this code comes back.
     */
    private static final int REQUEST_ADD = 101;
    // </editor-fold>

    // <editor-fold desc="生命周期">
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InvoiceMakingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_make_invoice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_make_invoice_explain:
                goReceiptApplyActivity();
                break;
            case R.id.tv_make_invoice_history:
                MakeInvoiceHistoryActivity.startActivity(this);
                break;
            case R.id.tv_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "010-55501234"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.et_name:
                mSvContent.smoothScrollBy(0, 80);
                break;
            case R.id.et_phone_num:
                mSvContent.smoothScrollBy(0, 80);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("申请发票");

        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvPhone.setText(formatPhoneText());

        mSvContent = (ScrollView) findViewById(R.id.sv_content);
        mEtMoney = (EditText) findViewById(R.id.et_money);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        mEtAddress = (EditText) findViewById(R.id.et_address);
        mEtMark = (EditText) findViewById(R.id.et_mark);
        mTvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        mLlReceiptContent = (LinearLayout) findViewById(R.id.ll_receipt_content);

        mTvNoReceipt = (TextView) findViewById(R.id.tv_no_receipt);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        // The amount field gets the two-decimal filter from InputFilterUtil, but submit still
        // parses the text and rejects anything Double.parseDouble cannot read.
        InputFilter[] filters = {new InputFilterUtil.NumberInput2PointFilter()};
        mEtMoney.setFilters(filters);

        setOnClickListener(R.id.tv_phone, R.id.tv_submit, R.id.tv_make_invoice_history, R.id.tv_make_invoice_explain);
        //请求可开发票余额
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        // The balance request is sent from here rather than from initRequest, and its answer is
        // handled by onAvailableAmountSuccess through onSucess.
        RSunHttpHelper.getInstance().requestByPost(context, "/api/receipt/v1/getAvailableAmount");

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void setOnClickListener(int... viewIds) {
        // After the base class registers the click ids, focus listeners are added to three fields;
        // these use the EditText fields, so this override only works once initView has looked them
        // up, as the call near the end of initView does.
        super.setOnClickListener(viewIds);
        mEtPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Scrolls the form down by 200 pixels only when the field gains focus; losing
                    // focus does nothing.
                    mSvContent.smoothScrollBy(0, 200);
                }
            }
        });
        mEtAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mSvContent.smoothScrollBy(0, 200);
                }
            }
        });
        mEtMark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mSvContent.smoothScrollBy(0, 200);
                }
            }
        });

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

    //拼接总可开发票金额文字
    private Spannable formatTotalInvoiceMoney(String money) {
        // A null or empty amount is shown as zero rather than leaving the number blank.
        if (TextUtils.isEmpty(money)) {
            money = "0";
        }
        money = NumberUtil.format2Points(money);
        Spannable spannable = new SpannableString("可开发票金额:" + money + "元");
        // The span starts at 7, the length of the prefix before the number, and ends after the
        // number, so only the digits are colored; for "12.50" it covers indices 7 to 12 and leaves
        // 元 uncolored.
        spannable.setSpan(new ForegroundColorSpan(Util.getColor(R.color.color_text_orange)), 7, 7 + money.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    // </editor-fold>

    // <editor-fold desc="回调处理">
    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        // The dialog is closed before dispatching, so an exception while handling the response
        // below cannot leave it open.
        LoadingHelper.getInstance().closeDialog(this, requestTag);

        // Dispatch is by API path; paths not listed here are ignored.
        switch (apiName) {
            case "/api/receipt/v1/getAvailableAmount":
                onAvailableAmountSuccess(result);
                break;
            case "/api/receipt/v1/add":
                onReceiptAddSuccess(result);
                break;
        }
    }

    @Override
    public void onFailure(int responseCode, String apiName, String result) {
        super.onFailure(responseCode, apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);

        switch (apiName) {
            case "/api/receipt/v1/getAvailableAmount":

                break;
        }
    }

    @Override
    public void onError(String apiName, String error) {
        super.onError(apiName, error);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked; the result code and data are ignored, so the balance
        // is reloaded however the success screen was closed.
        if (requestCode == REQUEST_ADD) {
            //请求可开发票余额
            LoadingHelper.getInstance().showProgressDialog(this, requestTag);
            RSunHttpHelper.getInstance().requestByPost(context, "/api/receipt/v1/getAvailableAmount");
        }
    }

    //可开发票余额请求成功
    private void onAvailableAmountSuccess(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            JSONObject dataObj = obj.optJSONObject("data");
            // optString gives an empty string for a missing key, which makes
            // goReceiptApplyActivity fall back to its fixed page.
            receiptApplyURL = dataObj.optString("receiptApplyURL");
            availableAmount = dataObj.optString("availableAmount");

            // Formatted once here, so the text shown and the value submit later compares against
            // are the same string.
            availableAmount = NumberUtil.format2Points(availableAmount);
            mTvTotalMoney.setText(formatTotalInvoiceMoney(availableAmount));

            Double availableMoney = Double.parseDouble(availableAmount);
            // A zero or negative balance hides the form and button with INVISIBLE, which keeps
            // their space, and shows the notice; otherwise the notice is removed with GONE.
            if (availableMoney <= 0) {
                mLlReceiptContent.setVisibility(View.INVISIBLE);
                mTvSubmit.setVisibility(View.INVISIBLE);
                mTvNoReceipt.setVisibility(View.VISIBLE);
            } else {
                mLlReceiptContent.setVisibility(View.VISIBLE);
                mTvSubmit.setVisibility(View.VISIBLE);
                mTvNoReceipt.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //开发票申请成功
    private void onReceiptAddSuccess(String result) {
        // The response body is not read; the success screen is started for a result so that
        // closing it reloads the balance in onActivityResult.
        Intent intent = new Intent(this, MakeInvoiceSuccess.class);
        startActivityForResult(intent, REQUEST_ADD);
    }

    //提交
    private void submit() {
        //开票金额
        String et_money_str = mEtMoney.getText().toString().trim();
        // Fields are checked in order (amount, recipient, contact, address, title); the first one
        // that fails shows a toast and returns without sending anything.
        if (TextUtils.isEmpty(et_money_str)) {
            ToastUtil.show(context, "请填写开票金额");
            return;
        } else {
            try {
                // For example, a balance of "100.00" and an input of "150" gives 150 > 100, so the
                // over-limit toast shows; any exception here, including parsing a still-null
                // availableAmount, ends in the invalid-amount toast.
                Double et_money_f = Double.parseDouble(et_money_str);
                if (et_money_f > Double.parseDouble(availableAmount)) {
                    ToastUtil.show(context, "开票金额大于可开发票金额");
                    return;
                }
            } catch (Exception e) {
                ToastUtil.show(context, "开票金额不合法");
                return;
            }
        }
        //收件人
        String et_name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(et_name)) {
            ToastUtil.show(context, "请填写收件人");
            return;
        }
        //联系方式
        String et_phone_num = mEtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(et_phone_num)) {
            ToastUtil.show(context, "请填写联系方式");
            return;
        } else if (et_phone_num.length() < 7) {
            ToastUtil.show(context, "请填写正确的联系方式");
            return;
        }
        //详细地址
        String et_address = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(et_address)) {
            ToastUtil.show(context, "请填写详细地址");
            return;
        }
        //发票抬头
        String et_mark = mEtMark.getText().toString().trim();
        if (TextUtils.isEmpty(et_mark)) {
            ToastUtil.show(context, "请填写发票抬头");
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The amount is sent as the trimmed text the user typed, not as the parsed number.
        map.put("amount", et_money_str);
        map.put("contactPerson", et_name);
        map.put("title", et_mark);
        map.put("address", et_address);
        map.put("mobile", et_phone_num);
        // Every request from this screen is sent with type "1".
        map.put("type", "1");

        //请求添加接口
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/receipt/v1/add", map);
    }

    //进入开票说明页面
    private void goReceiptApplyActivity() {
        // An empty URL falls back to a fixed page. Any value containing neither "http:" nor
        // "https:" gets HOST_URL prefixed. The resolved value is stored back in the field
        // until the next balance response replaces it.
        if (TextUtils.isEmpty(receiptApplyURL)) {
            receiptApplyURL = "http://www.site.example";
        } else if (!receiptApplyURL.contains("http:") && !receiptApplyURL.contains("https:")) {
            receiptApplyURL = HttpConstants.HOST_URL + receiptApplyURL;
        }
        // The page title and the resolved URL go to WebViewActivity as the extras "title" and
        // "url".
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "开票说明");
        intent.putExtra("url", receiptApplyURL);
        startActivity(intent);
    }

    // </editor-fold>

}
