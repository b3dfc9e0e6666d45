/*
 * Shows the outcome of a withdrawal request from two intent extras. "result" picks between the
 * success and failure image, headline and hint, and "money" is shown with a ¥ prefix. Only a
 * result equal to "succ" shows the detail block; any other value hides it.
 */
package com.alravo.client.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;

public class ExtractResultActivity extends BaseActivity {
    private ImageView img_result;
    private TextView tv_result, tv_mess, tv_type, tv_money, tv_num;
    private LinearLayout layout_detail;

    private String result = "";
    private String money = "";

    @Override
    protected void setContentView() {
        context = this;
        setContentView(R.layout.activity_extractresult);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("提现详情");
        img_result = (ImageView) findViewById(R.id.img_result);
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_mess = (TextView) findViewById(R.id.tv_mess);
        layout_detail = (LinearLayout) findViewById(R.id.layout_detail);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_num = (TextView) findViewById(R.id.tv_num);
    }

    @Override
    protected void initdata() {
        result = this.getIntent().getStringExtra("result");
        money = this.getIntent().getStringExtra("money");
        // The comparison is on the exact string "succ"; every other value takes the failure
        // branch.
        if (result.equals("succ")) {
            img_result.setBackgroundResource(R.drawable.clinic_order_successed);
            tv_result.setText("提现申请已提交");
            tv_mess.setText("到账时间以银行时间为准");
            layout_detail.setVisibility(View.VISIBLE);
        } else {
            img_result.setBackgroundResource(R.drawable.clinic_order_faild);
            tv_result.setText("提现失败");
            tv_mess.setText("请核实账号重新提现");
            layout_detail.setVisibility(View.GONE);
        }
        // The amount is written as received, with no formatting beyond the currency prefix, in
        // both branches.
        tv_money.setText("¥" + money);
    }

    @Override
    protected void setOnClickListener() {
    }

    /**
     * 返回
     *
     * @param v
     */
    public void goBack(View v) {
        finish();
    }
}
