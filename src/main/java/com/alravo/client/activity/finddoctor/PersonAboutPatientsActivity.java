/*
 * Shows one cared-for person's profile: the person, a first guardian and any further caregivers.
 * initLogic reads personId and patientName from the intent, sets the bar title, shows a loading
 * dialog and posts personId as careId to the info endpoint. The answer arrives in
 * onBusinessResponse under the request's id. It is parsed into a Guardian, an Older and a
 * Caregiver list, and three show methods fill the fixed views and append one inflated row per
 * caregiver. The guardianId taken from the answer is what lets the title bar's right-text action
 * open PatientDetailActivity.
 */
package com.alravo.client.activity.finddoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.chi.commenlib.util.IntentUtil;
import com.alravo.common.utils.ListUtils;
import com.alravo.client.GlideCircleTransform;
import com.alravo.client.R;
import com.alravo.client.model.Caregiver;
import com.alravo.client.model.Guardian;
import com.alravo.client.model.Older;
import com.alravo.client.nurse_gohome.NurseJsonManager;
import com.alravo.client.nurse_gohome.PatientDetailActivity;
import com.alravo.client.nurse_gohome.PigBaseActivity;
import com.alravo.client.okhttp.ApiContants;
import com.alravo.client.okhttp.PigMap;
import com.alravo.client.okhttp.PigUrlFormater;
import com.alravo.client.utils.CommonUtil;
import com.alravo.client.view.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 关于宝贝资料
 */

public class PersonAboutPatientsActivity extends PigBaseActivity {
    @InjectView(R.id.titleBar)
    TitleBar titleBar;
    @InjectView(R.id.patient_title_tv)
    TextView patientTitleTv;
    @InjectView(R.id.avatar_imgv)
    ImageView avatarImgv;
    @InjectView(R.id.name_title_tv)
    TextView nameTitleTv;
    @InjectView(R.id.name_tv)
    TextView nameTv;
    @InjectView(R.id.sex_title_tv)
    TextView sexTitleTv;
    @InjectView(R.id.sex_tv)
    TextView sexTv;
    @InjectView(R.id.weight_title_tv)
    TextView weightTitleTv;
    @InjectView(R.id.weight_tv)
    TextView weightTv;
    @InjectView(R.id.age_title_tv)
    TextView ageTitleTv;
    @InjectView(R.id.age_tv)
    TextView ageTv;
    @InjectView(R.id.phone_title_tv)
    TextView phoneTitleTv;
    @InjectView(R.id.phone_tv)
    TextView phoneTv;
    @InjectView(R.id.id_title_tv)
    TextView idTitleTv;
    @InjectView(R.id.id_tv)
    TextView idTv;
    @InjectView(R.id.guardian_title_tv)
    TextView guardianTitleTv;
    @InjectView(R.id.guardian_imgv)
    ImageView guardianImgv;
    @InjectView(R.id.guardian_name_title_tv)
    TextView guardianNameTitleTv;
    @InjectView(R.id.guardian_name_tv)
    TextView guardianNameTv;
    @InjectView(R.id.guardian_sex_title_tv)
    TextView guardianSexTitleTv;
    @InjectView(R.id.guardian_sex_tv)
    TextView guardianSexTv;
    @InjectView(R.id.guardian_age_title_tv)
    TextView guardianAgeTitleTv;
    @InjectView(R.id.guardian_age_tv)
    TextView guardianAgeTv;
    @InjectView(R.id.guardian_phone_title_tv)
    TextView guardianPhoneTitleTv;
    @InjectView(R.id.guardian_phone_tv)
    TextView guardianPhoneTv;
    @InjectView(R.id.relation_title_tv)
    TextView relationTitleTv;
    @InjectView(R.id.relation_tv)
    TextView relationTv;
    @InjectView(R.id.caregiver_layout)
    LinearLayout caregiverLayout;

    /**
     * Read from the intent in initLogic. It is sent as careId in the request and passed on as
     * careId to the detail screen.
     */
    private String personId;
    private String patientName;
    /**
     * Stays null until a response with a guardian arrives; until then the title bar's right text
     * does nothing.
     */
    private String guardianId;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        // Only the layout is set here. The annotated fields must be bound to it before initLogic
        // uses titleBar.
        setContentView(R.layout.activity_person_about_patients);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLogic() {
        personId = getIntent().getStringExtra("personId");
        patientName = getIntent().getStringExtra("patientName");
        
        titleBar.setTitleText(patientName);
        titleBar.setOnRightTextViewListener(new TitleBar.OnRightTextViewListener() {
            @Override
            public void onClicked() {
                // A null or empty guardianId skips the jump, so a tap before the response, or
                // after one without a guardian, has no effect.
                if (!TextUtils.isEmpty(guardianId)) {
                    Bundle bundle=new Bundle();
                    bundle.putString("guardianId", guardianId);
                    bundle.putString("careId",personId);
                    IntentUtil.goToActivity(mContext, PatientDetailActivity.class,bundle);
                }
            }
        });

        //获取看护人,护工,宝贝信息列表
        mLoadingHelper.showProgressDialog(mContext, loadingTag);
        // The id set here is the same constant the switch in onBusinessResponse matches on.
        // tag(this) marks the request with this activity.
        OkHttpUtils.post().tag(this).url(PigUrlFormater.getUrl("/care/v1/info"))
                .params(PigMap.newInstance(mContext).put("careId", personId).map())
                .id(ApiContants.PERSON_ABOUT_PATIENTS_CODE).build().execute(mOkHttpCallBack.getmStringCallBack());

    }

    @Override
    public void onBusinessError(String result, int tag) {
        super.onBusinessError(result, tag);
    }

    @Override
    public void onBusinessResponse(String result, int tag) {
        // The dialog opened in initLogic is closed before parsing, so it goes away even when
        // parsing fails.
        mLoadingHelper.closeDialogManually(mContext);
        switch (tag) {
            case ApiContants.PERSON_ABOUT_PATIENTS_CODE: {
                // Any parsing failure is caught, printed and shown to the user, and the views
                // keep their previous text.
                try {
                    Guardian guardian = NurseJsonManager.getData(result, "guardian", Guardian.class);
                    Older patient = NurseJsonManager.getData(result, "care", Older.class);
                    List<Caregiver> caregiverList = NurseJsonManager.getDataList(result, "caregiverList", Caregiver.class);

                    // guardianId changes only when a guardian is present; a later answer without
                    // one keeps the earlier id.
                    if (guardian != null) {
                        guardianId = guardian.guardianId;
                    }

                    //展示
                    showGuardian(guardian);
                    // Each show method ignores null input, so a missing part of the answer leaves
                    // its views unchanged. An exception in one method skips the ones after it.
                    showPatient(patient);
                    showCaregiverList(caregiverList);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            default:
                break;
        }
    }

    //展示宝贝信息
    private void showPatient(Older patient) {
        if (patient != null) {
            nameTv.setText(patient.careName);
            sexTv.setText(CommonUtil.getSex(patient.careSex));
            // Units are added by string concatenation, so 12 and 3 give "12kg" and "3岁". The
            // default avatar is shown both while loading and on error, and the image is cropped to
            // a circle after fitCenter.
            weightTv.setText(patient.careWeight + "kg");
            ageTv.setText(patient.careAge + "岁");
            phoneTv.setText(patient.carePhone);
            idTv.setText(patient.cardNo);
            Glide.with(mContext).load(patient.careHeadImage)
                    .error(R.drawable.older_avatar_default)
                    .placeholder(R.drawable.older_avatar_default)
                    .fitCenter()
                    .transform(new GlideCircleTransform(mContext))
                    .into(avatarImgv);
        }
    }

    //展示第一看护人信息
    private void showGuardian(Guardian guardian) {
        if (guardian != null) {
            guardianNameTv.setText(guardian.guardianName);
            guardianSexTv.setText(CommonUtil.getSex(guardian.guardianSex));
            guardianAgeTv.setText(guardian.guardianAge + "岁");
            guardianPhoneTv.setText(guardian.guardianPhone);
            relationTv.setText(guardian.guardianRelation);
            // Unlike the patient avatar, the placeholder here is space_imgv; the default avatar
            // appears only when the load fails.
            Glide.with(mContext).load(guardian.guardianHeadImage)
                    .error(R.drawable.older_avatar_default)
                    .placeholder(R.drawable.space_imgv)
                    .fitCenter()
                    .transform(new GlideCircleTransform(mContext))
                    .into(guardianImgv);
        }

    }

    //其他看护人列表
    private void showCaregiverList(List<Caregiver> caregiverList) {
        // A null or empty list adds nothing. Rows are appended after whatever caregiverLayout
        // already holds; nothing is removed first.
        if (!ListUtils.isEmpty(caregiverList)) {
            for (Caregiver caregiver : caregiverList) {
                // attachToRoot is false, so the row takes layout params from caregiverLayout
                // without being attached yet; addView then attaches it exactly once.
                View caregiverView=getLayoutInflater().inflate(R.layout.item_caregiver,caregiverLayout,false);
                caregiverLayout.addView(caregiverView);
                // The holder is bound through ButterKnife after the row is inflated, so its fields
                // can be used by the lines below.
                CaregiverViewHolder viewholder=new CaregiverViewHolder(caregiverView);
                viewholder.caregiverNameTv.setText(caregiver.caregiverName);
                viewholder.caregiverSexTv.setText(CommonUtil.getSex(caregiver.caregiverSex));
                viewholder.caregiverAgeTv.setText(caregiver.caregiverAge + "岁");
                viewholder.caregiverPhoneTv.setText(caregiver.caregiverPhone);
                Glide.with(mContext).load(caregiver.caregiverHeadImage)
                        .error(R.drawable.older_avatar_default)
                        .placeholder(R.drawable.space_imgv)
                        .fitCenter()
                        .transform(new GlideCircleTransform(mContext))
                        .into(viewholder.caregiverImgv);
            }

        }
    }

    /**
     * Holds the views of one caregiver row. ButterKnife.inject in the constructor fills the
     * annotated fields from the given row view.
     */
    static class CaregiverViewHolder{
        @InjectView(R.id.caregiver_imgv)
        ImageView caregiverImgv;
        @InjectView(R.id.caregiver_name_tv)
        TextView caregiverNameTv;
        @InjectView(R.id.caregiver_sex_tv)
        TextView caregiverSexTv;
        @InjectView(R.id.caregiver_age_tv)
        TextView caregiverAgeTv;
        @InjectView(R.id.caregiver_phone_tv)
        TextView caregiverPhoneTv;

        CaregiverViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }


}
