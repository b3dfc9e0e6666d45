/*
 * Shows a user's income summary and a breakdown for each of six months. The running total arrives
 * as an intent extra and is shown at once, while the monthly list is fetched by the user_Income
 * task if the device is online. Six month labels act as tabs: each click posts its index to
 * mhandler and highlights that label, and the handler writes the four amounts of the matching list
 * entry. After loading, the task names the tabs from the first six entries and posts index 0, so
 * the first month is shown by default. A separate link opens ApiPriceActivity.
 */
package com.alravo.client.activity.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Income;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class IncomeDetails extends Activity {
    private Context context;
    private ImageView newcases_back_img;
    private TextView month_00;
    private TextView month_01;
    private TextView month_02;
    private TextView month_03;
    private TextView month_04;
    private TextView month_05;
    private ProgressDialog mDialog;
    /**
     * The list starts empty rather than null so the handler's size check works before the fetch
     * completes. The task replaces the whole list when it returns.
     */
    private ArrayList<Income> incomes = new ArrayList<>();
    private TextView income_sum_tv;
    /**
     * This value comes straight from the launching intent's "income_sum" extra. It is only
     * displayed, never fetched or recomputed.
     */
    private String income_sum;
    private TextView total;
    private TextView question;
    private TextView classroom;
    private TextView other;
    private TextView up_school;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incomedetails);
        context = IncomeDetails.this;
        initView();
        initdata();
        setListener();
    }

    private void initView() {
        newcases_back_img = (ImageView) findViewById(R.id.newcases_back_img);
        month_00 = (TextView) findViewById(R.id.month_00);
        month_01 = (TextView) findViewById(R.id.month_01);
        month_02 = (TextView) findViewById(R.id.month_02);
        month_03 = (TextView) findViewById(R.id.month_03);
        month_04 = (TextView) findViewById(R.id.month_04);
        month_05 = (TextView) findViewById(R.id.month_05);
        up_school = (TextView) findViewById(R.id.up_school);
        income_sum_tv = (TextView) findViewById(R.id.income_sum_tv);
        total = (TextView) findViewById(R.id.total);
        question = (TextView) findViewById(R.id.question);
        classroom = (TextView) findViewById(R.id.classroom);
        other = (TextView) findViewById(R.id.other);
    }

    public void initdata() {
        income_sum = getIntent().getStringExtra("income_sum");
        // The total is shown before any network call, so it appears even when the device is
        // offline.
        income_sum_tv.setText("累计共获得" + income_sum + "元");
        // 加载数据
        if (NetworkUtil.isNetwork(context)) {
            new user_Income().execute();
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }

    }

    private void setListener() {
        up_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ApiPriceActivity.class);
                startActivity(intent);
            }
        });
        // 返回
        newcases_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each of the six month listeners does the same two things for its own index: it queues a
        // message carrying that index as a string, and it colours its own label titie_bg and the
        // other five black. The message is handled after the click handler returns, so the colour
        // change happens before the amounts update.
        month_00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.obj = "0";
                mhandler.sendMessage(msg);
                month_00.setTextColor(getResources().getColor(R.color.titie_bg));
                month_01.setTextColor(getResources().getColor(R.color.black));
                month_02.setTextColor(getResources().getColor(R.color.black));
                month_03.setTextColor(getResources().getColor(R.color.black));
                month_04.setTextColor(getResources().getColor(R.color.black));
                month_05.setTextColor(getResources().getColor(R.color.black));
            }
        });
        month_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.obj = "1";
                mhandler.sendMessage(msg);
                month_00.setTextColor(getResources().getColor(R.color.black));
                month_01.setTextColor(getResources().getColor(R.color.titie_bg));
                month_02.setTextColor(getResources().getColor(R.color.black));
                month_03.setTextColor(getResources().getColor(R.color.black));
                month_04.setTextColor(getResources().getColor(R.color.black));
                month_05.setTextColor(getResources().getColor(R.color.black));
            }
        });
        month_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.obj = "2";
                mhandler.sendMessage(msg);
                month_00.setTextColor(getResources().getColor(R.color.black));
                month_01.setTextColor(getResources().getColor(R.color.black));
                month_02.setTextColor(getResources().getColor(R.color.titie_bg));
                month_03.setTextColor(getResources().getColor(R.color.black));
                month_04.setTextColor(getResources().getColor(R.color.black));
                month_05.setTextColor(getResources().getColor(R.color.black));
            }
        });
        month_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.obj = "3";
                mhandler.sendMessage(msg);
                month_00.setTextColor(getResources().getColor(R.color.black));
                month_01.setTextColor(getResources().getColor(R.color.black));
                month_02.setTextColor(getResources().getColor(R.color.black));
                month_03.setTextColor(getResources().getColor(R.color.titie_bg));
                month_04.setTextColor(getResources().getColor(R.color.black));
                month_05.setTextColor(getResources().getColor(R.color.black));
            }
        });
        month_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.obj = "4";
                mhandler.sendMessage(msg);
                month_00.setTextColor(getResources().getColor(R.color.black));
                month_01.setTextColor(getResources().getColor(R.color.black));
                month_02.setTextColor(getResources().getColor(R.color.black));
                month_03.setTextColor(getResources().getColor(R.color.black));
                month_04.setTextColor(getResources().getColor(R.color.titie_bg));
                month_05.setTextColor(getResources().getColor(R.color.black));
            }
        });
        month_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.obj = "5";
                mhandler.sendMessage(msg);
                month_00.setTextColor(getResources().getColor(R.color.black));
                month_01.setTextColor(getResources().getColor(R.color.black));
                month_02.setTextColor(getResources().getColor(R.color.black));
                month_03.setTextColor(getResources().getColor(R.color.black));
                month_04.setTextColor(getResources().getColor(R.color.black));
                month_05.setTextColor(getResources().getColor(R.color.titie_bg));
            }
        });

    }

    /**
     * Fetches the income list in the background, between showing and dismissing a progress dialog.
     */
    public class user_Income extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            return HttpPostDate.user_Income(context);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                // The labels below read entries 0 to 5 directly, so the response is expected to
                // hold at least six months, with entry 0 matching month_00 and so on.
                incomes = JsonUtil.getIncomeList(result);

                month_00.setText(incomes.get(0).getMonth() + "月");
                month_01.setText(incomes.get(1).getMonth() + "月");
                month_02.setText(incomes.get(2).getMonth() + "月");
                month_03.setText(incomes.get(3).getMonth() + "月");
                month_04.setText(incomes.get(4).getMonth() + "月");
                month_05.setText(incomes.get(5).getMonth() + "月");

                // Posting index 0 fills in the first month's amounts once data exists. The label
                // colours are left as they are here.
                Message msg = new Message();
                msg.obj = "0";
                mhandler.sendMessage(msg);
            }
            // The dialog is dismissed whether or not a response arrived. A null result leaves the
            // list and the labels unchanged.
            mDialog.dismiss();
        }
    }

    // msg.obj holds the index of the selected month as a string
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The index must be a numeric string. The list starts empty until user_Income fills
            // it, and an index it does not hold yet is ignored.
            int index = Integer.parseInt(msg.obj.toString());
            // For example, a click on month_03 before loading sends "3". The size is 0, so the
            // check 3 >= 0 returns early. After a six-entry load, the same click shows entry 3.
            if (index >= incomes.size()) {
                return;
            }
            // Each amount is the raw value from the list entry with the currency suffix appended
            // and no further formatting.
            total.setText(incomes.get(index).getTotal() + "元");
            question.setText(incomes.get(index).getQuestion() + "元");
            classroom.setText(incomes.get(index).getClassroom() + "元");
            other.setText(incomes.get(index).getOther() + "元");

        }
    };

    /**
     * The dialog is stored in mDialog so onPostExecute can dismiss it. Its title and message come
     * from string resources.
     */
    private void showProgressDialog() {
        String title = context.getResources().getString(
                R.string.tipinfo_progress_segment_loading_title);
        String msg = context.getResources().getString(
                R.string.tipinfo_progress_segment_loading_msg);
        mDialog = ProgressDialogWrapper.showDialog(context, title, msg);
    }

    @Override
    protected void onResume() {
        // Reports this screen's resume and pause to the analytics SDK so the time it is visible is
        // tracked.
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }
}
