/*
 * Shows one patient's basic profile loaded by id, sends single-field edits, refreshes the family
 * and allergy history sections, and deletes the patient. initData must run before initRequest,
 * because the get request posts patientId. onSucess dispatches every response by api name: it
 * fills the views through setPatientInfo, or it updates the one history section chosen by
 * illnessType. Blood type and city edits go straight to updatePatientInfo. Phone, address, history
 * and avatar edits go through other activities and come back through onActivityResult.
 * isHasChanged collects whether anything changed and decides whether the back button reports a
 * result.
 */
package com.alravo.client.activity.medicalrecord;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chi.commenlib.util.SPUtil;
import com.alravo.client.Constant;
import com.alravo.client.R;
import com.alravo.client.SunBaseFragmentActivity;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.citypicker.CityPickerDialog;
import com.alravo.client.citypicker.OnCitySetListener;
import com.alravo.client.constants.ResultCode;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.interfaces.OnBloodTypeSetListener;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.History;
import com.alravo.client.model.IllnessBean;
import com.alravo.client.model.MedicalHistoryPatient;
import com.alravo.client.model.MedicalRecoredCreateEvent;
import com.alravo.client.model.Patient;
import com.alravo.client.picker.PickImageHelper;
import com.alravo.client.picker.activity.PickImageActivity;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.UITools;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.BloodTypeDialog;
import com.alravo.client.view.RoundImageView;
import com.alravo.common.helper.SunImageLoaderHelper;
import com.alravo.common.utils.DateUtil;
import com.alravo.common.utils.ImageUtil;
import com.alravo.common.utils.ListUtils;
import com.alravo.common.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;

/**
 * The activity is its own click listener for every view and dialog button, and its own city picker
 * listener, so all user actions funnel into onClick and onCitySet.
 */
public class PatientInformationImprovingActivity extends
        SunBaseFragmentActivity implements OnCitySetListener {

    private LinearLayout backLayout;
    private TextView titleTv;
    private TextView right_tv;
    private Button saveBtn;
    private SunImageLoaderHelper imageLoaderHelper;
    private String patientId;
    private RoundImageView imv_photo;//头像
    private TextView tv_name;//姓名
    private TextView tv_sex;//性别
    private TextView tv_birthday;//出生日期
    private TextView tv_bloodtype;//血型
    private TextView tv_location;//所在地区
    private TextView tv_location_detail;//详细地址
    private TextView tv_phone;//手机号码
    private LinearLayout ll_tags_history;//家族史病症列表
    private TextView tv_history_description;//家族史病症描述
    private LinearLayout ll_tags_allergy;//药物过敏史病症列表
    private TextView tv_allergy_description;//药物过敏史病症描述
    private TextView tv_family_history;
    private TextView tv_allergy;
    private TextView idNoTextView;//证件号码文本
    private View idNoLayout;//证件号码布局
    private View idNoLine;//身份证线

    /**
     * Row width for the tag layouts, measured lazily on the first tag layout; 0 means not yet
     * measured. Both width helpers share this single field, so whichever helper runs first
     * measures its own container and the other reuses that value.
     */
    private int avaiableSpaceWidth = 0;
    /**
     * Filled only from the get response; setPatientInfo reads it and is called only after a
     * non-null parse.
     */
    public Patient patientInformation;
    /**
     * Filled in initData and handed to BloodTypeDialog as the choices shown.
     */
    private List<String> bloodTypeList = new ArrayList<>();
    //病史列表
    private List<String> allergyHisList;
    private List<String> diesaseHisList;
    //病史描述
    private String allergyHisDesc;
    private String dieaseHisDesc;

    //病史类型标志；
    private String illnessType = "0";
    //标记是否需要更新数据
    private boolean isHasChanged;
    //标记电子病历的下表，用于点击删除后重新返回fragment中更新操作；
    private int vpIndex;

    private String filePath = "";
    /**
     * Delete confirmation dialog returned by showDecisionDialog; the cancel and confirm branches
     * of onClick dismiss it.
     */
    private AlertDialog mDecisionDialog;

    /**
     * Only inflates the layout; views are looked up later in initView.
     */
    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_improvinginformation);

    }

    /**
     * getExtras() must hold patient_id, since the get, update and illness requests all send it.
     * The five blood type labels are appended on each call, so a single call yields exactly five
     * choices.
     */
    @Override
    public void initData() {
        isHasChanged=false;
        patientId = getIntent().getExtras().getString("patient_id");
        vpIndex = getIntent().getIntExtra("vp_index", 0);
        if (imageLoaderHelper == null) {
            imageLoaderHelper = new SunImageLoaderHelper();
        }

        bloodTypeList.add("A型");
        bloodTypeList.add("B型");
        bloodTypeList.add("AB型");
        bloodTypeList.add("O型");
        bloodTypeList.add("未知");


    }

    /**
     * Binds the views and points each editable row at onClick, which switches on the view id to
     * decide what to open.
     */
    @Override
    public void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText("基本资料");

        right_tv = (TextView) findViewById(R.id.right_tv);

        backLayout = (LinearLayout) findViewById(R.id.left_layout);


        // The right title button becomes the delete action; clicking it opens the confirmation
        // dialog.
        right_tv.setText("删除");

        idNoTextView = (TextView) findViewById(R.id.tv_id_no);

        idNoLayout = findViewById(R.id.id_no_layout);
        idNoLine = findViewById(R.id.id_no_line);

        imv_photo = (RoundImageView) findViewById(R.id.imv_photo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_bloodtype = (TextView) findViewById(R.id.tv_bloodtype);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_location_detail = (TextView) findViewById(R.id.tv_location_detail);
        tv_phone = (TextView) findViewById(R.id.tv_phone);


        ll_tags_history = (LinearLayout) findViewById(R.id.ll_tags_history);
        tv_history_description = (TextView) findViewById(R.id.tv_history_description);
        ll_tags_allergy = (LinearLayout) findViewById(R.id.ll_tags_allergy);
        tv_allergy_description = (TextView) findViewById(R.id.tv_allergy_description);
        tv_bloodtype = (TextView) findViewById(R.id.tv_bloodtype);
        tv_location = (TextView) findViewById(R.id.tv_location);

        tv_family_history = (TextView) findViewById(R.id.tv_family_history);
        tv_allergy = (TextView) findViewById(R.id.tv_allergy);

        // Rows without a listener here, such as name, sex and birthday, are display-only on this
        // screen.
        backLayout.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        imv_photo.setOnClickListener(this);
        tv_bloodtype.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_location_detail.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        tv_family_history.setOnClickListener(this);
        tv_allergy.setOnClickListener(this);
    }

    /**
     * The get response arrives in onSucess under "/api/cmr/patient/v1/get".
     */
    @Override
    public void initRequest() {
        gePatientInformation();
    }

    /**
     * The progress dialog is keyed by requestTag, and onSucess closes it with the same tag as soon
     * as any response arrives.
     */
    private void gePatientInformation() {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> map = new HashMap<>();
        map.put("id", patientId);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/cmr/patient/v1/get", map);
    }

    /**
     * Copies the loaded patient into the views. Each text field is written only when non-empty, so
     * an empty server value leaves whatever the view already shows. The avatar is requested as a
     * 350×350 variant of ossURL, with user_default as the placeholder.
     */
    public void setPatientInfo() {
        imageLoaderHelper.displayImgv(ImageUtil.getSpecSizeUrl(patientInformation.ossURL, 350, 350), imv_photo, R.drawable.user_default);
        if (!TextUtils.isEmpty(patientInformation.username)) {
            tv_name.setText(patientInformation.username);
        }
        // The id number row and its divider line are hidden together when there is no id number,
        // and shown again when there is one.
        if(TextUtils.isEmpty(patientInformation.idNo)){
            idNoLayout.setVisibility(View.GONE);
            idNoLine.setVisibility(View.GONE);
        }else{
            idNoLayout.setVisibility(View.VISIBLE);
            idNoLine.setVisibility(View.VISIBLE);
            idNoTextView.setText(patientInformation.idNo);
        }
        // Sex codes map "1" to male, "2" to female and "3" to unknown; any other code leaves
        // tv_sex unchanged.
        if (!TextUtils.isEmpty(patientInformation.sex)) {
            switch (patientInformation.sex) {
                case "1":
                    tv_sex.setText("男");
                    break;
                case "2":
                    tv_sex.setText("女");
                    break;
                case "3":
                    tv_sex.setText("未知");
                    break;
            }
        }
        if (!TextUtils.isEmpty(patientInformation.birthday)) {
            tv_birthday.setText(DateUtil.formatyyyyMMdd2yyyy_mm_dd(patientInformation.birthday));
        }
        if (!TextUtils.isEmpty(patientInformation.booldType)) {
            tv_bloodtype.setText(patientInformation.booldType);
        }
        if (!TextUtils.isEmpty(patientInformation.areaName)) {
            tv_location.setText(patientInformation.areaName);
        }
        if(!TextUtils.isEmpty(patientInformation.address)){
            tv_location_detail.setText(patientInformation.address);
        }
        if (!TextUtils.isEmpty(patientInformation.phone)) {
            tv_phone.setText(patientInformation.phone);
        }

        // Rebuilds the family disease names from the server list and lays them out as tags.
        // setFamliyIll splits its argument on commas, so the joined string must separate names
        // with commas. An empty server list skips this block and keeps any existing tags and
        // names.
        if (!ListUtils.isEmpty(patientInformation.family)) {
            if (ListUtils.isEmpty(diesaseHisList)) {
                diesaseHisList = new ArrayList<>();
            } else {
                diesaseHisList.clear();
            }
            for (History history : patientInformation.family) {
                diesaseHisList.add(history.diseaseName);
            }
            setFamliyIll(ListUtils.List2String(diesaseHisList));
        }
        // The description view is hidden when the text is empty, but dieaseHisDesc is only
        // overwritten when the text is non-empty.
        if (!TextUtils.isEmpty(patientInformation.famliyIllDesc)) {
            dieaseHisDesc=patientInformation.famliyIllDesc;
            tv_history_description.setVisibility(View.VISIBLE);
            tv_history_description.setText(dieaseHisDesc);
        } else {

            tv_history_description.setVisibility(View.GONE);
        }

        // Same rebuild as the family block, this time for drug allergies, using allergyHisList,
        // setMedicineHis and ll_tags_allergy.
        if (!ListUtils.isEmpty(patientInformation.medicine)) {
            if (ListUtils.isEmpty(allergyHisList)) {
                allergyHisList = new ArrayList<>();
            } else {
                allergyHisList.clear();
            }
            for (History history : patientInformation.medicine) {
                allergyHisList.add(history.diseaseName);
            }
            setMedicineHis(ListUtils.List2String(allergyHisList));
        }
        if (!TextUtils.isEmpty(patientInformation.medicineHisDesc)) {
            allergyHisDesc=patientInformation.medicineHisDesc;
            tv_allergy_description.setVisibility(View.VISIBLE);
            tv_allergy_description.setText(allergyHisDesc);
        } else {
            tv_allergy_description.setVisibility(View.GONE);
        }
    }

    /**
     * Both pickers are recreated on each click and kept in fields only as the most recent
     * instance.
     */
    CityPickerDialog cityPickerDialog;
    BloodTypeDialog bloodTypeDialog;

    /**
     * Sends one field change: the shared public params, plus id, plus a single type=value pair.
     * For example, choosing "AB型" posts booldType=AB型. Callers set the visible text before
     * calling, so the view already shows the new value while the request runs, whatever the server
     * answers.
     */
    private void updatePatientInfo(final String type, String value) {
        ArrayList<NameValuePair> list = Util.getPublicParams(context);
        list.add(new NameValuePair("id", patientId));
        list.add(new NameValuePair(type, value));
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        ArrayList<String> arrayList = new ArrayList<>();
        new AaynctaskUtil(context, "cmr/patient/v1/update", list, arrayList, new Callback<String>() {
            @Override
            public void onCallback(String result) {
                // A null result means no response at all: a network toast is shown and
                // isHasChanged is not set. Otherwise run_number is parsed as an int and dispatched
                // as success, login expired, or a server message.
                if (result != null) {
                    String run_number = JavaHttpJsonUtile.getrun_Number(result);
                    switch (Integer.parseInt(run_number)) {
                        case HttpResponseCode.SUCCESS:
                            //标记数据是否改变
                            isHasChanged=true;
                            // 只有上传头像时才刷新头像
                            if ("file".equals(type)) {
                                imageLoaderHelper.displayImgv("file://" + filePath, imv_photo, R.drawable.doctor_default);
                            }
                            break;
                        case HttpResponseCode.LOGIN_CODE:
                            UserUtil.userPastDue(context);
                            break;
                        default:
                            ToastUtil.show(PatientInformationImprovingActivity.this, Util.getRun_mess());
                            // Clears the shared server message after showing it, so a later
                            // failure cannot toast a stale message.
                            Util.setRun_mess("");
                            break;
                    }
                } else {
                    Toast.makeText(context, "网络异常", Toast.LENGTH_LONG)
                            .show();
                }
                // The dialog opened in updatePatientInfo is closed on every path of this callback.
                LoadingHelper.getInstance().closeDialog(PatientInformationImprovingActivity.this, requestTag);
            }
        });
    }

    /**
     * Closes the progress dialog first, then checks the api name against each endpoint in turn; a
     * name matching none of them is ignored.
     */
    @Override
    public void onSucess(String apiName, String result) {
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        if (apiName.equals("/api/cmr/patient/v1/get")) {
            // Reads the "patient" object from the response; a null result leaves all views
            // untouched.
            patientInformation = SunHttpResponseHelper.getData(result, "patient", Patient.class);
            if (patientInformation != null) {
                setPatientInfo();
            }
        }
        // Marks a change as soon as the illness response arrives, before its contents are checked.
        if (apiName.equals("/api/cmr/patient/v1/illness/get")) {
            isHasChanged=true;
            MedicalHistoryPatient his = SunHttpResponseHelper.get(result, "data", MedicalHistoryPatient.class);

            // Joins the disease names with commas. For example, names "A" and "B" give "A,B",
            // which setFamliyIll or setMedicineHis splits back into two tags.
            if (his != null && !ListUtils.isEmpty(his.illness) && his.illness.size() > 0) {
                StringBuilder tags = new StringBuilder();
                for (int index = 0; index < his.illness.size(); index++) {
                    if (index == 0) {
                        tags.append(his.illness.get(index).diseaseName);
                    } else {
                        tags.append("," + his.illness.get(index).diseaseName);
                    }
                }

                // illnessType selects which section takes the result; any value other than "1" or
                // "2" updates nothing.
                switch (illnessType) {
                    case "1":
                        if (ListUtils.isEmpty(diesaseHisList)) {
                            diesaseHisList = new ArrayList<>();
                        } else {
                            diesaseHisList.clear();
                        }
                        for (IllnessBean history : his.illness) {
                            diesaseHisList.add(history.diseaseName);
                        }
                        setFamliyIll(tags.toString());
                        if (!TextUtils.isEmpty(his.desc)) {
                            tv_history_description.setVisibility(View.VISIBLE);
                            dieaseHisDesc=his.desc;
                            tv_history_description.setText(his.desc);
                        }else{
                            dieaseHisDesc="";
                            tv_history_description.setVisibility(View.GONE);
                        }

                        break;
                    case "2":
                        if (ListUtils.isEmpty(allergyHisList)) {
                            allergyHisList = new ArrayList<>();
                        } else {
                            allergyHisList.clear();
                        }
                        for (IllnessBean history : his.illness) {
                            allergyHisList.add(history.diseaseName);
                        }
                        setMedicineHis(tags.toString());
                        if(!TextUtils.isEmpty(his.desc)){
                            tv_allergy_description.setVisibility(View.VISIBLE);
                            allergyHisDesc=his.desc;
                            tv_allergy_description.setText(his.desc);
                        }else{
                            tv_allergy_description.setVisibility(View.GONE);
                            allergyHisDesc="";
                        }

                        break;
                }
            } else if (his != null) {
                switch (illnessType) {
                    case "1":
                        if (diesaseHisList != null) {
                            diesaseHisList.clear();
                        }
                        if (!TextUtils.isEmpty(his.desc)) {
                            tv_history_description.setVisibility(View.VISIBLE);
                            dieaseHisDesc=his.desc;
                            tv_history_description.setText(his.desc);
                        } else {
                            dieaseHisDesc="";
                            tv_history_description.setVisibility(View.GONE);
                        }

                        if (ListUtils.isEmpty(his.illness)) {
                            ll_tags_history.removeAllViews();
                        }
                        break;
                    case "2":

                        if (allergyHisList != null) {
                            allergyHisList.clear();
                        }
                        if (!TextUtils.isEmpty(his.desc)) {
                            tv_allergy_description.setVisibility(View.VISIBLE);
                            allergyHisDesc=his.desc;
                            tv_allergy_description.setText(his.desc);
                        } else {
                            allergyHisDesc="";
                            tv_allergy_description.setVisibility(View.GONE);
                        }

                        if (ListUtils.isEmpty(his.illness)) {
                            ll_tags_allergy.removeAllViews();
                        }
                        break;
                }
            }

        }
        // The delete request reuses this callback. Its dialog was opened in onClick with the class
        // name as tag, while this line closes the requestTag dialog.
        if(apiName.equals("/api/ehr/v1/delete")){
            isHasChanged=true;
            LoadingHelper.getInstance().closeDialog(PatientInformationImprovingActivity.this, requestTag);
            String run_number = JavaHttpJsonUtile.getrun_Number(result);
            switch (Integer.parseInt(run_number)) {
                case HttpResponseCode.SUCCESS:
                    // On success the delete is recorded as a MedicalRecoredCreateEvent carrying
                    // vpIndex and DELETE_PATIENT, stored through SPUtil under
                    // "medical_record"/"event" rather than returned through setResult, and then
                    // the screen finishes.
                    MedicalRecoredCreateEvent event=new MedicalRecoredCreateEvent();
                    event.vpIndex=vpIndex;
                    event.opType=ResultCode.DELETE_PATIENT;
                    SPUtil.saveObject(this, "medical_record", "event", event);
                    finish();
                    ToastUtil.show(PatientInformationImprovingActivity.this,"删除成功");
                    break;
                case HttpResponseCode.LOGIN_CODE:
                    UserUtil.userPastDue(context);
                    break;
                default:
                    ToastUtil.show(PatientInformationImprovingActivity.this, Util.getRun_mess());
                    Util.setRun_mess("");
                    break;

            }
        }
    }

    /**
     * A fresh Intent is built for every click and used only by branches that launch an activity or
     * set a result. The tv_cancle and tv_sure cases belong to the delete dialog, whose buttons are
     * wired to this listener in showDecisionDialog.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_cancle:
                if (mDecisionDialog != null) {
                    mDecisionDialog.dismiss();
                }
                break;

            case R.id.tv_phone:
                intent.putExtra("type", "phone");
                intent.putExtra("patient_id", patientId);
                // The placeholder text is not passed on, so the editor receives spec_content only
                // for a real phone number.
                String phone=tv_phone.getText().toString().trim();
                if(!"请填写".equals(phone)){
                    intent.putExtra("spec_content", phone);
                }
                intent.setClass(this, PatientInformationFillActivity.class);
                // onActivityResult only copies the returned "value" into tv_phone; this activity
                // sends no update request for the phone number.
                startActivityForResult(intent, Constant.FILLUP_INFO_PHONE);

                break;
            case R.id.imv_photo:
                selectPhoto();
                break;
            case R.id.tv_bloodtype:
                // "booldType" is the exact update key this code sends. The dialog listener updates
                // the label first, then posts the change.
                bloodTypeDialog = BloodTypeDialog.newIntance(new OnBloodTypeSetListener() {
                    @Override
                    public void onBloodTypeSet(String bloodType) {
                        tv_bloodtype.setText(bloodType);
                        updatePatientInfo("booldType", bloodType);
                    }
                }, bloodTypeList);
                bloodTypeDialog.show(getSupportFragmentManager(), "tv_bloodtype");
                break;

            case R.id.tv_location:

                // The activity is the listener, so a picker restored after rotation finds it again.
                cityPickerDialog = CityPickerDialog.newIntance(this);

                cityPickerDialog.show(getSupportFragmentManager(), "Im");
                break;
            case R.id.tv_location_detail:
                intent.putExtra("type", "address");
                intent.putExtra("patient_id", patientId);
                String address=tv_location_detail.getText().toString().trim();
                // Same placeholder check as for the phone: the current address goes to the editor
                // only when it is real text.
                if(!"请填写".equals(address)){
                    intent.putExtra("spec_content", address);
                }
                intent.setClass(this, PatientInformationFillActivity.class);
                startActivityForResult(intent, Constant.FILLUP_INFO_ADDRESS);

                break;

            // Type "1" here matches illnessType "1", which onActivityResult sets when this editor
            // reports isRefresh. The current names and description are passed so the editor starts
            // from them.
            case R.id.tv_family_history:
                intent.putExtra("type", "1");
                intent.putExtra("patient_id", patientId);
                intent.putStringArrayListExtra("history_list", (ArrayList<String>) diesaseHisList);
                intent.putExtra("history_desc", dieaseHisDesc);
                intent.setClass(this, FamilyMedicalHistory.class);
                startActivityForResult(intent, Constant.SELECT_FAMILY_HOSTORY);

                break;
            // Type "2" pairs with illnessType "2" and the allergy tag section in the same way.
            case R.id.tv_allergy:
                intent.putExtra("type", "2");
                intent.putExtra("patient_id", patientId);
                intent.putStringArrayListExtra("history_list", (ArrayList<String>) allergyHisList);
                intent.putExtra("history_desc", allergyHisDesc);
                intent.setClass(this, FamilyMedicalHistory.class);
                startActivityForResult(intent, Constant.SELECT_ALLERGY_HOSTORY);

                break;

            // The view's tag is the patient id stored by showDecisionDialog, and it is posted as
            // ehrId. The result is handled in the "/api/ehr/v1/delete" branch of onSucess.
            case R.id.tv_sure:
                if (mDecisionDialog != null) {
                    mDecisionDialog.dismiss();
                }
                LoadingHelper.getInstance().showProgressDialog(this, context.getClass().getSimpleName());
                Map<String, String> map = new HashMap<>();
                map.put("ehrId", (String) v.getTag());
                RSunHttpHelper.getInstance().requestByPost(context, "/api/ehr/v1/delete", map);
                break;
            case R.id.left_layout:
                // Result PATIENT_FERFECT with vp_index is set only when something changed. Otherwise no
                // result is set before finishing.
                if(isHasChanged){
                    intent.putExtra("vp_index",vpIndex);
                    setResult(ResultCode.PATIENT_FERFECT,intent);
                }
                finish();
                break;

            case R.id.right_tv:
                mDecisionDialog=showDecisionDialog(patientId);
                break;

        }
    }

    /**
     * Shows the city name at once and sends its id as areaCode.
     */
    @Override
    public void onCitySet(String cityName, String cityId) {
        tv_location.setText(cityName);
        updatePatientInfo("areaCode", cityId);
    }

    /**
     * The custom layout is set on the window after show(), replacing the default dialog content.
     * Both buttons report back to onClick, and the confirm button carries patientId as its tag for
     * the delete request.
     */
    public AlertDialog showDecisionDialog(String patientId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();

        window.setContentView(R.layout.dialog_delete_patient);

        window.findViewById(R.id.tv_cancle).setOnClickListener(this);
        TextView tv_sure= (TextView) window.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_sure.setTag(patientId);
        return dialog;

    }

    /**
     * Splits the comma-separated names into tag views and flows them into rows. A tag joins the
     * current row when the row's remaining width is at least the tag's measured width; otherwise a
     * new row starts. Example: with 600 available and tags 250, 250 and 200, the first two leave
     * 100, so the 200 tag opens a second row. An empty input still yields one empty tag, because
     * "".split(",") returns one element.
     */
    public void setFamliyIll(String famliyIll) {

        String[] ills = famliyIll.split(",");
        ll_tags_history.removeAllViews();
        List<View> viewList = new ArrayList<>();
        for (String illName : ills) {
            viewList.add(getChildItemView(illName));
        }
        // Rows come from UITools.getRowLinearLayout with the container passed in, and this code
        // never adds a row to the container itself. Any old rows were removed just above by
        // removeAllViews.
        LinearLayout itemRowLayout = UITools.getRowLinearLayout(context, ll_tags_history);
        for (int i = 0; i < viewList.size(); i++) {
            View childView = viewList.get(i);
            if (getReleaseRowLayoutWidth_ill(itemRowLayout) >= UITools
                    .getViewMeasureWidth(childView)) {
                itemRowLayout.addView(childView);
            } else {
                itemRowLayout = UITools.getRowLinearLayout(context, ll_tags_history);
                itemRowLayout.addView(childView);
            }
        }

    }

    /**
     * Same row flow as setFamliyIll, but for the allergy container and using
     * getReleaseRowLayoutWidth.
     */
    private void setMedicineHis(String medicineHis) {
        String[] medicine = medicineHis.split(",");
        ll_tags_allergy.removeAllViews();
        List<View> viewList = new ArrayList<>();
        for (String medicineName : medicine) {
            viewList.add(getChildItemView(medicineName));
        }
        LinearLayout itemRowLayout = UITools.getRowLinearLayout(context,
                ll_tags_allergy);
        for (int i = 0; i < viewList.size(); i++) {
            View childView = viewList.get(i);
            if (getReleaseRowLayoutWidth(itemRowLayout) >= UITools
                    .getViewMeasureWidth(childView)) {
                itemRowLayout.addView(childView);
            } else {
                itemRowLayout = UITools.getRowLinearLayout(context,
                        ll_tags_allergy);
                itemRowLayout.addView(childView);
            }
        }
    }

    /**
     * Offers album or camera. Crop is fixed on with a 720×720 output and a single selection, so
     * only the cropping branch of each case runs.
     */
    public void selectPhoto() {

        final String[] items = new String[]{"从相册中选择", "拍照"};
        final PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = R.string.set_head_image;
        option.crop = true;
        option.multiSelect = false;
        option.cropOutputImageWidth = 720;
        option.cropOutputImageHeight = 720;
        CircleDialog.createDialog(this, items, "", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switch (v.getId()) {

                    // The switch treats view id 0 as the album item and 1 as the camera item. Both
                    // launch PickImageActivity with request code 4, which onActivityResult handles
                    // as REQUEST_CODE_PICK_IMAGE.
                    case 0:
                        // Clears the previous path so a cancelled pick leaves no old file to
                        // upload.
                        filePath = "";
                        final int fromWhere = 1;
                        if (option.crop == false) {
                            PickImageActivity.start((Activity) context,
                                    4,
                                    fromWhere, option.outputPath, option.multiSelect,
                                    option.multiSelectMaxCount, false, false, 0, 0);

                        } else {
                            PickImageActivity.start((Activity) context,
                                    4,
                                    fromWhere, option.outputPath, false, 1, false, true,
                                    option.cropOutputImageWidth, option.cropOutputImageHeight);
                        }
                        break;
                    case 1:
                        filePath = "";
                        // The camera option needs mounted external storage; otherwise only a toast
                        // is shown and nothing is launched.
                        if (Environment
                                .getExternalStorageState()
                                .equals(Environment.MEDIA_MOUNTED)) {
                            final int fromWhere1 = 2;
                            if (option.crop == false) {
                                PickImageActivity
                                        .start((Activity) context,
                                                4,
                                                fromWhere1, option.outputPath,
                                                option.multiSelect, 1, false,
                                                false, 0, 0);
                            } else {
                                PickImageActivity
                                        .start((Activity) context,
                                                4,
                                                fromWhere1, option.outputPath,
                                                false, 1, false, true,
                                                option.cropOutputImageWidth,
                                                option.cropOutputImageHeight);
                            }
                        } else {
                            ToastUtil.show(PatientInformationImprovingActivity.this, "请确认已将插入SD卡");
                        }
                        break;

                }

            }
        }).show();



    }

    /**
     * resultCode is never checked; each case acts only on the request code and on whether data is
     * present. Request code 4 comes from selectPhoto, and the history, address and phone codes
     * come from onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int TAKE_PHOTO_ACTIVITY_REQUEST_CODE = 1;// 启动拍照
        final int TAKE_PHOTO_ACTIVITY_REQUEST_CODE2 = 2;// 拍照后返回
        final int CROP_PICTURE_REQUEST_CODE = 11;
        final int REQUEST_CODE_PICK_IMAGE = 4;

        final int HAVE_TAG_REQUEST_CODE = Constant.SELECT_FAMILY_HOSTORY;
        final int ALLERGY_TAG_REQUEST_CODE = Constant.SELECT_ALLERGY_HOSTORY;
        final int ADDRESS_REQUEST_CODE = Constant.FILLUP_INFO_ADDRESS;
        final int PHONE_REQUEST_CODE = Constant.FILLUP_INFO_PHONE;

        switch (requestCode) {
            case TAKE_PHOTO_ACTIVITY_REQUEST_CODE:
                // Cropping starts only when FileUtils.getFilePath accepts the current filePath.
                if (FileUtils.getFilePath(filePath)) {
                    ImageUtils.cropImage(this, Uri.fromFile(new File(filePath)));
                }
                break;

            case TAKE_PHOTO_ACTIVITY_REQUEST_CODE2:
                if (data != null) {
                    // Uses the bitmap in the "data" extra. It is shown framed at 140×140, saved
                    // under the record directory as a file named with the current milliseconds
                    // plus ".jpg", and that path is uploaded as the avatar.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    if (bitmap != null) {
                        imv_photo
                                .setImageBitmap(ImageUtils
                                        .createFramedPhoto(140, 140, bitmap, 300f));
                        String imgpath = System.currentTimeMillis() + ".jpg";
                        filePath = IOUtils
                                .getExternalDirForRecord().toString()
                                + "/" + imgpath;
                        ImageUtils.setMinSize(context, bitmap, 100, filePath);
                        if (!TextUtils.isEmpty(filePath)) {
                            updatePatientInfo("file", filePath);
                        }
                    }

                }
                break;

            case REQUEST_CODE_PICK_IMAGE:
                if (data != null) {

                    // The picker returns the cropped image path in "file_path"; an empty or
                    // missing path skips the upload.
                    filePath = data.getStringExtra("file_path");
                    if (!TextUtils.isEmpty(filePath)) {
                        updatePatientInfo("file", filePath);
                    }
                }
                break;

            case CROP_PICTURE_REQUEST_CODE:
                if (data != null && data.getData() != null) {
                    ImageUtils.cropImage(this, data.getData());
                }
                break;
            // A refresh is fetched only when the editor reports isRefresh. illnessType must be set
            // before getPatientIllness, because the response handler reads it.
            case HAVE_TAG_REQUEST_CODE:
                if (data != null) {
                    boolean refresh = data.getBooleanExtra("isRefresh", false);
                    if (refresh) {
                        illnessType = "1";
                        getPatientIllness();
                    }
                }
                break;
            case ALLERGY_TAG_REQUEST_CODE:
                if (data != null) {
                    boolean refresh = data.getBooleanExtra("isRefresh", false);
                    if (refresh) {
                        illnessType = "2";
                        getPatientIllness();
                    }
                }

                break;
            // The returned value is only displayed; no request is sent from here.
            case ADDRESS_REQUEST_CODE:
                if (data != null) {

                    String address = data.getStringExtra("value");
                    tv_location_detail.setText(address);

                }
                break;
            case PHONE_REQUEST_CODE:
                if (data != null) {

                    String phone = data.getStringExtra("value");
                    tv_phone.setText(phone);

                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks for one history section, where cmrId is the patient id and type is illnessType. The
     * response goes to the illness branch of onSucess.
     */
    private void getPatientIllness() {
        Map<String, String> map = new HashMap<>();
        map.put("cmrId", patientId);
        map.put("type", illnessType);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/cmr/patient/v1/illness/get", map);
    }


    /**
     * Builds one tag view. The view's tag holds the text shown, and its click listener has an
     * empty body, so clicking a tag does nothing.
     */
    private View getChildItemView(String str) {
        View childItemView = LayoutInflater.from(context).inflate(R.layout.item_search_key, null);
        TextView title_text = (TextView) childItemView.findViewById(R.id.tv);
        title_text.setText(str);

        childItemView.setTag(title_text.getText().toString());

        childItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        return childItemView;

    }

    //计算当前行的布局剩余空间,ll_tags_allergy过敏
    private int getReleaseRowLayoutWidth(
            LinearLayout itemRowLayout) {
        // Measured once from ll_tags_allergy and then cached in the shared avaiableSpaceWidth
        // field.
        if (avaiableSpaceWidth == 0) {
            avaiableSpaceWidth = UITools.getAvaiableSpaceWidth(
                    context, ll_tags_allergy);
        }

        // Remaining width is the available width minus each child's measured width. Example: 600
        // available with children of 250 and 250 leaves 100.
        int totalSize = avaiableSpaceWidth;
        if (itemRowLayout.getChildCount() > 0) {
            for (int i = 0; i < itemRowLayout.getChildCount(); i++) {
                int childViewWidth = UITools
                        .getViewMeasureWidth(itemRowLayout
                                .getChildAt(i));
                totalSize = totalSize - childViewWidth;
            }
        }
        return totalSize;
    }

    //计算当前行的布局剩余空间,ll_tags_history家族史
    private int getReleaseRowLayoutWidth_ill(
            LinearLayout itemRowLayout) {
        // Measured from ll_tags_history only if the allergy helper has not already filled the
        // shared cache.
        if (avaiableSpaceWidth == 0) {
            avaiableSpaceWidth = UITools.getAvaiableSpaceWidth(
                    context, ll_tags_history);
        }

        // Same subtraction as getReleaseRowLayoutWidth. An empty row returns the full available
        // width, so the first tag always fits unless it is wider than a whole row.
        int totalSize = avaiableSpaceWidth;
        if (itemRowLayout.getChildCount() > 0) {
            for (int i = 0; i < itemRowLayout.getChildCount(); i++) {
                int childViewWidth = UITools
                        .getViewMeasureWidth(itemRowLayout
                                .getChildAt(i));
                totalSize = totalSize - childViewWidth;
            }
        }
        return totalSize;
    }


}
