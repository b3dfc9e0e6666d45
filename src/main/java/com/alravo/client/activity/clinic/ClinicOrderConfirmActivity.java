/*
 * Runs the clinic appointment screen: it loads a doctor visit's details from the server, collects
 * the patient's name, birthday, sex and phone, submits the appointment, then pays or hands off to
 * a purchase screen. The three static starters choose between the direct appointment flow and the
 * special-code flow, where the visit is found by searching a code. Requests go through HttpHelper,
 * and each reply comes back to onSucess or onFailure keyed by its API path, which then fills the
 * form or moves on to the next step. The form values, the visit ids and the next button's text are
 * state shared across these callbacks, and the button text later decides whether to pay at once.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.RSunBaseActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.my.ClinicOrderDetailActivity;
import com.alravo.client.activity.my.ClinicOrderListActivity;
import com.alravo.client.activity.question.BuyServiceActivity;
import com.alravo.client.activity.question.HealthRecordActivity;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.helper.PayTypeEmum;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.http_new.HttpHelper;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicOrderConfirmEntity;
import com.alravo.client.model.HealthRecord;
import com.alravo.client.model.OrderSaveBean;
import com.alravo.client.model.SpecialClinicOrderData;
import com.alravo.client.model.TaxiMentionTemp;
import com.alravo.client.model.User;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.DialogUtil;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.DateCustomView;
import com.alravo.common.utils.DateUtil;
import com.alravo.common.utils.SPutil;
import com.alravo.common.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen state is split between views and string fields; checkEditText copies the views into the
 * string fields and healthRecord just before a submit.
 */
public class ClinicOrderConfirmActivity extends RSunBaseActivity {
    private TextView tv_doctor, tv_job_office, tv_job_title,
            tv_time, tv_hospital, tv_address, tv_birthday;
    private EditText et_name, et_phone, et_description;
    /**
     * The three visit ids are what the save request sends; in the special-code flow they start
     * empty and are filled from the code search reply.
     */
    private String visitInstanceId, visitDetailId, visitInfoId, assign,
            baby_name, baby_birthday, mobile, memo_num,
            protocolUrl;
    private TextView priceTitle, priceValue;

    private String mBirthDay;
    private ImageView img_b, img_g;
    /**
     * Static, so the last doctor name shown stays readable from any class after this screen
     * closes.
     */
    public static String doctorName;
    private HealthRecord healthRecord;
    /**
     * 性别标识 1：男 2：女
     */
    private String sex = "";

    private EditText codeEt;
    private View searchLayout;
    private View protocolLayout;
    private Button nextBtn;
    private ImageView agreeWithImgv;
    private TextView mTvTitle;

    /**
     * Starts true, so the agreement is accepted unless the user taps the agree icon to clear it.
     */
    private boolean isAgreed = true;

    /**
     * Picks the flow: ORDER_CONFIRM_TYPE loads the visit from visitInfoId, while SPECIAL_CODE_TYPE
     * waits for a code search to supply the visit.
     */
    enum OrderType {
        SPECIAL_CODE_TYPE,
        /*点击申请 >生成订单进行  */
        ORDER_CONFIRM_TYPE
    }

    OrderType mOrderType;

    /**
     * 申请医生服务入口
     */
    public static void startAcivtityForOrderConfirm(Context mContext, String visitInfoId) {
        // Sets assign to "1", which makes orderConfirm send isNormal "1" and makes orderSubmit add
        // the assign parameter.
        Intent intent = new Intent(mContext, ClinicOrderConfirmActivity.class);
        intent.putExtra("visitInfoId", visitInfoId);
        intent.putExtra("assign", "1");
        intent.putExtra("order_type", OrderType.ORDER_CONFIRM_TYPE);
        mContext.startActivity(intent);
    }

    /**
     * 添加特约码入口
     */
    public static void startAcivtityForSpecailCode(Context context, String visitInfoId) {
        // Unlike the starter above it, this one puts no assign extra, so orderConfirm sends
        // isNormal "0" and the save request leaves assign out.
        Intent intent = new Intent(context, ClinicOrderConfirmActivity.class);
        intent.putExtra("visitInfoId", visitInfoId);
        intent.putExtra("order_type", OrderType.ORDER_CONFIRM_TYPE);
        context.startActivity(intent);
    }

    /**
     * 我的特约码入口
     */
    public static void startAcivtityForMySpeCode(Context context) {
        // No visitInfoId is passed, so initRequest skips orderConfirm and the visit is only known
        // after a successful code search.
        Intent intent = new Intent(context, ClinicOrderConfirmActivity.class);
        intent.putExtra("order_type", OrderType.SPECIAL_CODE_TYPE);
        context.startActivity(intent);
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appointment_doctor);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        visitInstanceId = intent.getStringExtra("visitInstanceId");
        visitDetailId = intent.getStringExtra("visitDetailId");
        visitInfoId = intent.getStringExtra("visitInfoId");
        assign = intent.getStringExtra("assign");
        mOrderType = (OrderType) intent.getSerializableExtra("order_type");
    }

    @Override
    public void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        searchLayout = findViewById(R.id.code_search_layout);
        codeEt = (EditText) findViewById(R.id.code);

        protocolLayout = findViewById(R.id.protocol_layout);
        agreeWithImgv = (ImageView) findViewById(R.id.agree_imgv);

        nextBtn = (Button) findViewById(R.id.bt_next);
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

        priceTitle = (TextView) findViewById(R.id.price_title);
        priceValue = (TextView) findViewById(R.id.price_value);

        img_b = (ImageView) findViewById(R.id.img_b);
        img_g = (ImageView) findViewById(R.id.img_g);
        // The no-argument overload wires the birthday, record-picker and sex views; the array
        // overload below sends the search, agree and protocol taps to onClick.
        setOnClickListener();

        setOnClickListener(new int[]{R.id.search,
                R.id.agree_imgv,
                R.id.protocol_clicked_layout});

        // The confirm flow hides the code search bar, and the special-code flow hides the protocol
        // row until a search succeeds.
        if (mOrderType == OrderType.ORDER_CONFIRM_TYPE) {
            mTvTitle.setText("预约医生");
            searchLayout.setVisibility(View.GONE);

        } else//SOECALT CODE
        {
            mTvTitle.setText("我的特约码");
            nextBtn.setText("支付");
            protocolLayout.setVisibility(View.GONE);
        }

        initPhone();
    }

    @Override
    public void initRequest() {
        if (mOrderType == OrderType.ORDER_CONFIRM_TYPE)
            orderConfirm(visitInstanceId, visitDetailId, visitInfoId);

        getAccountDetail();
    }

    /**
     * Prefs keyed by the account's own mobile hold the phone last used for booking; on first use
     * that key is seeded with the account mobile itself, and goNext overwrites it with whatever
     * number was submitted.
     */
    public void initPhone() {
        User user = UserHelper.getInstance().getUser(mContext);
        if (user != null && !TextUtils.isEmpty(user.getMobile())) {
            String mobile = SPutil.getString(mContext, user.getMobile());
            if (!TextUtils.isEmpty(mobile)) {
                et_phone.setText(SPutil.getString(mContext, user.getMobile()));
            } else {
                SPutil.save(mContext, user.getMobile(), user.getMobile());
                et_phone.setText(user.getMobile());
            }
        }

    }

    /**
     * A null record shows the tv_mess hint; otherwise any sex value other than "1" selects option
     * "2", and a birthday that fails to parse is ignored and leaves the field unchanged.
     */
    private void initPersonInfo(HealthRecord healthRecord) {
        if (healthRecord == null) {
            findViewById(R.id.tv_mess).setVisibility(View.VISIBLE);
        } else {
            et_name.setText(healthRecord.getName());
            String dt = healthRecord.getBirthday();
            if (healthRecord.getSex() != null) {
                if (healthRecord.getSex().equals("1")) {
                    sex = "1";
                    img_b.setBackgroundResource(R.drawable.select_y);
                    img_g.setBackgroundResource(R.drawable.select_n);

                } else {
                    sex = "2";
                    img_b.setBackgroundResource(R.drawable.select_n);
                    img_g.setBackgroundResource(R.drawable.select_y);

                }
            }

            if (dt != null) {
                try {
                    initBirthDay(dt);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Posts with no parameters; the reply arrives in onSucess under /api/ehr/v1/last/detail and
     * fills healthRecord.
     */
    private void getAccountDetail() {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        HttpHelper.getInstance().doPost(mContext,
                "/api/ehr/v1/last/detail");
    }

    /**
     * The birthday picker starts from mBirthDay and goes through initBirthDay, and the record
     * picker is opened with request code 4097, which onActivityResult matches.
     */
    protected void setOnClickListener() {
        tv_birthday.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateCustomView.showDateTimePickerNew(
                        ClinicOrderConfirmActivity.this, mBirthDay,
                        new DateCustomView.onDateSelectListener() {
                            @Override
                            public void onDateSelect(String date) {
                                initBirthDay(date);
                            }
                        }, getResources().getString(R.string.birthday_not_sucess));

            }
        });
        findViewById(R.id.ll_holdchoose).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,
                                HealthRecordActivity.class);
                        intent.putExtra("title", "预约人");
                        intent.putExtra("select_archives_code",
                                4097);
                        startActivityForResult(intent,
                                4097);

                    }
                });
        // Tapping either sex row sets sex to "1" or "2" and swaps the two select drawables so
        // exactly one shows as chosen.
        findViewById(R.id.layout_b).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
     * An empty or null start value is replaced with today's date from TimeUtil before the picker
     * opens.
     */
    private void showDateTimePicker(final TextView show_text, String original,
                                    final String type) {
        if (original == null || original.equals("")) {
            original = TimeUtil.getTimeYMD();
        }
        DateCustomView.showDateTimePicker(mContext, show_text, original, type);
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * 下一步
     *
     * @param view
     */
    public void goNext(View view) {
        if (checkEditText()) {
            SPutil.save(mContext, UserHelper.getInstance().getUser(mContext)
                    .getMobile(), mobile);
            orderSubmit(memo_num, mobile, healthRecord);

        }

    }

    /**
     * Checks run in a fixed order and only the first failure is toasted; for example a 10-digit
     * phone passes the empty check and fails the 11-character check. The form values are copied
     * into healthRecord first, creating it if no record was loaded, so orderSubmit can read them.
     */
    private boolean checkEditText() {
        boolean flag = false;
        baby_name = et_name.getText().toString().trim();
        mobile = et_phone.getText().toString().trim();
        baby_birthday = mBirthDay;
        memo_num = et_description.getText().toString().trim();
        if (healthRecord == null) {
            healthRecord = new HealthRecord();
        }

        healthRecord.setBirthday(baby_birthday);
        healthRecord.setName(baby_name);
        healthRecord.setSex(sex);

        // Only the presence of a code is checked; the save request sends the visit ids from the
        // search reply, not the code text.
        if (mOrderType == OrderType.SPECIAL_CODE_TYPE && TextUtils.isEmpty(codeEt.getText().toString().trim()))
            ToastUtil.show(mContext, "请输入特约码");
        else if (baby_name.equals(""))
            ToastUtil.show(mContext, "请输入姓名");
        else if (mobile.length() == 0)
            ToastUtil.show(mContext, "请输入手机号");
        else if (mobile.length() != 11)
            ToastUtil.show(mContext, "请输入正确手机号");
        else if (TextUtils.isEmpty(baby_birthday))
            ToastUtil.show(mContext, "请输入预约人生日");
        else if (sex.equals(""))
            ToastUtil.show(mContext, "请选择性别");
        else
            if (protocolLayout.getVisibility() == View.VISIBLE && !isAgreed)
                ToastUtil.show(mContext, "请阅读并同意预约协议");
            else
                flag = true;
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick comes back with null data and is ignored. The picked record only fills
        // the form; healthRecord itself is rebuilt from the form in checkEditText.
        if (requestCode == 4097 && data != null) {
            HealthRecord mhealthRecord = (HealthRecord) data
                    .getSerializableExtra("health_record");
            et_name.setText(mhealthRecord.getName());
            String dt = mhealthRecord.getBirthday();
            sex = mhealthRecord.getSex();

            // A null sex clears the choice. Any other value than "1" selects the girl option.
            if (sex == null) {
                sex = "";
                img_b.setBackgroundResource(R.drawable.green_circle_off);
                img_g.setBackgroundResource(R.drawable.green_circle_off);
            } else if (sex.equals("1")) {
                img_b.setBackgroundResource(R.drawable.green_circle_on);
                img_g.setBackgroundResource(R.drawable.green_circle_off);
            } else {
                img_b.setBackgroundResource(R.drawable.green_circle_off);
                img_g.setBackgroundResource(R.drawable.green_circle_on);
            }

            // initBirthDay throws on a null birthday, so this catch clears both mBirthDay and the
            // shown text instead of leaving an older date.
            try {
                initBirthDay(dt);
            } catch (Exception e) {
                mBirthDay = null;
                tv_birthday.setText("");
            }
        }
    }

    /**
     * Dashes are removed so the stored value is compact: "2015-03-08" becomes "20150308", which is
     * sent as birth and shown as the age text from DateUtil.getAge.
     */
    private void initBirthDay(String dt) {
        mBirthDay = dt.replace("-", "");
        String birthday = DateUtil.getAge(mBirthDay);
        tv_birthday.setText(birthday);
    }

    /**
     * The reply to this v2 confirm call brings the visit ids that the save request then needs.
     */
    private void searchCode(String code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        HttpHelper.getInstance().doPost(mContext, "/api/visit/v2/order/confirm", params);
    }

    @Override
    public void onClick(View v) {
        // The search closes the keyboard only after sending; the agree icon toggles isAgreed and
        // its drawable together; the protocol row opens protocolUrl, which is set only from the v1
        // confirm reply.
        switch (v.getId()) {
            case R.id.search:
                String code = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code))
                    ToastUtil.show(mContext, "请输入特约码");
                else {
                    searchCode(code);
                    Util.closeKeyboard(mContext, codeEt);
                }
                break;
            case R.id.agree_imgv:
                if (isAgreed) {
                    isAgreed = false;
                    agreeWithImgv.setBackgroundResource(R.drawable.green_circle_off);

                } else {
                    isAgreed = true;
                    agreeWithImgv.setBackgroundResource(R.drawable.agreen_with);
                }
                break;
            case R.id.protocol_clicked_layout:
                WebViewActivity.start(mContext, "预约协议", StringUtil.checkAndFormatUrl(protocolUrl));
                break;
        }
    }

    /**
     * 预约反显
     *
     * @param visitInstanceId
     * @param visitDetailId
     * @param visitInfoId
     */
    private void orderConfirm(String visitInstanceId, String visitDetailId,
                              String visitInfoId) {

        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> params = new HashMap<String, String>();
        params.put("visitInfoId", visitInfoId);
        // An empty or missing assign sends isNormal "0"; any assign value sends "1".
        if (TextUtils.isEmpty(assign)) {
            params.put("isNormal", "0");
        } else {
            params.put("isNormal", "1");
        }
        HttpHelper.getInstance().doPost(mContext,
                "/api/visit/v1/order/confirm", params);
    }

    /**
     * 医生服务提交
     *
     * @param memo_num
     * @param mobile
     * @param healthRecord
     */
    private void orderSubmit(String memo_num, String mobile,
                             HealthRecord healthRecord) {
        // Name, birthday and sex come from healthRecord as checkEditText filled it, so
        // checkEditText must run before this.
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> params = new HashMap<String, String>();
        params.put("visitInstanceId", visitInstanceId);
        params.put("visitDetailId", visitDetailId);
        params.put("visitInfoId", visitInfoId);
        params.put("detail", memo_num);
        // 预约人信息
        params.put("userName", healthRecord.getName());
        params.put("birth", healthRecord.getBirthday());
        params.put("mobile", mobile);
        params.put("gender", healthRecord.getSex());
        // assign is only sent when present, which matches the starter that set it to "1".
        if (!TextUtils.isEmpty(assign)) {
            params.put("assign", assign);
        }
        HttpHelper.getInstance().doPost(mContext,
                "/api/visit/v1/appointment/save", params);
    }

    /**
     * 支付
     *
     * @param payType
     * @param orderNo
     */
    private void pay(String payType, String orderNo) {
        // dealOrderSubmitSucess calls this with payType "1" for orders whose button reads "确定".
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> params = new HashMap<String, String>();
        params.put("payType", payType);
        params.put("orderNo", orderNo);
        HttpHelper.getInstance().doPost(mContext, "/api/order/v1/pay",
                params);
    }

    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        // Replies are routed by API path; each branch handles one of the five requests this screen
        // sends.
        if (apiName.equals("/api/visit/v1/order/confirm")) {
            ClinicOrderConfirmEntity orderConfirmEntity = SunHttpResponseHelper.getData(result, "orderConfirmDetail", ClinicOrderConfirmEntity.class);
            if (orderConfirmEntity != null) {
                // The row is made visible before showClinicInfo, which hides it again when
                // need2Pay is not "1", so the visit's need2Pay decides.
                protocolLayout.setVisibility(View.VISIBLE);

                protocolUrl = orderConfirmEntity.agreementUrl;

                showClinicInfo(orderConfirmEntity);
            }
        } else if (apiName.equals("/api/visit/v1/appointment/save")) {
            dealOrderSubmitSucess(result);
        } else if (apiName.equals("/api/order/v1/pay")) {
            TaxiMentionTemp temp = SunHttpResponseHelper.getData(result, "order", TaxiMentionTemp.class);
            // After payment the detail screen for the returned bizId opens and this screen closes.
            ClinicOrderDetailActivity.start(mContext, temp.bizId);
            finish();
        } else if (apiName.equals("/api/visit/v2/order/confirm")) {
            SpecialClinicOrderData data = SunHttpResponseHelper.get(result, "data", SpecialClinicOrderData.class);
            if (data != null) {
                showClinicInfo(data.orderConfirmDetail);
                // Set after showClinicInfo, so in the search flow the protocol row stays visible
                // whatever need2Pay says.
                protocolLayout.setVisibility(View.VISIBLE);
                visitInstanceId = data.visitInstanceId;
                visitDetailId = data.visitDetailId;
                visitInfoId = data.visitInfoId;
            }
        } else if (apiName.equals("/api/ehr/v1/last/detail")) {
            healthRecord = JavaHttpJsonUtile.getHealthRecord(result);
            initPersonInfo(healthRecord);
        }
    }

    @Override
    public void onFailure(String apiName, int errorCode, String msg) {
        // Code 269 on save is handled here without calling super: the loading dialog is closed and
        // a popup lets the user jump to the order list, which also closes this screen.
        if (apiName.equals("/api/visit/v1/appointment/save") && errorCode == 269) {
            LoadingHelper.getInstance().autoCloseDialog(ClinicOrderConfirmActivity.this);
            DialogUtil.showPopUpDialog(mContext, "关闭", "查看", SunHttpResponseHelper.getExcepToastInfo(msg), new DialogUtil.DialogResponseListener() {
                @Override
                public void onOkClicked() {
                    Intent intent = new Intent(mContext, ClinicOrderListActivity.class);
                    intent.putExtra("jump_from", "CLINC_DETAILS");
                    mContext.startActivity(intent);
                    finish();
                }
            });
        } else {
            super.onFailure(apiName, errorCode, msg);
            // For a failed payment, the base handling runs first, then the clinic pay entry screen
            // opens with "0" and this screen closes.
            if (apiName.equals("/api/order/v1/pay")) {
                ClinicPayEntryActivity.startActivityByType(mContext, "0", PayTypeEmum.CLINIC_PAY_TYPE);
                finish();
            }
        }
    }

    /**
     * 显示医生服务信息回显
     */
    private void showClinicInfo(ClinicOrderConfirmEntity orderConfirmData) {
        // A null entity leaves every view as it was.
        if (orderConfirmData != null) {
            //doctor info
            doctorName = orderConfirmData.doctorName;
            tv_doctor.setText(orderConfirmData.doctorName);
            tv_job_title.setText(orderConfirmData.doctorDepartment);
            tv_job_office.setText(orderConfirmData.professional);

            //service info
            priceTitle.setText(orderConfirmData.priceInfo + ": ");
            // The time line is built as visitDate, then timeType in brackets, then useTime, joined
            // by spaces.
            priceValue.setText("￥" + orderConfirmData.price);

            //appointment info
            tv_time.setText(orderConfirmData.visitDate + " (" + orderConfirmData.timeType + ") " + orderConfirmData.useTime);

            //地址info
            tv_hospital.setText(orderConfirmData.hospitalName);
            tv_address.setText(orderConfirmData.hospitalAddress + " " + orderConfirmData.roomAddress);

            //是否显示支付
            if ("1".equals(orderConfirmData.need2Pay)) {
                protocolLayout.setVisibility(View.VISIBLE);
                nextBtn.setText("支付");
            } else {
                protocolLayout.setVisibility(View.GONE);
                nextBtn.setText("确定");
            }
        }
    }

    /**
     * deadline and systime arrive as millisecond strings and must parse as longs. Their gap is
     * divided by 1000 as longs, so fractions drop: 1,000,900,000 minus 1,000,000,000 is 900,000
     * ms, giving 900 seconds for the purchase countdown.
     */
    private void dealOrderSubmitSucess(String result) {
        OrderSaveBean orderSaveBean = JavaHttpJsonUtile.OrderSave(result);
        String deadline = orderSaveBean.getDeadline();
        String systime = orderSaveBean.getSystime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String deadline_time = format.format(new Date(Long
                .parseLong(deadline)));
        String systime_time = format.format(new Date(Long.parseLong(systime)));

        Date d1 = new Date(Long.parseLong(deadline));
        Date d2 = new Date(Long.parseLong(systime));
        GregorianCalendar cal = new GregorianCalendar();
        GregorianCalendar cal2 = new GregorianCalendar();
        cal.setTime(d1);
        cal2.setTime(d2);
        double dateSpan = (cal.getTimeInMillis() - cal2.getTimeInMillis()) / 1000;
        int left_total_seconds = (int) dateSpan;

        // "确定" marks a visit that needs no payment, so pay runs at once and its reply opens the
        // order detail; otherwise the purchase screen for the current flow opens with the
        // countdown and this screen closes.
        String flag = nextBtn.getText().toString().trim();
        if ("确定".equals(flag)) {
            pay("1", orderSaveBean.getOrderNo());
        } else {
            if (mOrderType == OrderType.SPECIAL_CODE_TYPE) {
                BuyServiceActivity.startActivityForContributing(mContext, orderSaveBean, left_total_seconds);
            } else {
                BuyServiceActivity.startActivityForClinic(mContext, orderSaveBean, left_total_seconds);
            }
            finish();
        }
    }

}
