/*
 * Lets the user view and change a due date shown in tv_due_date, either through a date picker or
 * by computing it on a separate calculator screen. The incoming "due_date" extra seeds the text,
 * and the calculator's reply overwrites it. submit returns the current text under the same key
 * with result code 0.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.view.DateCustomView;

/**
 * 选择预产期
 *
 */
public class DueDateChoiceActivity extends BaseActivity {
    private TextView tv_due_date;
    private String due_date;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_due_date_choice);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("预产期");

        tv_due_date = (TextView) findViewById(R.id.tv_due_date);

    }

    @Override
    protected void initdata() {
        due_date = this.getIntent().getStringExtra("due_date");
        if (due_date != null) {
            tv_due_date.setText(due_date);
        }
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

    /**
     * 选择预产期日期
     *
     * @param v
     */
    public void setDueDate(View v) {
        // The picker starts from the date currently shown, and the type "1" is passed through to
        // DateCustomView unchanged.
        showDateTimePicker(tv_due_date, tv_due_date.getText().toString(), "1");
    }

    /**
     * 去预产期推算页面
     *
     * @param v
     */
    public void goDueDateCalculate(View v) {
        Intent intent = new Intent(context, DueDateCalculateActivity.class);
        intent.putExtra("due_date", tv_due_date.getText().toString().trim());
        // Request code 0 ties the reply to the case 0 branch in onActivityResult, which copies the
        // returned date into the text view.
        startActivityForResult(intent, 0);
    }

    /**
     * 提交
     *
     * @param v
     */
    public void submit(View v) {
        Intent intent = new Intent();
        intent.putExtra("due_date", tv_due_date.getText().toString());
        setResult(0, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // Only a reply that carries data updates the date; a reply without data leaves
                    // the shown date as it was.
                    tv_due_date.setText(data.getStringExtra("due_date").trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置控件显示时间
     */
    private void showDateTimePicker(TextView textView, String time, String type) {
        /* 初始化触发事件的控件显示的时间 */
        if (time == null || time.equals("")) {
            // With no date shown yet, the picker opens on today's date.
            time = TimeUtil.getTimeYMD();
        }
        DateCustomView.showDateTimePicker(context, textView, time, type);
    }
}
