/*
 * Confirmation screen shown after an invoice request is accepted. Both the back-button handler and
 * the system back key set RESULT_OK before closing. InvoiceMakingActivity starts this screen for a
 * result and reloads its balance when it returns.
 */
package com.alravo.client.activity.receipt;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;

public class MakeInvoiceSuccess extends SunBaseActivity{
    // <editor-fold desc="变量">
    private TextView mTvTitle;
    // </editor-fold>

    // <editor-fold desc="生命周期">
    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_make_invoice_success);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTvTitle = (TextView)findViewById(R.id.tv_title_name);
        mTvTitle.setText("申请成功");
    }

    @Override
    public void initRequest() {

    }

    // </editor-fold>

    // <editor-fold desc="逻辑处理">
    public void goBack(View v) {
        // The result is set before finish so that it is delivered to the caller.
        setResult(RESULT_OK);
        finish();
    }
    // </editor-fold>

    // <editor-fold desc="回调处理">

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed, which finishes the activity and delivers the result.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
// </editor-fold>
}
