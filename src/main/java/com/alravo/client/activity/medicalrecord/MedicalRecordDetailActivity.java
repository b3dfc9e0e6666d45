/*
 * Shows one medical record fetched by the record_id extra: patient, doctor and clinical text
 * fields, a list of linked pages, and an optional knowledge list. initData reads the extras,
 * initView binds the views and sets up the title bar, and initRequest posts for the record.
 * onSucess routes by apiName, either to show for the record or to the question screen after a
 * follow-up submit. The loaded detail is kept in a field so that a repeat-booking tap can use its
 * doctorId.
 */
package com.alravo.client.activity.medicalrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alravo.client.R;
import com.alravo.client.activity.SunBaseActivity;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.discover.DocSayDetailActivity;
import com.alravo.client.activity.discover.InformationDetailActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.medicalrecord.adapter.PieceKnowledgeAdapter;
import com.alravo.client.activity.medicalrecord.adapter.RegularAdapter;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.MedicalRecordDetail;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.view.NoScrollListview;
import com.alravo.client.view.RoundImageView;
import com.alravo.common.helper.SunImageLoaderHelper;
import com.alravo.common.utils.ImageUtil;
import com.alravo.common.utils.IntentUtil;
import com.alravo.common.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

public class MedicalRecordDetailActivity extends SunBaseActivity {
    @InjectView(R.id.scrollview)
    ScrollView scrollview;
    @InjectView(R.id.left_layout)
    View leftLayout;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.right_tv)
    TextView rightTv;
    @InjectView(R.id.avatar)
    RoundImageView avatar;
    @InjectView(R.id.nickname)
    TextView nickName;
    @InjectView(R.id.sex)
    TextView sex;
    @InjectView(R.id.age)
    TextView age;
    @InjectView(R.id.doc_name)
    TextView docName;
    @InjectView(R.id.department)
    TextView department;
    @InjectView(R.id.postion)
    TextView postion;
    @InjectView(R.id.hospital_name)
    TextView hospital;
    @InjectView(R.id.diagnostic)
    TextView diagnosetic;
    @InjectView(R.id.main_say)
    TextView mainSay;
    @InjectView(R.id.diease_history)
    TextView dieaseHistory;
    @InjectView(R.id.body_check_result)
    TextView bodyCheckResult;
    @InjectView(R.id.treat_advice_content)
    TextView treatAdviceContent;
    @InjectView(R.id.tiny_knowledge)
    NoScrollListview tintyKnowledgelv;
    @InjectView(R.id.regular_lv)
    NoScrollListview regularLv;
    @InjectView(R.id.piece_knowledge_layout)
    View pieceKnowLedgeView;

    /**
     * Created in initData and used by show to load the avatar.
     */
    private SunImageLoaderHelper imageLoaderHelper;
    /**
     * Stays null until the record response arrives and parses; onClick checks it before booking.
     */
    private MedicalRecordDetail detail;
    private String recordId;
    /**
     * Taken from the clockShowed extra, default false, and decides whether the title bar offers
     * the medication reminder entry.
     */
    private boolean clockShowed;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_medcial_record_detail);
    }

    @Override
    public void initData() {
        // recordId is reused as instanceId for the detail request, the follow-up submit and the
        // reminder screen.
        recordId = getIntent().getStringExtra("record_id");
        clockShowed = getIntent().getBooleanExtra("clockShowed", false);
        imageLoaderHelper = new SunImageLoaderHelper();
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        title.setText("云病历");
        // Only when clockShowed is set does the right text get a click listener; otherwise it is
        // blanked and does nothing.
        if (clockShowed) {
            rightTv.setText("用药提醒");
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    // The reminder screen receives the record id under the instance_id key.
                    b.putString("instance_id", recordId);
                    IntentUtil.startActivity(context, MedicationRemindersActivity.class, b);
                }
            });
        } else
            rightTv.setText("");
        scrollview.smoothScrollTo(0, 0);
        // Registers the back area and the two action buttons with onClick.
        setOnClickListener(R.id.left_layout, R.id.ask_at_any_time, R.id.order_clinic_again);
    }

    @Override
    public void initRequest() {
        getRecordDetail(recordId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ask_at_any_time:
                askAtAnyTime(recordId);
                break;
            case R.id.order_clinic_again:
                // Taps made before the record has loaded are ignored, because the doctorId comes
                // from detail.
                if (detail != null)
                    ClinicDetailsActivity.startForOrder(this, detail.doctorId);
                break;
            case R.id.left_layout:
                finish();
                break;
        }
    }

    private void getRecordDetail(String instanceId) {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> map = new HashMap<>();
        map.put("instanceId", instanceId);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/cmr/instance/v1/get", map);
    }

    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        // Both requests open the dialog with the same requestTag, so one close here serves either
        // response.
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        if (apiName.equals("/api/cmr/instance/v1/get")) {
            detail = SunHttpResponseHelper.getData(result, "instance", MedicalRecordDetail.class);
            // A record that fails to parse leaves the screen without content.
            if (detail != null)
                show(detail);
        } else if (apiName.equals("/api/question/v2/followup/submit")) {
            // The follow-up submit returns a questionId, which opens the question detail screen
            // with the flag set to true.
            String queId = SunHttpResponseHelper.getData(result, "questionId");
            QuestionDetailActivity.startActivity(context, queId, true);
        }
    }

    private void show(MedicalRecordDetail detail) {
        nickName.setText(detail.username);
        sex.setText(UserHelper.getInstance().getSex(detail.sex));
        age.setText(detail.age);
        // Requests the avatar at 150 by 150 through ImageUtil, with defaultback as the
        // placeholder.
        imageLoaderHelper.displayImgv(ImageUtil.getSpecSizeUrl(detail.ossURL, 150, 150), avatar, R.drawable.defaultback);

        docName.setText(detail.doctorName);
        department.setText(detail.deptName);
        postion.setText(detail.professional);
        hospital.setText(detail.hospitalName);

        diagnosetic.setText(detail.patientDiseaseName);
        mainSay.setText(detail.patientIllness);
        dieaseHistory.setText(detail.patientEmrcontent);
        bodyCheckResult.setText(detail.patientPhysical);
        treatAdviceContent.setText(detail.patientNotice);


        // The adapter is built fresh on every show call. Its empty view is turned off, so an empty
        // url list simply shows nothing.
        RegularAdapter regularAdapter = new RegularAdapter(context);
        regularAdapter.setCanShowEmptyViewAuto(false);
        regularAdapter.loadData(detail.url);
        regularLv.setAdapter(regularAdapter);
        regularLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MedicalRecordDetail.UrlEntity entity = (MedicalRecordDetail.UrlEntity) parent.getItemAtPosition(position);
                // Appends the current user's key to the formatted link: a link ending in ?id=7
                // with key k becomes ?id=7&user_key=k, which then opens in WebViewActivity.
                String url = StringUtil.checkAndFormatUrl(entity.url) + "&user_key="
                        + UserHelper.getInstance().getUser(context).getUser_key();
                WebViewActivity.startByStandard(MedicalRecordDetailActivity.this, url);
            }
        });

        // The knowledge section is hidden entirely when the list is empty; otherwise it is shown
        // with its adapter.
        if (ListUtils.isEmpty(detail.knowledge)) {
            pieceKnowLedgeView.setVisibility(View.GONE);
        } else {
            pieceKnowLedgeView.setVisibility(View.VISIBLE);
            PieceKnowledgeAdapter adapter = new PieceKnowledgeAdapter(context);
            adapter.setCanShowEmptyViewAuto(false);
            adapter.loadData(detail.knowledge);
            tintyKnowledgelv.setAdapter(adapter);
            tintyKnowledgelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MedicalRecordDetail.KnowledgeEntity entity = (MedicalRecordDetail.KnowledgeEntity) parent.getItemAtPosition(position);
                    // kmType 1 opens InformationDetailActivity with businessId as the id extra;
                    // any other value goes to DocSayDetailActivity with the same businessId.
                    if (entity.kmType == 1) {
                        Intent intent = new Intent(context, InformationDetailActivity.class);
                        intent.putExtra("id", entity.businessId);
                        MedicalRecordDetailActivity.this.startActivity(intent);
                    } else {
                        /**
                         * 医说详情
                         */
                        DocSayDetailActivity.startActivity(context, entity.businessId);
                    }
                }
            });
        }
    }

    /**
     * Submits a follow-up question for the record. onSucess handles the reply under the same
     * endpoint name and closes the dialog opened here.
     */
    private void askAtAnyTime(String instanceId) {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> map = new HashMap<>();
        map.put("instanceId", instanceId);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/question/v2/followup/submit", map);
    }
}
