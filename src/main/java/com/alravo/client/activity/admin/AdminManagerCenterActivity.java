/*
 * Moderation centre menu. It shows up to five rows, and each row is hidden unless the starting
 * intent grants the matching permission flag. The first row opens AdminRelieveActivity; the other
 * four open AdminRecoveryActivity and tell it which list to show through the "flg" extra, from "0"
 * to "3". Each time the screen resumes it fetches the pending counts and writes them into five
 * labels with a unit suffix. Responses follow the shared status handling: success, expired login,
 * phone binding required, or a toast of the server message.
 */
package com.alravo.client.activity.admin;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版务管理中心
 */
public class AdminManagerCenterActivity extends BaseActivity {

    private LinearLayout lin_row1;
    private LinearLayout lin_row2;
    private LinearLayout lin_row3;
    private LinearLayout lin_row4;
    private LinearLayout lin_row5;
    private TextView counts_closure;// 封禁用户总账
    private TextView counts_recovery;// 删帖回收站未处理
    private TextView counts_move;// 移动总帖数
    private TextView counts_edit;// 编辑总帖数
    private TextView counts_jubao;// 举报总账
    /**
     * Permission flags are read once in initdata; each one decides whether one row stays visible.
     */
    private boolean istopic_del;//删贴
    private boolean istopic_gag; //封禁（跟帖）
    private boolean istopic_report; //举报

    private boolean istopic_move; //移动话题
    private boolean istopic_update; //编辑话题

    @Override
    protected void setContentView() {
        setContentView(R.layout.adminmanagercenter);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("版务中心");
        lin_row1 = (LinearLayout) findViewById(R.id.lin_row1);
        lin_row2 = (LinearLayout) findViewById(R.id.lin_row2);
        lin_row3 = (LinearLayout) findViewById(R.id.lin_row3);
        lin_row4 = (LinearLayout) findViewById(R.id.lin_row4);
        lin_row5 = (LinearLayout) findViewById(R.id.lin_row5);

        counts_closure = (TextView) findViewById(R.id.counts_closure);
        counts_recovery = (TextView) findViewById(R.id.counts_recovery);
        counts_move = (TextView) findViewById(R.id.counts_move);
        counts_edit = (TextView) findViewById(R.id.counts_edit);
        counts_jubao = (TextView) findViewById(R.id.counts_jubao);

    }

    @Override
    protected void setOnClickListener() {
        // Opens the relieve screen with no extras.
        lin_row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inent = new Intent(context,
                        AdminRelieveActivity.class);
                startActivity(inent);
            }
        });
        // Rows 2 to 5 open the same screen and differ only in flg: row 2 (delete permission) sends
        // "0", row 3 (move) "1", row 4 (edit) "2", and row 5 (report) "3".
        lin_row2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        AdminRecoveryActivity.class);
                intent.putExtra("flg", "0");
                startActivity(intent);

            }
        });
        lin_row3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        AdminRecoveryActivity.class);
                intent.putExtra("flg", "1");
                startActivity(intent);
            }
        });
        lin_row4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        AdminRecoveryActivity.class);
                intent.putExtra("flg", "2");
                startActivity(intent);
            }
        });
        lin_row5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        AdminRecoveryActivity.class);
                intent.putExtra("flg", "3");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initdata() {
        // Each flag defaults to false when its extra is missing, so a caller that passes none sees
        // every row hidden.
        istopic_del = getIntent().getBooleanExtra("istopic_del", false);
        istopic_gag = getIntent().getBooleanExtra("istopic_gag", false);
        istopic_report = getIntent().getBooleanExtra("istopic_report", false);
        istopic_move = getIntent().getBooleanExtra("istopic_move", false);
        istopic_update = getIntent().getBooleanExtra("istopic_update", false);

        // Row-to-flag mapping: row 1 gag, row 2 delete, row 3 move, row 4 edit, row 5 report. Rows
        // are only hidden here and never made visible again, since the flags do not change
        // afterwards.
        if (!istopic_gag) {
            lin_row1.setVisibility(View.GONE);
        }
        if (!istopic_del) {
            lin_row2.setVisibility(View.GONE);

        }
        if (!istopic_move) {
            lin_row3.setVisibility(View.GONE);

        }
        if (!istopic_update) {
            lin_row4.setVisibility(View.GONE);

        }
        if (!istopic_report) {
            lin_row5.setVisibility(View.GONE);

        }


    }

    public void goBack(View v) {
        finish();
    }

    /**
     * Running the count request here rather than in initdata refreshes the labels each time the
     * user comes back from one of the row screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new bbsNumber().execute();
    }

    public class bbsNumber extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... arg0) {

            return JavaHttpPostDate.Bbs_number(context,
                    "bbs/v1/bbs/number");
        }

        @Override
        protected void onPostExecute(String result) {
            // Closed first, so the dialog goes away on every path, a null result included.
            closeDialog();

            if (null != result) {

                String run_number = JavaHttpJsonUtile.getrun_Number(result);
                // parseInt throws if the status text is not a number.
                switch (Integer.parseInt(run_number)) {
                    case HttpResponseCode.SUCCESS:

                        try {
                            // The body is parsed again in full to read data.number. A missing
                            // object throws JSONException, which is caught and printed, and the
                            // labels keep their previous text.
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject dataObject = jsonObject
                                    .getJSONObject("data");
                            JSONObject numberObject = dataObject.getJSONObject("number");
                            // optString falls back to "", so a missing key shows only the unit:
                            // "12" becomes "12人", and an absent value becomes "人".
                            counts_closure.setText(numberObject.optString("disabledUser", "") + "人");//封禁用户总数
                            counts_recovery.setText(numberObject.optString("topicDel", "") + "个");//删帖回收站未处理贴的总数
                            counts_move.setText(numberObject.optString("topicMove", "") + "个");//移动主贴总数
                            counts_edit.setText(numberObject.optString("topicUpdate", "") + "个");//编辑总数
                            counts_jubao.setText(numberObject.optString("topicReport", "") + "个");//举报总数
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:// 用户认证过期
                        UserUtil.userPastDue(context);
                        break;
                    case HttpResponseCode.BIND_PHONE:
                        BindPhoneActivity.startActivity(context);
                        break;
                default:
                        Toast.makeText(context, Util.getRun_mess(),
                                Toast.LENGTH_LONG).show();
                        // Clears the shared message once it has been shown.
                        Util.setRun_mess("");
                        break;
                }
            }

        }
    }
}
