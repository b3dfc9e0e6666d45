/*
 * Screen for booking a clinic visit with a chosen doctor. initdata reads the doctor, address, fee
 * and slot from the launching intent and shows them. It then fetches the user's most recent health
 * record to pre-fill name, sex and birthday; the user can also pick another record from
 * HealthRecordActivity. Both paths write the same fields (peopleid, sex, name, birthday views),
 * and the gender taps overwrite sex too. goNext validates the form through checkEditText and
 * forwards the values to ClinicOrderPayActivity. initView must bind the views before initdata and
 * setOnClickListener use them.
 */
package com.alravo.client.activity.clinic;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.question.HealthRecordActivity;
import com.alravo.client.asynctask.JavaAaynctaskUtil;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.HealthRecord;
import com.alravo.client.model.ReservationAddressBean;
import com.alravo.client.model.ReservationDoctorInfoBean;
import com.alravo.client.utils.NameValuePairUtil;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.DateCustomView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 预约医生
 *
 */
public class AppointmentsDoctorActivity extends BaseActivity {
    /**
     * Both beans come from the intent extras "addr" and "doctor" and are dereferenced without null
     * checks, so the launching screen must supply them.
     */
    private ReservationAddressBean addressBean;
    private ReservationDoctorInfoBean doctor;
    private EditText et_name, et_phone, et_description;

    private TextView tv_doctor, tv_job_office, tv_job_title, tv_time, tv_hospital, tv_address, tv_birthday, tv_type, tv_money;
    /**
     * money, reservation_info_id and time are intent extras; week is taken from addressBean.
     */
    private String money, reservation_info_id, time, week;
    /**
     * These four hold the trimmed form values and are filled only by checkEditText, so they are
     * meaningful only after a successful check.
     */
    private String baby_name;
    private String baby_birthday;
    private String mobile;
    private String memo_num;
    private String peopleid = "";
    /**
     * "" means no sex chosen; "1" lights img_b and anything else chosen lights img_g.
     */
    private String sex = "";
    private String visitInfoId = "";
    private String timeSegment = "";
    private ImageView img_b, img_g;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_appointment_doctor);
        // Adds this activity to the application's shared static activity list.
        ClientApplication.activities.add(this);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("预约医生");

        tv_doctor = (TextView) findViewById(R.id.tv_doctor);
        tv_job_office = (TextView) findViewById(R.id.tv_job_office);
        tv_job_title = (TextView) findViewById(R.id.tv_job_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_description = (EditText) findViewById(R.id.et_description);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_money = (TextView) findViewById(R.id.tv_money);

        img_b = (ImageView) findViewById(R.id.img_b);
        img_g = (ImageView) findViewById(R.id.img_g);
    }

    @Override
    protected void initdata() {
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        reservation_info_id = intent.getStringExtra("reservation_info_id");
        time = intent.getStringExtra("time");
        addressBean = (ReservationAddressBean) intent.getSerializableExtra("addr");
        doctor = (ReservationDoctorInfoBean) intent.getSerializableExtra("doctor");
        // timeSegment is used in place of the time extra when the doctor type is "2".
        week = addressBean.getShowTimeV();
        timeSegment = addressBean.getTimeSegment();

        tv_doctor.setText(doctor.getDoctor_name());
        tv_job_title.setText(doctor.getDoctor_department());
        tv_job_office.setText(doctor.getDoctor_professional());
        tv_hospital.setText(addressBean.getHospital());
        tv_address.setText(addressBean.getHospital_addr() + "\n" + addressBean.getHospital_info_address());
        visitInfoId = addressBean.getReservation_id();

        // A date such as "yyyy年MM月dd日" becomes "yyyy-MM-dd". substring(5) then drops "yyyy-", and
        // the dash becomes 月, giving "MM月dd日" followed by the weekday and the time.
        String dt = addressBean.getReservation_date().replace("年", "-").replace("月", "-").replace("日", "");
        if (addressBean.getDoctor_type().equals("2")) {
            tv_time.setText(dt.substring(5).replace("-", "月") + "日 (" + week + ") " + timeSegment);
        } else {
            tv_time.setText(dt.substring(5).replace("-", "月") + "日 (" + week + ") " + time);
        }
        // Pre-fills the phone from the stored user; getUser must return a user here.
        et_phone.setText(MyPreferences.getUser(context).getMobile());
        et_phone.requestFocus();

        tv_type.setText(addressBean.getOrder_info() + ":  ");
        tv_money.setText(money);
        // Runs last so the server record can overwrite the defaults shown above.
        get_ehr_detail(); //获取用户的档案信息
    }

    /**
     * 获取档案信息
     **/
    private void initPersonInfo(HealthRecord hr) {
        // A null record reveals the tv_mess hint and leaves every field as it was.
        if (hr == null) {//表示不存在档案
            findViewById(R.id.tv_mess).setVisibility(View.VISIBLE);
        } else {
            peopleid = hr.getId();
            et_name.setText(hr.getName());
            String dt = hr.getBirthday();
            // Any non-null value other than "1" is stored as "2" here. onActivityResult, by
            // contrast, keeps the raw value.
            if (hr.getSex() != null) {
                if (hr.getSex().equals("1")) {
                    sex = "1";
                    img_b.setBackgroundResource(R.drawable.select_y);
                    img_g.setBackgroundResource(R.drawable.select_n);
                } else {
                    sex = "2";
                    img_b.setBackgroundResource(R.drawable.select_n);
                    img_g.setBackgroundResource(R.drawable.select_y);
                }
            }
            // The birthday is read as yyyyMMdd and needs at least eight characters. For example,
            // "yyyyMMdd" is shown as "yyyy-MM-dd".
            if (dt != null)
                tv_birthday.setText(dt.substring(0, 4) + "-" + dt.substring(4, 6) + "-" + dt.substring(6, 8));
        }
    }

    /**
     * 获取最近选中档案的资料
     */
    private void get_ehr_detail() {
        ArrayList<NameValuePair> param = NameValuePairUtil.getPublicParams(context);
        showProgressDialog();
        // The request is asynchronous. The callback closes the progress dialog first, so it is
        // dismissed on every outcome.
        new JavaAaynctaskUtil(context, "ehr/v1/last/detail", param, new Callback<String>() {
            @Override
            public void onCallback(String str) {
                closeDialog();
                if (str != null) {
                    HealthRecord hr = JavaHttpJsonUtile.getHealthRecord(str);
                    // The status is taken from the shared Util.run_number, not from str. On any
                    // non-success code the shared message is shown and then cleared, so it cannot
                    // reappear on a later failure.
                    switch (Integer.parseInt(Util.run_number)) {
                        case HttpResponseCode.SUCCESS:
                            initPersonInfo(hr);
                            break;
                        default:
                            Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                            Util.setRun_mess("");
                            break;
                    }
                } else {
                    // A null response is treated as a network failure.
                    Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void setOnClickListener() {
        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current text so the picker opens on the shown birthday. The picker
                // writes the result back into tv_birthday.
                showDateTimePicker(tv_birthday, tv_birthday.getText().toString(), "2");
            }
        });
        findViewById(R.id.ll_holdchoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HealthRecordActivity.class);
                intent.putExtra("title", "预约人");
                // 4097 is sent both as an extra and as the request code; onActivityResult matches
                // on the same value.
                intent.putExtra("select_archives_code", 4097);
                startActivityForResult(intent, 4097);
            }
        });
        findViewById(R.id.layout_b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual choice replaces whatever sex the loaded record set.
                sex = "1";
                img_b.setBackgroundResource(R.drawable.select_y);
                img_g.setBackgroundResource(R.drawable.select_n);
            }
        });
        findViewById(R.id.layout_g).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "2";
                img_g.setBackgroundResource(R.drawable.select_y);
                img_b.setBackgroundResource(R.drawable.select_n);
            }
        });
    }

    /**
     * 时间选择器
     */
    private void showDateTimePicker(final TextView tv, String text, String type) {
        // With no birthday shown yet, the picker starts at today's date from TimeUtil.
        if (text == null || text.equals("")) {
            text = TimeUtil.getTimeYMD();
        }
        DateCustomView.showDateTimePicker(context, tv, text, type);
    }


    /**
     * Public with a single View parameter, the signature that Android's XML onClick attribute
     * requires.
     */
    public void goBack(View v) {
        finish();
    }

    public void goNext(View v) {
        // checkEditText must run first because it fills the fields forwarded below.
        if (checkEditText()) {
            Intent intent = new Intent(context, ClinicOrderPayActivity.class);
            intent.putExtra("reservation_info_id", reservation_info_id);
            intent.putExtra("visitInfoId", visitInfoId);
            intent.putExtra("instanceId", "");
            intent.putExtra("detail", memo_num);
            intent.putExtra("userName", baby_name);
            intent.putExtra("birth", baby_birthday);
            intent.putExtra("mobile", mobile);
            intent.putExtra("sex", sex);
            // Passes this activity's simple name as a plain string, so the receiver can tell which
            // screen opened it.
            intent.putExtra("class", "AppointmentsDoctorActivity");
            startActivity(intent);
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported, so the user fixes fields
     * one at a time. The description length is checked after sex, even though it uses the same
     * text as the emptiness check.
     */
    private boolean checkEditText() {
        boolean isOk = false;
        baby_name = et_name.getText().toString().trim();
        mobile = et_phone.getText().toString().trim();
        baby_birthday = tv_birthday.getText().toString().trim();
        memo_num = et_description.getText().toString().trim();
        if (baby_name.equals("")) {
            alertToast("请输入姓名", Toast.LENGTH_SHORT);
        } else if (mobile.length() == 0) {
            alertToast("请输入手机号", Toast.LENGTH_SHORT);
        } else if (mobile.length() != 11) {
            alertToast("请输入正确手机号", Toast.LENGTH_SHORT);
        } else if (baby_birthday.equals("")) {
            alertToast("请输入预约人生日", Toast.LENGTH_SHORT);
        } else if (memo_num.equals("")) {
            alertToast("请输入病情描述", Toast.LENGTH_SHORT);
        } else if (sex.equals("")) {
            alertToast("请选择性别", Toast.LENGTH_SHORT);
        } else if (memo_num.length() < 10) {
            alertToast("请输入10-300字", Toast.LENGTH_SHORT);
        } else {
            isOk = true;
        }
        return isOk;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data are checked, not resultCode. The returned
        // record is assumed to carry an id.
        if (requestCode == 4097 && data != null) {
            HealthRecord hr = (HealthRecord) data.getSerializableExtra("health_record");
            peopleid = hr.getId();
            et_name.setText(hr.getName());
            String dt = hr.getBirthday();
            sex = hr.getSex() == null ? "" : hr.getSex();
            // With no sex in the record, sex becomes "" and checkEditText asks the user to pick one.
            if (sex.equals("1")) {
                img_b.setBackgroundResource(R.drawable.select_y);
                img_g.setBackgroundResource(R.drawable.select_n);
            } else if (sex.equals("")) {
                img_b.setBackgroundResource(R.drawable.select_n);
                img_g.setBackgroundResource(R.drawable.select_n);
            } else {
                img_b.setBackgroundResource(R.drawable.select_n);
                img_g.setBackgroundResource(R.drawable.select_y);
            }
            // Unlike initPersonInfo, this path guards the length and clears the birthday when the
            // value is shorter than yyyyMMdd.
            if (dt != null && dt.length() >= 8)
                tv_birthday.setText(dt.substring(0, 4) + "-" + dt.substring(4, 6) + "-" + dt.substring(6, 8));
            else
                tv_birthday.setText("");

        }
    }
}
