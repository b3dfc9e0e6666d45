/*
 * Shows the result screen after a payment. The title, icon and notice text come from the "stus"
 * extra ("1" success, "2" failure) and from the static BuyServiceActivity.classform, which names
 * the flow that led here. The static starters pack the status, an optional question id, a pay type
 * and an optional reminder object into the intent. initdata unpacks them, fills the reminder
 * panel, then calls setData to pick texts for the flow. The start button runs goStart, which opens
 * a question detail directly or after fetching its id from the server; back goes through dealBack,
 * which routes a successful payment by the same flow name.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.my.ClinicOrderDetailActivity;
import com.alravo.client.activity.my.ClinicOrderListActivity;
import com.alravo.client.activity.question.BuyServiceActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.helper.PayTypeEmum;
import com.alravo.client.http.HttpCallBack;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.model.TaxiMentionTemp;
import com.alravo.client.nurse_gohome.NurseJsonManager;
import com.alravo.client.utils.StringUtil;
import com.alravo.common.utils.SunActivityManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付成功／失败 跳转界面
 */
public class ClinicPayEntryActivity extends BaseActivity {

    /**
     * Set to this activity in setContentView and used as the Context for dialogs, requests,
     * resources and navigation.
     */
    private Context context;

    private TextView tv_tel_action;
    private TextView tv_detail;
    private TextView tv_notice;
    private TextView mTvShare;
    private TextView mTvStart;
    private LinearLayout mLlStartContent;
    private ImageView iv_image;
    private TextView acitivityTitle;
    private TextView activityContent;
    private TextView activityContentLink;
    private String queId;
    /**
     * Starts empty, so the equals checks in setData and dealBack match neither "1" nor "2" when
     * the intent has no extras.
     */
    private String stus = "";
    private LinearLayout warmMentionLayout;
    private TextView warmMetionTitle;
    private TextView warmMentionContent;
    /**
     * Read from the PAY_TYPE extra. CLINIC_PAY_TYPE hides the start panel and, on success, makes
     * back return to the clinic details screen.
     */
    private PayTypeEmum payType;
    private TaxiMentionTemp taxiMentionTemp;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_clinic_order_finish);
        context = this;
    }

    /**
     * @param stus    1:成功 2：失败
     */
    public static void startActivity(Context context, String stus) {
        // Passing null leaves out the question_id extra, so queId stays null when goStart later
        // opens a question detail in the buy flows.
        startActivity(context, stus, null);
    }

    public static void startForClinicPay(Context context, String stus, PayTypeEmum type, TaxiMentionTemp taxiMentionTemp) {
        Intent intent = new Intent(context, ClinicPayEntryActivity.class);
        intent.putExtra("stus", stus);
        // The reminder is put even when it is null. initdata still finds the key, shows the
        // reminder panel, and returns before it reads stus.
        intent.putExtra("taxi_mention_temp", taxiMentionTemp);
        intent.putExtra("PAY_TYPE", type);
        context.startActivity(intent);
    }

    public static void startActivityByType(Context context, String stus, PayTypeEmum payType) {
        Intent intent = new Intent(context, ClinicPayEntryActivity.class);
        intent.putExtra("stus", stus);
        intent.putExtra("PAY_TYPE", payType);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String stus, String question_id) {
        Intent intent = new Intent(context, ClinicPayEntryActivity.class);
        intent.putExtra("stus", stus);
        // An empty or null id is not put, and initdata then leaves queId unset.
        if (!TextUtils.isEmpty(question_id))
            intent.putExtra("question_id", question_id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_tel_action = (TextView) findViewById(R.id.tv_tel_action);
        mTvShare = (TextView) findViewById(R.id.tv_share);
        mTvStart = (TextView) findViewById(R.id.tv_start);
        mLlStartContent = (LinearLayout) findViewById(R.id.ll_start_content);
        warmMentionLayout = (LinearLayout) findViewById(R.id.warm_taxi_mention);
        warmMetionTitle = (TextView) findViewById(R.id.warm_mention);
        warmMentionContent = (TextView) findViewById(R.id.warm_mention_content);
        acitivityTitle = (TextView) findViewById(R.id.activity_title);
        activityContent = (TextView) findViewById(R.id.activity_content);
        activityContentLink = (TextView) findViewById(R.id.activity_content_link);

    }

    @Override
    protected void initdata() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //用来判断从哪里跳过来的，支付界面不能一样。
            if (bundle.containsKey("PAY_TYPE")) {
                payType = (PayTypeEmum) bundle.getSerializable("PAY_TYPE");
            }
            if (bundle.containsKey("question_id")) {
                queId = bundle.getString("question_id");
            }
            if (bundle.containsKey("taxi_mention_temp")) {
                taxiMentionTemp = (TaxiMentionTemp) bundle.getSerializable("taxi_mention_temp");
                // Clears the static reminder on BuyServiceActivity once it has been taken from the
                // intent, so the extra is the only copy left.
                BuyServiceActivity.taxiMentionTemp = null;
                // A reminder replaces the start panel: the reminder layout is shown and the start
                // content is hidden.
                warmMentionLayout.setVisibility(View.VISIBLE);
                mLlStartContent.setVisibility(View.GONE);
                // Returning here skips reading stus and calling setData, so the title and result
                // texts keep their layout defaults.
                if (taxiMentionTemp == null) {
                    return;
                }
                warmMetionTitle.setText(taxiMentionTemp.reminderTitle + ": ");
                warmMentionContent.setText(taxiMentionTemp.reminderContent);
                acitivityTitle.setText(taxiMentionTemp.expenseTitle + ": ");
                activityContent.setText(taxiMentionTemp.expenseContent);
                // The terms link is shown only when an explanation URL exists. A tap passes the
                // URL through StringUtil.checkAndFormatUrl and opens it in the web view.
                if (!TextUtils.isEmpty(taxiMentionTemp.expenseExplain)) {
                    activityContentLink.setVisibility(View.VISIBLE);
                    activityContentLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewActivity.start(ClinicPayEntryActivity.this, "活动须知", StringUtil.checkAndFormatUrl(taxiMentionTemp.expenseExplain));
                        }
                    });
                } else {
                    activityContentLink.setVisibility(View.GONE);
                }
            } else {
                warmMentionLayout.setVisibility(View.GONE);
            }
            stus = bundle.getString("stus");
        }
        // Any status other than "1", including the empty default, gives the failure title.
        mTvTitle.setText(TextUtils.equals("1", stus) ? "支付成功" : "支付失败");
        // The start panel is hidden for the three clinic flows and for the clinic pay type,
        // whatever the status.
        if ("clinic_order".equals(BuyServiceActivity.classform) || "clinic_my".equals(BuyServiceActivity.classform)
                || "clinic_contributing".equals(BuyServiceActivity.classform)
                || PayTypeEmum.CLINIC_PAY_TYPE == payType) {
            mLlStartContent.setVisibility(View.GONE);
        }
        setData();
    }


    /**
     * Biz id of the personal doctor order. setData copies it from the running BuyServiceActivity
     * only on success, and getQuestionId sends it when the start button is tapped.
     */
    private String mPersonDoctorOrderBizId;

    @Override
    protected void setOnClickListener() {
        tv_tel_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The DIAL action opens the dialer with the number filled in, and the user still
                // has to place the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:010-12345678"));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(phoneIntent);
            }
        });

        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goStart();
            }
        });
    }

    /**
     * Branches on BuyServiceActivity.classform. The personal doctor flow must first fetch the
     * question id from the server, and the buy flows open the question detail with queId directly.
     * SEND_ENCOU2_DOC only closes this screen, and any other flow name makes the tap do nothing.
     */
    private void goStart() {
        // 家庭医生－我的咨询-支付-开始交谈
        if ("personal_doctor_pay".equals(BuyServiceActivity.classform)) {
            getQuestionId(mPersonDoctorOrderBizId);
            // 列表－包月-支付-开始交谈
        } else if ("buy".equals(BuyServiceActivity.classform)) {
            QuestionDetailActivity.startActivity(context, queId);
            // In the monthly "buy" flow the purchase screen is also closed through the activity
            // manager, so it is not left under the question detail.
            SunActivityManager.getAppManager().finishActivity(BuyServiceActivity.class);
            finish();
            // 列表－单次-支付-开始交谈
        } else if ("BUY_QUES".equals(BuyServiceActivity.classform) ||
                "buy_service".equals(BuyServiceActivity.classform) ||
                "SEND_ENCOU2_QUE".equals(BuyServiceActivity.classform)) {
            QuestionDetailActivity.startActivity(context, queId);
            finish();
            // 链接推送的咨询详情-支付-开始交谈
        } else if ("SEND_ENCOU2_DOC".equals(BuyServiceActivity.classform)) {
            finish();
        }
    }

    private void getQuestionId(String mPersonDoctorOrderBizId) {
        // The progress dialog is tagged with the class's simple name, and each callback that
        // handles the reply closes it first.
        LoadingHelper.getInstance().showProgressDialog(ClinicPayEntryActivity.this, getClass().getSimpleName());
        Map<String, String> map = new HashMap<>();
        map.put("bizId", mPersonDoctorOrderBizId);
        // Posts the biz id and reads questionId from the reply's data. On success the question
        // detail opens and this screen finishes.
        RSunHttpHelper.getInstance().requestByPost(context, "/api/doctor/family/v1/service/question/get", map, new HttpCallBack() {
            @Override
            public void onSucess(String apiName, String result) {
                LoadingHelper.getInstance().closeDialogManually(context);
                try {
                    String quesiId = NurseJsonManager.getData(result, "questionId");
                    QuestionDetailActivity.startActivity(context, quesiId);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The tagged success variant does nothing.
            @Override
            public void onSucess(String apiName, String result, String localTag) {
            }

            // Failure and error only close the dialog. No message is shown and the screen stays
            // open.
            @Override
            public void onFailure(int responseCode, String apiName, String result) {
                LoadingHelper.getInstance().closeDialogManually(context);
            }

            @Override
            public void onError(String apiName, String error) {
                LoadingHelper.getInstance().closeDialogManually(context);
            }
        });
    }

    /**
     * Click handler for the back view. It goes through dealBack so a tap navigates the same way as
     * the hardware back key.
     */
    public void goBack(View v) {
        dealBack();
        finish();
    }

    /**
     * Fills the result icon, detail and notice for the flow. The two clinic order flows name the
     * doctor from ClinicOrderConfirmActivity, and clinic_my names the doctor from
     * ClinicOrderDetailActivity. For example, stus "1" with doctor name X gives
     * "感谢您选择X医生，他将竭诚为您服务。". A status that is neither "1" nor "2" leaves only the "感谢您选择X医生，"
     * prefix and the layout's icon.
     */
    public void setData() {
        if ("clinic_order".equals(BuyServiceActivity.classform)
                || "clinic_contributing".equals(BuyServiceActivity.classform)) {
            String notice_str = "感谢您选择" + ClinicOrderConfirmActivity.doctorName + "医生，";
            if (stus.equals("1")) {
                tv_detail.setText("支付成功");
                iv_image.setImageResource(R.drawable.clinic_order_successed);
                notice_str += "他将竭诚为您服务。";
            } else if (stus.equals("2")) {
                tv_detail.setText("支付失败");
                iv_image.setImageResource(R.drawable.clinic_order_faild);
                notice_str += "请重新购买。";
            }
            tv_notice.setText(notice_str);
        } else if ("clinic_my".equals(BuyServiceActivity.classform)) {
            String notice_str = "感谢您选择" + ClinicOrderDetailActivity.doctorName + "医生，";
            if (stus.equals("1")) {
                tv_detail.setText("支付成功");
                iv_image.setImageResource(R.drawable.clinic_order_successed);
                notice_str += "他将竭诚为您服务。";
            } else if (stus.equals("2")) {
                tv_detail.setText("支付失败");
                iv_image.setImageResource(R.drawable.clinic_order_faild);
                notice_str += "请重新购买。";
            }
            tv_notice.setText(notice_str);
        } else if ("personal_doctor_pay".equals(BuyServiceActivity.classform)) {
            // Looks up the live BuyServiceActivity through the activity manager. On success its
            // biz id is read, so that screen must still be held by the manager when this runs.
            BuyServiceActivity activity = (BuyServiceActivity) SunActivityManager.getAppManager()
                    .getActivity(BuyServiceActivity.class);
            String notice_str = "感谢您选择示例医疗";
            if (stus.equals("1")) {
                tv_detail.setText("支付成功");
                mTvStart.setText("在线咨询");
                iv_image.setImageResource(R.drawable.clinic_order_successed);
                mPersonDoctorOrderBizId = activity.mPersonDoctorOrderBizId;
            } else if (stus.equals("2")) {
                tv_detail.setText("支付失败");
                iv_image.setImageResource(R.drawable.clinic_order_faild);
                // On failure the start panel is hidden, leaving only the back action.
                mLlStartContent.setVisibility(View.GONE);
                notice_str += "请重新购买。";
            }
            tv_notice.setText(notice_str);
        } else {
            // Every other flow takes the notice from string resources and hides the start panel on
            // failure.
            if (stus.equals("1")) {
                tv_notice.setText(context.getResources().getString(R.string.pay_sucess_mention));
                tv_detail.setText("支付成功");
                iv_image.setImageResource(R.drawable.clinic_order_successed);
            } else if (stus.equals("2")) {
                tv_notice.setText(context.getResources().getString(R.string.pay_failure_mention));
                tv_detail.setText("支付失败");
                iv_image.setImageResource(R.drawable.clinic_order_faild);
                mLlStartContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs dealBack, which already finishes this screen, and the superclass then
        // handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only a successful payment navigates elsewhere. Personal doctor returns to MainActivity with
     * CLEAR_TOP, clinic_my opens the clinic order list, and clinic_order or the clinic pay type
     * returns to clinic details. clinic_contributing opens MainActivity on its "tab_more" tab, and
     * other flows return to MainActivity with CLEAR_TOP. On failure the screen just finishes.
     */
    private void dealBack() {
        if (stus.equals("1")) {
            if ("personal_doctor_pay".equals(BuyServiceActivity.classform)) {
                Intent backintent = new Intent(this, MainActivity.class);
                backintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backintent);
            } else if ("clinic_my".equals(BuyServiceActivity.classform)) {
                Intent clinic = new Intent(context, ClinicOrderListActivity.class);
                context.startActivity(clinic);
            } else {
                if ("clinic_order".equals(BuyServiceActivity.classform) || PayTypeEmum.CLINIC_PAY_TYPE == payType) {
                    ClinicDetailsActivity.startFromPay(this);
                } else if ("clinic_contributing".equals(BuyServiceActivity.classform)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("tab_index", "tab_more");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
        finish();
    }
}
