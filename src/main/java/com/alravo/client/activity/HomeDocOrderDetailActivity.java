/*
 * Family-doctor order detail screen (家庭医生 订单详情): it is opened with a contract id, posts that id
 * with the logged-in user id to the service detail endpoint, and fills the package, doctor,
 * address, date and status views from the parsed reply. The reply's contractStatus decides the op
 * button: "1" offers online consultation and opens the question screen, and "2" offers buying
 * again and goes to the private-doctor index. The entity field is set by showDetail and read by
 * onClick, so the button does nothing until a reply has been shown. Back, from the title bar or
 * the back key, goes through back(), which first opens MainActivity when the screen was reached
 * directly from payment.
 */
package com.alravo.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.chi.commenlib.util.DateUtil;
import com.alravo.common.utils.ListUtils;
import com.alravo.client.GlideCircleTransform;
import com.alravo.client.R;
import com.alravo.client.activity.home.PrivateDoctorIndexActivity;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.model.HomeDocOrderDetail;
import com.alravo.client.model.HomeDocOrderEntity;
import com.alravo.client.nurse_gohome.NurseJsonManager;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.view.DetailTipView;
import com.alravo.client.view.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家庭医生 订单详情
 */

public class HomeDocOrderDetailActivity extends SunBaseActivity {
    @InjectView(R.id.title_bar)
    TitleBar titleBar;
    @InjectView(R.id.avatar_home_photo)
    ImageView avatarHomePhoto;
    @InjectView(R.id.service_name_tv)
    TextView serviceNameTv;
    @InjectView(R.id.price_tv)
    TextView priceTv;
    @InjectView(R.id.top_layout)
    LinearLayout topLayout;
    @InjectView(R.id.service_content)
    DetailTipView serviceContent;
    @InjectView(R.id.avatar_home_doc)
    ImageView avatarHomeDoc;
    @InjectView(R.id.doctorstar)
    TextView docStarTv;
    @InjectView(R.id.doc_name_tv)
    TextView docNameTv;
    @InjectView(R.id.dept_tv)
    TextView deptTv;
    @InjectView(R.id.position_tv)
    TextView positionTv;
    @InjectView(R.id.doc_hospital_tv)
    TextView docHospitalTv;
    @InjectView(R.id.doc_tags_desc)
    TextView docTagsDesc;
    @InjectView(R.id.address_tv)
    TextView addressTv;
    @InjectView(R.id.address_layout)
    LinearLayout addressLayout;
    @InjectView(R.id.protocol_layout)
    RelativeLayout protocolLayout;
    @InjectView(R.id.date_start_tv)
    TextView dateStartTv;//开始服务日期
    @InjectView(R.id.date_end_tv)
    TextView dateEndTv;//结束服务日期
    /**
     * Set only in showDetail from the reply's agreement; it is null until then, and is passed
     * through StringUtil.checkAndFormatUrl when the agreement row is tapped.
     */
    String protocolUrl;//协议链接
    @InjectView(R.id.status_tv)
    TextView statusTv;
    @InjectView(R.id.op_tv)
    TextView opTv;


    /**
     * contractId comes from the "contractId" extra; from is the optional "jump_from" extra that
     * back() compares with "PAY_BY_WECAHT_DIRECTLY".
     */
    private String contractId, from;//订单ID 和 跳转的源头
    /**
     * The last detail shown; onClick reads it to choose the op action.
     */
    private HomeDocOrderEntity entity;



    public static void start(Context context, String contractId) {
        start(context, contractId, null);
    }

    public static void start(Context context, String contractId, String from) {
        Intent intent = new Intent(context, HomeDocOrderDetailActivity.class);
        intent.putExtra("contractId", contractId);

        // from is attached only when non-empty, so an empty string reads back as null in initData
        // and back() just finishes.
        if (!TextUtils.isEmpty(from)) intent.putExtra("jump_from", from);
        context.startActivity(intent);
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_doc_order_detail);
        // Binds the @InjectView fields; it must come after setContentView because the views are
        // looked up in the layout just set.
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        contractId = getIntent().getStringExtra("contractId");
        from = getIntent().getStringExtra("jump_from");
    }

    @Override
    public void initView() {
        titleBar.setOnLeftImgvListener(new TitleBar.OnLeftImgvListener() {
            @Override
            public void onLeftClicked() {
                back();
            }
        });
    }

    @Override
    public void initRequest() {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> map = new HashMap<>();
        // Precondition: a user is logged in, since getUser(this).getUserid() is called with no
        // null check.
        map.put("loginrId", UserHelper.getInstance().getUser(this).getUserid());
        map.put("contractId", contractId);

        // This path is also the service key that onSucess switches on, so the two strings must
        // stay identical.
        RSunHttpHelper.getInstance().requestByPost(this, "/api/doctor/family/v1/service/detail", map);
    }



    @Override
    public void onSucess(String service, String result) {
        super.onSucess(service, result);
        LoadingHelper.getInstance().autoCloseDialog(this);
        switch (service) {
            case "/api/doctor/family/v1/service/detail":
                HomeDocOrderDetail homeDocOrderDetail=null;

                try {
                    // A parse failure is only printed; homeDocOrderDetail stays null and
                    // showDetail then leaves every view unchanged.
                    homeDocOrderDetail = NurseJsonManager.getData(result, HomeDocOrderDetail.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                showDetail(homeDocOrderDetail);
                break;
        }
    }

    private void showDetail(HomeDocOrderDetail homeDocOrderDetail) {
        if (homeDocOrderDetail!=null){
            // entity can still be null if the reply has no detail object; the inner check then
            // skips all view updates.
            entity = homeDocOrderDetail.detail;


        if (entity!=null){
            Glide.with(this).load(entity.imageUrl).
                    error(R.drawable.older_avatar_default).
                    placeholder(R.drawable.older_avatar_default).
                    fitCenter().
                    transform(new GlideCircleTransform(this)).
                    into(avatarHomePhoto);


            serviceNameTv.setText(entity.packageName);

            // amount is concatenated as it is, e.g. amount 199 shows "¥199", with no formatting or
            // rounding.
            priceTv.setText("¥" + entity.amount);

            // The pattern \\+ matches a literal plus sign, e.g. "A+B" is meant to give two items;
            // the list is copied into an array for setItemData.
            List<String> list=ListUtils.string2List(entity.serviceContent,"\\+");
            String[] strings = new String[list.size()];
            list.toArray(strings);
            serviceContent.setItemData(strings);

            Glide.with(this).load(entity.doctorPhoto).
                    error(R.drawable.older_avatar_default).
                    placeholder(R.drawable.older_avatar_default).
                    fitCenter().
                    transform(new GlideCircleTransform(this)).
                    into(avatarHomeDoc);

            // 星 means star, e.g. doctorStar 5 shows "5星".
            docStarTv.setText(entity.doctorStar + "星");
            docNameTv.setText(entity.doctorName);
            deptTv.setText(entity.medicaldeptName);
            positionTv.setText(entity.professional);
            docTagsDesc.setText(entity.doctorTags);
            docHospitalTv.setText(entity.hospitalName);

            addressTv.setText(entity.community);
            protocolUrl = homeDocOrderDetail.agreement;
            dateStartTv.setText(DateUtil.formatDate2yyyy_mm_dd(entity.serviceBeginTime));
            dateEndTv.setText(DateUtil.formatDate2yyyy_mm_dd(entity.serviceEndTime));

            statusTv.setText(entity.contractStatusDesc);
            // Any status other than "1" or "2" leaves opTv with its text from the layout.
            if ("1".equals(entity.contractStatus)){
                //显示在线咨询
                opTv.setText("在线咨询");
            }else if("2".equals(entity.contractStatus)){
                //显示再次购买
                opTv.setText("再次购买");

            }


        }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects after the base onCreate; ButterKnife.inject finds the views and attaches the
        // listeners again each time it is called, so this repeats any binding already done in
        // onMyCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    @OnClick({R.id.protocol_layout, R.id.op_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.protocol_layout://服务协议
                WebViewActivity.start(this, "服务协议",
                        StringUtil.checkAndFormatUrl(protocolUrl));
                break;
            case R.id.op_tv:
                if (entity!=null){
                    // The setText calls here repeat what showDetail set; the action is chosen by
                    // the branch, not by the label.
                    if ("1".equals(entity.contractStatus)){//在线咨询
                        opTv.setText("在线咨询");
                        QuestionDetailActivity.startActivity(HomeDocOrderDetailActivity.this, entity.serviceQuestionId,true);
                    }else if ("2".equals(entity.contractStatus)){//再次购买
                        opTv.setText("再次购买");
                        //跳转向家庭医生首页
                        Intent intent = new Intent(this, PrivateDoctorIndexActivity.class);
                        // If PrivateDoctorIndexActivity is already in the task, CLEAR_TOP closes
                        // every activity above it, this one included; otherwise a new one is
                        // started.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
                break;
        }
    }



    private void back() {
        // The string is matched exactly as spelled, so whoever sets jump_from must use the same
        // string.
        if ("PAY_BY_WECAHT_DIRECTLY".equals(from)) {
            //刚刚下单，是支付按钮跳过来的订单详情
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // finish runs in both cases, so this screen never stays open after back.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Returning true consumes the back key, so the default handling does not finish the
            // activity a second time after back().
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
