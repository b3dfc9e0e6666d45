/*
 * Shows one clinic order's details and lets the user cancel it with a typed reason. initdata reads
 * the order id from the launching Intent and, when a network is available, runs DoctorDetail.
 * DoctorDetail fetches the order, stores it in the order field and fills the text views and the
 * notice list. The cancel button's listener stores the trimmed reason and runs ordercancel only
 * when that reason is non-empty and the order has loaded. ordercancel posts the order's
 * reservation and order ids with the reason, and on success the activity returns result code 100
 * and finishes.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.ClinicOrderPayAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.MyListView;

public class ClinicCancelActivity extends BaseActivity {

    private Context context;
    private ClinicOrderPayAdapter adapter;
    /**
     * Set only by DoctorDetail and null until that load parses; ordercancel reads its ids, so the
     * cancel listener refuses to start without it.
     */
    private ClinicOrderModel order;
    private MyListView lv;
    private TextView tv_name, tv_des, tv_time, tv_hospital, tv_addr, tv_notice, tv_cancel;
    private EditText et_content;
    /**
     * id is replaced in initdata by the Intent extra "id", which is null if the extra is absent;
     * reason is written by the cancel listener just before ordercancel reads it on the background
     * thread.
     */
    private String id = "", reason;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_clinic_order_cancel);
        // Kept as a field so the anonymous listener and both AsyncTask inner classes can pass the
        // activity as a Context; initdata and the tasks need it set before they run.
        context = this;
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("取消订单");
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        tv_addr = (TextView) findViewById(R.id.tv_addr);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        et_content = (EditText) findViewById(R.id.et_content);
        lv = (MyListView) findViewById(R.id.lv);

    }

    @Override
    protected void initdata() {
        id = getIntent().getStringExtra("id");

        if (NetworkUtil.isNetwork(context)) {
            new DoctorDetail().execute();
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void setOnClickListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reason = et_content.getText().toString().trim();

                // Checks reason before order, so an empty reason is reported even when the order
                // failed to load.
                if (reason.equals("")) {
                    alertToast("请输入取消原因", Toast.LENGTH_SHORT);
                } else if (order == null) {
                    alertToast("订单信息获取失败", Toast.LENGTH_SHORT);
                } else {
                    new ordercancel().execute();
                }
            }
        });

    }

    public void goBack(View v) {
        finish();
    }

    // 获取订单信息详情
    public class DoctorDetail extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = HttpPostDate.order_detial_sixteen(context, id);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                order = JsonUtil.getOrderDetial(result);

                // The status code is read from Util after JsonUtil has parsed the response, not
                // from result directly as ordercancel does; a non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:
                        tv_name.setText(order.getDoctor_name());
                        tv_des.setText(order.getDoctor_department() + " " + order.getProfessional());

                        // Turns the 年, 月 and 日 markers into hyphens so TimeUtil can work out the
                        // weekday; the displayed time instead drops the first five characters of
                        // the original, which with a four-digit year removes the year and its 年
                        // marker.
                        String dt = order.getTime_date().replace("年", "-").replace("月", "-").replace("日", "-");

                        String week = TimeUtil.getDayofweek(dt);
                        tv_time.setText(order.getTime_date().substring(5) + "( " + week + ") " + order.getTime_time());
                        tv_hospital.setText(order.getHospital_name());
                        tv_addr.setText(order.getHospital_address() + order.getHospital_info_address());

                        // Fixed offsets expect year, month, day, hour and minute at positions 0-3,
                        // 5-6, 8-9 and 11-15 with one separator character between them; a string
                        // shorter than 16 characters throws StringIndexOutOfBoundsException.
                        String createtime = order.getCreate_time().substring(0, 4) + "年" + order.getCreate_time().substring(5, 7) + "月" + order.getCreate_time().substring(8, 10) + "日 "
                                + order.getCreate_time().substring(11, 16);
                        tv_notice.setText(createtime);

                        adapter = new ClinicOrderPayAdapter(context, order.getNotices());
                        lv.setAdapter(adapter);

                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
                        Util.setRun_mess("");
                        break;
                }

            }
            // Also runs for a null result, so the dialog opened in onPreExecute is closed either
            // way.
            closeDialog();
        }
    }

    // 取消订单
    public class ordercancel extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = HttpPostDate.order_not(context, order.getReservation_id(), order.getOrder_id(), reason);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                String run_number = JsonUtil.getrun_Number(result);
                switch (Integer.parseInt(run_number)) {
                    case HttpResponseCode.SUCCESS:
                        alertToast(Util.getRun_mess(), Toast.LENGTH_LONG);
                        // Result code 100 goes back to the caller only after a successful cancel;
                        // this branch shows Util's message without clearing it, unlike the failure
                        // branch.
                        setResult(100);
                        finish();
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
                        Util.setRun_mess("");
                        break;
                }
            }
            // Runs after every branch and also for a null result, so a failed request leaves the
            // activity open with the dialog closed.
            closeDialog();
        }
    }
}
