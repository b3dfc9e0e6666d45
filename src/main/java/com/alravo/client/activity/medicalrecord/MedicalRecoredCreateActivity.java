/*
 * Lets a user create, view, edit or delete one cloud medical record entry for a patient, with
 * attached photos. When started with "record_id", it loads the record from the server and shows it
 * read-only until the popup's modify action unlocks the fields. Without that id, it shows the
 * patient passed as "entity" and a save button that posts a new record. Picked photos are uploaded
 * at once, and the returned results are kept in uploadResultsList; their ids are joined into
 * attachmentIds on save. A successful add, update or delete stores an event under "medical_record"
 * and closes the screen.
 */
package com.alravo.client.activity.medicalrecord;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.chi.commenlib.util.SPUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.alravo.client.R;
import com.alravo.client.SunBaseFragmentActivity;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.asynctask.FileAaynctaskUtil;
import com.alravo.client.constants.ResultCode;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.json.MedicalPhotoUploadResult;
import com.alravo.client.model.MedicalRecordDetail;
import com.alravo.client.model.MedicalRecoredCreateEvent;
import com.alravo.client.model.PatientEntity;
import com.alravo.client.picker.PickImageHelper;
import com.alravo.client.picker.activity.PickImageActivity;
import com.alravo.client.picker.model.PhotoInfo;
import com.alravo.client.picker.model.PickerContract;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.MyGridView;
import com.alravo.client.view.RoundCornersImageView;
import com.alravo.client.view.RoundImageView;
import com.alravo.common.helper.SunImageLoaderHelper;
import com.alravo.common.utils.DateUtil;
import com.alravo.common.utils.ImageUtil;
import com.alravo.common.utils.ListUtils;
import com.alravo.common.utils.NoDoubleClickListener;
import com.alravo.common.utils.StorageType;
import com.alravo.common.utils.StorageUtil;
import com.alravo.common.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;

public class MedicalRecoredCreateActivity extends SunBaseFragmentActivity implements OnDateSetListener {

    @InjectView(R.id.scrollview)
    ScrollView scrollview;
    @InjectView(R.id.treatment_time)
    View treatTimeView;//就诊时间
    /**
     * Rebuilt on each tap of the time row; this field only keeps the last dialog created.
     */
    private TimePickerDialog mDialogYearMonthDay;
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
    @InjectView(R.id.treat_time_tv)
    TextView treatTimeTv;
    @InjectView(R.id.treat_hospital_et)
    EditText treatHospitalEt;
    @InjectView(R.id.treatment_department_et)
    EditText treatDepartmentEt;
    @InjectView(R.id.treat_doc_et)
    EditText treatDocEt;  //主治医生
    @InjectView(R.id.diagnostic)
    EditText diagnosticEt;   //诊断
    @InjectView(R.id.disease_desc)
    EditText diseaseDescEt; //disease describe
    @InjectView(R.id.save)
    TextView saveTv;
    @InjectView(R.id.add_img_gridView)
    MyGridView imgGridView;
    @InjectView(R.id.photo_select_layout)
    View photoSelct;
    /**
     * An empty or missing id means create mode. initView, initRequest and the save listener each
     * branch on this.
     */
    private String recordId;//云病历的id
    /**
     * addRecord reads its id as cmrId, so saving in create mode needs the caller to have passed
     * "entity".
     */
    private PatientEntity patientEntity;
    /**
     * Used only for the avatar; imageLoaderHelper1 loads the photo grid cells.
     */
    private SunImageLoaderHelper imageLoaderHelper;
    private SunImageLoaderHelper imageLoaderHelper1;
    /**
     * Created on the first tap of the edit action and reused after that.
     */
    private PopupWindow popupWindow;
    /**
     * Filled only by a successful "get" response. updateRecord and delRecord return without
     * sending anything while this is null.
     */
    private MedicalRecordDetail detail;
    /**
     * Read from "vp_index" (default 0) and handed back unchanged in the saved event.
     */
    private int vpIndex;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_medical_record_create);
    }

    /**
     * The same list object is handed to AddImageAdapter, so edits made here show up after
     * notifyDataSetChanged. It holds local paths, remote URLs and possibly the ADDSTRING marker.
     */
    private ArrayList<String> imagePathList;
    private AddImageAdapter adapter;
    /**
     * Upload results in the order they arrived. getPhotoIds turns them into attachmentIds, and the
     * delete handler removes entries by grid position.
     */
    List<MedicalPhotoUploadResult> uploadResultsList;

    @Override
    public void initData() {
        // Must follow setContentView in onMyCreate, because inject looks views up in the current
        // layout.
        ButterKnife.inject(this);
        uploadResultsList = new ArrayList<MedicalPhotoUploadResult>();
        imagePathList = new ArrayList<String>();
        imageLoaderHelper = new SunImageLoaderHelper();
        imageLoaderHelper1 = new SunImageLoaderHelper();
        recordId = getIntent().getStringExtra("record_id");
        // Both extras come from the starting intent; an absent "record_id" leaves recordId null,
        // which selects create mode.
        vpIndex = getIntent().getIntExtra("vp_index", 0);
        patientEntity = (PatientEntity) getIntent().getSerializableExtra("entity");
        if (patientEntity != null) {
            show(patientEntity);
        }
        // Calling this even in edit mode puts the add marker into the still empty list until a
        // loaded record replaces it.
        initImgGridView();
    }

    @Override
    public void initView() {
        // In edit mode the right text becomes the edit action and save stays hidden until modify
        // is chosen from the popup.
        if (!TextUtils.isEmpty(recordId)) {
            rightTv.setText("编辑");
            saveTv.setVisibility(View.GONE);
        } else {
            saveTv.setVisibility(View.VISIBLE);
        }
        title.setText("云病历");
        setOnClickListener(R.id.left_layout, R.id.right_tv, R.id.treatment_time);
        saveTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The same button serves both modes: no record id means add, otherwise update.
                if (TextUtils.isEmpty(recordId)) {
                    addRecord();
                } else {
                    updateRecord();
                }
            }
        });
    }

    private void initImgGridView() {
        adapter = new AddImageAdapter(imagePathList);
        imgGridView.setAdapter(adapter);
        // With showOnly still false, this override appends ADDSTRING, so an empty grid shows a
        // single add cell.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initRequest() {
        if (!TextUtils.isEmpty(recordId)) {//如果不为空，请求网络数据，更新
            // The reply is handled in onSucess, which matches it by the same API path.
            getRecordDetail(recordId);
        }
    }

    private void getRecordDetail(String instanceId) {
        // The progress dialog opened here is closed in onSucess.
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> map = new HashMap<String, String>();
        map.put("instanceId", instanceId);
        RSunHttpHelper.getInstance().requestByPost(context, "/api/cmr/instance/v1/get", map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backByLogic();
            return true;
        }
        // Back goes through backByLogic. Every other key event reaches the superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both the back key and the left title button end here.
     */
    private void backByLogic() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Besides the title bar and time row, the grid cells also route here: the add cell's
        // layout and each delete icon use this activity as their listener.
        switch (v.getId()) {
            case R.id.treatment_time://select time
                // A fresh year-month-day picker is built each time; the chosen time comes back
                // through onDateSet.
                mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(this)
                        .setThemeColor(getResources().getColor(R.color.green))
                        .setTitleStringId("").build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.rl_itemaddtopic:
                selectPhoto();
                break;
            case R.id.riv_img_delete:
                // The tag, set in getView, holds the cell's grid position. The same index is
                // removed from both lists, each only when in range, so a position past the end of
                // either list is skipped instead of throwing. The notify call then puts the add
                // cell back if there is room.
                int pos = (Integer) v.getTag();
                if (imagePathList.size() > pos) {
                    imagePathList.remove(pos);
                }
                if (uploadResultsList.size() > pos) {
                    uploadResultsList.remove(pos);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.left_layout:
                backByLogic();
                break;
            case R.id.right_tv://edit
                showPopWindow();
                break;
            default:
                break;
        }

    }


    /**
     * 选择相册和拍照
     */
    public void selectPhoto() {

        final String[] items2;

        items2 = new String[]{"从相册中选择", "拍照"};
        final PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = R.string.set_head_image;
        option.crop = false;
        option.multiSelect = true;
        // The count subtracts every entry, the marker included. For example, two photos plus the
        // marker give a size of 3, so up to 4 more can be chosen.
        option.multiSelectMaxCount = 7 - imagePathList.size();
        option.cropOutputImageWidth = 720;
        option.cropOutputImageHeight = 720;
        // The switch reads the clicked view's id as the item index: 0 for the album, 1 for the
        // camera.
        CircleDialog.createDialog(this, items2, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 0:
                        int from = 1;
                        if (!option.crop) {
                            // Request code 4 is the one onActivityResult dispatches. from = 1
                            // selects the album, with multi-select capped at the remaining count.
                            PickImageActivity.start((Activity) context, 4,
                                    from, option.outputPath, option.multiSelect, option.multiSelectMaxCount,
                                    false, false, 0, 0);
                        } else {
                            PickImageActivity.start((Activity) context, 4,
                                    from, option.outputPath, false, 1, false,
                                    true, option.cropOutputImageWidth, option.cropOutputImageHeight);
                        }
                        break;
                    case 1:
                        // The camera option needs mounted external storage; otherwise it only
                        // shows a toast.
                        if (Environment.getExternalStorageState().equals(
                                android.os.Environment.MEDIA_MOUNTED)) {
                            int fromWhere = 2;//拍照
                            if (!option.crop) {
                                // fromWhere = 2 selects the camera, which returns a single image
                                // (count 1).
                                PickImageActivity.start((Activity) context, 4,
                                        fromWhere, option.outputPath, option.multiSelect, 1,
                                        false, false, 0, 0);
                            } else {
                                PickImageActivity.start((Activity) context, 4,
                                        fromWhere, option.outputPath, false, 1, false,
                                        true, option.cropOutputImageWidth, option.cropOutputImageHeight);
                            }
                        } else {
                            ToastUtil.show(MedicalRecoredCreateActivity.this, "请确认已将插入SD卡");
                        }
                        break;
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 is handled. resultCode is not checked, so a null data intent is the
        // only thing that stops handling.
        switch (requestCode) {
            case 4:
                onPickImageActivityResult(requestCode, data);
                break;
            default:
                break;
        }
    }

    private void onPickImageActivityResult(int requestCode, Intent data) {
        if (data != null) {
            // Holds only this batch, so the upload sends just the new files and a failed upload
            // removes just them from the grid.
            List<String> tempImagePathList = new ArrayList<String>();
            boolean local = data.getBooleanExtra("from_local", false);
            // "from_local" true means album results arrive as a PhotoInfo list; otherwise one
            // camera file path arrives under "file_path".
            if (local) {
                List<PhotoInfo> photos = PickerContract.getPhotos(data);
                if (photos == null || photos.size() <= 0) {
                    return;
                }
                // The marker is removed before appending, so new photos come ahead of it. The
                // adapter's notify puts it back at the end later.
                delPicAdd();
                for (int i = 0; i < photos.size(); i++) {
                    imagePathList.add(photos.get(i).getAbsolutePath());
                    tempImagePathList.add(photos.get(i).getAbsolutePath());
                }
            } else {
                String filePath = data.getStringExtra("file_path");
                delPicAdd();
                imagePathList.add(filePath);
                tempImagePathList.add(filePath);
            }
            // recordId is sent as cmrId, so in create mode this value is null.
            uploadMedicalPhoto(recordId, tempImagePathList);//上传图片
        }
    }

    /**
     * Joins the ids with commas in list order: ids a, b, c give "a,b,c". An empty list gives an
     * empty string.
     */
    private String getPhotoIds(List<MedicalPhotoUploadResult> uploadResultsList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < uploadResultsList.size(); i++) {
            MedicalPhotoUploadResult uploadResult = uploadResultsList.get(i);
            if (i == 0) {
                sb.append(uploadResult.id);
            } else {
                sb.append("," + uploadResult.id);
            }
        }
        return sb.toString();
    }

    private String tempFile() {
        String filename = StringUtil.get32UUID() + ".jpg";
        return StorageUtil.getWritePath(filename, StorageType.TYPE_TEMP);
    }

    private void showPopWindow() {
        // Works as a toggle. A showing window is dismissed, the first call builds the window, and
        // later calls show it again.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (popupWindow == null) {//first time: create popwindow
            View contentview = LayoutInflater.from(this)
                    .inflate(R.layout.pop_medical_op_layout, null);
            popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            contentview.findViewById(R.id.modify)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Switches to edit mode by unlocking the fields and making the adapter
                            // editable. Its notify then restores the add cell and the delete
                            // icons.
                            setEnable(true);
                            //隐藏编辑按钮
                            rightTv.setVisibility(View.GONE);
                            if (adapter != null) {
                                adapter.setShowOnly(false);
                                adapter.notifyDataSetChanged();
                            }
                            photoSelct.setVisibility(View.VISIBLE);
                            //显示保存按钮
                            saveTv.setVisibility(View.VISIBLE);
                            popupWindow.dismiss();
                        }
                    });

            contentview.findViewById(R.id.del)
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showDeleteDialog();
                            popupWindow.dismiss();
                        }
                    });
            // Outside-touchable plus a background lets a touch outside close the window.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(
                    android.R.color.transparent));
            popupWindow.showAsDropDown(rightTv);
            // The screen is dimmed while the popup is up. The dismiss listener below restores full
            // alpha, whichever way the window closes.
            refreshByAlpa(0.5f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    refreshByAlpa(1f);
                }
            });
        } else {
            popupWindow.showAsDropDown(rightTv);
            refreshByAlpa(0.5f);
        }

    }

    /**
     * 设置背景
     *
     * @param backAlpa
     */
    public void refreshByAlpa(float backAlpa) {
        // The alpha applies to the whole activity window, so 0.5 dims everything behind the popup.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = backAlpa;
        getWindow().setAttributes(params);
    }

    private void show(MedicalRecordDetail detail) {
        nickName.setText(detail.username);
        sex.setText(UserHelper.getInstance().getSex(detail.sex));
        age.setText(detail.age);
        imageLoaderHelper.displayImgv(detail.ossURL, avatar,
                R.drawable.user_default);
        // visitTime goes through DateUtil for display; the fields end up disabled by
        // setEnable(false) below.
        treatTimeTv.setText(DateUtil.formatDate2yyyy_mm_dd(detail.visitTime));
        treatHospitalEt.setText(detail.hospitalName);
        treatDocEt.setText(detail.doctorName);
        treatDepartmentEt.setText(detail.deptName);
        diagnosticEt.setText(detail.patientDiseaseName);
        diseaseDescEt.setText(detail.patientIllness);
        // The photo area is hidden when the record has no attachments, and modify shows it again.
        if (ListUtils.isEmpty(detail.attachment)) {
            photoSelct.setVisibility(View.GONE);
        } else {
            photoSelct.setVisibility(View.VISIBLE);
            showImageList(detail.attachment);
        }
        setEnable(false);
    }


    private void showImageList(List<MedicalPhotoUploadResult> tempList) {
        List<String> list = new ArrayList<>();
        // Each result's osspath is added to imagePathList in the same order the results join
        // uploadResultsList.
        for (MedicalPhotoUploadResult entity : tempList) {
            list.add(entity.osspath);
        }
        // Removes the marker added by initImgGridView, so it does not sit ahead of the photos.
        // With showOnly true, the notify below does not add it back.
        delPicAdd();
        uploadResultsList.addAll(tempList);
        imagePathList.addAll(list);
        adapter.setShowOnly(true);
        adapter.notifyDataSetChanged();
    }


    private void setEnable(boolean flag) {
        // A disabled time row no longer delivers clicks, so the date picker cannot open. The photo
        // grid is not covered here; the adapter's showOnly controls it.
        treatTimeView.setEnabled(flag);
        treatHospitalEt.setEnabled(flag);
        treatDocEt.setEnabled(flag);
        treatDepartmentEt.setEnabled(flag);
        diagnosticEt.setEnabled(flag);
        diseaseDescEt.setEnabled(flag);
    }

    private void show(PatientEntity detail) {
        // Only the header is filled in; the record fields stay empty for a new entry.
        if (detail != null) {
            nickName.setText(detail.username);
            sex.setText(UserHelper.getInstance().getSex(detail.sex));
            age.setText(detail.age);
            imageLoaderHelper.displayImgv(detail.ossURL, avatar,
                    R.drawable.user_default);
        }
    }

    private void addRecord() {
        String treatTime = treatTimeTv.getText().toString().trim();//就诊时间
        String hospital = treatHospitalEt.getText().toString();//医院
        String deparment = treatDepartmentEt.getText().toString().trim();//科室
        String docName = treatDocEt.getText().toString().trim();//主治医生
        String diagnostic = diagnosticEt.getText().toString().trim();//诊断
        String desc = diseaseDescEt.getText().toString().trim();//病情描述
        // Checks run in order. The first failing check shows its toast and nothing is sent. The
        // description is not required, and the time also fails when it still reads "请选择".
        if (TextUtils.isEmpty(treatTime) || treatTime.equals("请选择")) {
            ToastUtil.show(context, "请选择就诊时间");
        } else if (TextUtils.isEmpty(hospital)) {
            ToastUtil.show(context, "请填写就诊医院");
        } else if (TextUtils.isEmpty(deparment)) {
            ToastUtil.show(context, "请填写就诊科室");
        } else if (TextUtils.isEmpty(docName)) {
            ToastUtil.show(context, "请填写就诊医生");
        } else if (TextUtils.isEmpty(diagnostic)) {
            ToastUtil.show(context, "请填写医生诊断");
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("cmrId", patientEntity.id);//云病历的id
            map.put("hospitalName", hospital);
            map.put("deptName", deparment);
            map.put("doctorName", docName);
            map.put("patientDiseaseName", diagnostic);
            map.put("patientIllness", desc);
            //发送图片id
            map.put("attachmentIds", getPhotoIds(uploadResultsList));
            // treatTime is already known to be non-empty here. visitTime is added only when
            // DateUtil.formatDate returns text, so a value it cannot convert leaves visitTime out.
            if (!TextUtils.isEmpty(treatTime)) {
                treatTime = DateUtil.formatDate(treatTime);
                if (!TextUtils.isEmpty(treatTime)) {
                    map.put("visitTime", treatTime);
                }
            }
            LoadingHelper.getInstance().showProgressDialog(MedicalRecoredCreateActivity.this, requestTag);
            RSunHttpHelper.getInstance().requestByPost(this, "/api/cmr/instance/v1/add", map);
        }
    }

    /**
     * 更新詳情
     */
    private void updateRecord() {
        // Unlike addRecord, there is no field validation; the only requirement is a loaded record.
        if (detail == null) {
            return;
        }
        String treatTime = treatTimeTv.getText().toString().trim();//就诊时间
        String hospital = treatHospitalEt.getText().toString();//医院
        String deparment = treatDepartmentEt.getText().toString().trim();//科室
        String docName = treatDocEt.getText().toString().trim();//主治医生
        String diagnostic = diagnosticEt.getText().toString().trim();//诊断
        String desc = diseaseDescEt.getText().toString().trim();//病情描述
        Map<String, String> map = new HashMap<String, String>();
        map.put("instanceId", detail.instanceId);
        map.put("hospitalName", hospital);
        map.put("deptName", deparment);
        map.put("doctorName", docName);
        map.put("patientDiseaseName", diagnostic);
        map.put("patientIllness", desc);
        map.put("attachmentIds", getPhotoIds(uploadResultsList));//发送图片id
        if (!TextUtils.isEmpty(treatTime)) {
            treatTime = DateUtil.formatDate(treatTime);
            if (!TextUtils.isEmpty(treatTime)) {
                map.put("visitTime", treatTime);
            }
        }

        LoadingHelper.getInstance().showProgressDialog(MedicalRecoredCreateActivity.this, requestTag);
        RSunHttpHelper.getInstance().requestByPost(this, "/api/cmr/instance/v1/update", map);

    }

    /**
     * Reached only through the confirmation dialog, and it sends nothing until a record has been
     * loaded.
     */
    private void delRecord() {
        if (detail != null) {
            LoadingHelper.getInstance().showProgressDialog(MedicalRecoredCreateActivity.this, requestTag);
            Map<String, String> map = new HashMap<String, String>();
            map.put("instanceId", detail.instanceId);
            RSunHttpHelper.getInstance().requestByPost(this, "/api/cmr/instance/v1/delete", map);
        }
    }

    @Override
    public void onSucess(String apiName, String result) {
        // The loading dialog is closed for every API that reaches here, before branching on the
        // path.
        super.onSucess(apiName, result);
        LoadingHelper.getInstance().closeDialog(this, requestTag);
        if (apiName.equals("/api/cmr/instance/v1/get")) {
            // Parses the "instance" object. A null result leaves the screen unchanged and detail
            // still null.
            detail = SunHttpResponseHelper.getData(result, "instance", MedicalRecordDetail.class);
            if (detail != null) {
                show(detail);
            }
        } else {
            // Add, update and delete all arrive in this branch; opType records which one
            // succeeded, and vpIndex is carried through.
            Intent intent = new Intent();
            intent.putExtra("vp_index", vpIndex);
            MedicalRecoredCreateEvent event = new MedicalRecoredCreateEvent();
            event.vpIndex = vpIndex;
            if (apiName.equals("/api/cmr/instance/v1/add")) {
                ToastUtil.show(this, "创建成功");
                event.opType = ResultCode.CREATE_RECORD;//添加
            } else if (apiName.equals("/api/cmr/instance/v1/delete")) {//删除
                ToastUtil.show(this, "删除成功");
                event.opType = ResultCode.DEL_RECORD;//删除
            } else if (apiName.equals("/api/cmr/instance/v1/update")) {
                ToastUtil.show(this, "修改成功");
                event.opType = ResultCode.UPDATE_RECORD;//刷新
            }
            // Stored under file "medical_record", key "event", just before the screen closes.
            SPUtil.saveObject(this, "medical_record", "event", event);
            finish();
        }
    }

    /**
     * Produces the text written to treatTimeTv, which addRecord and updateRecord later pass to
     * DateUtil.formatDate.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        String text = getDateToString(millseconds);
        treatTimeTv.setText(text);
    }

    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }


    /**
     * The grid draws the picker cell for any entry equal to this value. It is compared with
     * equals, not by identity.
     */
    private String ADDSTRING = "ADDSTRING";

    /**
     * 添加加号
     */
    private void addPicAdd() {
        // Added only while fewer than six entries exist and none is the marker. With five photos
        // the marker becomes the sixth cell; with six photos there is none.
        if (imagePathList.size() < 6 && !imagePathList.contains(ADDSTRING)) {
            imagePathList.add(ADDSTRING);
        }
    }

    /**
     * 除去加号
     */
    private void delPicAdd() {
        // remove(Object) drops the first match, and addPicAdd never adds a second marker.
        if (imagePathList.contains(ADDSTRING)) {
            imagePathList.remove(ADDSTRING);
        }
    }


    /**
     * 上传图片
     */
    private void uploadMedicalPhoto(String cmrId, final List<String> filePathList) {
        // Sends the shared public params plus cmrId, fileType "1" and one "file" entry per path.
        // FileAaynctaskUtil calls back with the raw response, or an empty one on failure.
        ArrayList<NameValuePair> params = Util.getPublicParams(context);
        params.add(new NameValuePair("cmrId", cmrId));
        params.add(new NameValuePair("fileType", "1"));
        for (String path : filePathList) {
            params.add(new NameValuePair("file", path));
        }
        LoadingHelper.getInstance().showProgressDialog(MedicalRecoredCreateActivity.this, requestTag);
        new FileAaynctaskUtil(context, "cmr/instance/v1/attechment/add", params, new Callback<String>() {
            @Override
            public void onCallback(String result) {
                LoadingHelper.getInstance().closeDialog(MedicalRecoredCreateActivity.this, requestTag);
                if (!TextUtils.isEmpty(result)) {
                    // The response code is parsed as an int, so a non-numeric code makes parseInt
                    // throw.
                    String data = JavaHttpJsonUtile.getrun_Number(result);
                    switch (Integer.parseInt(data)) {
                        case HttpResponseCode.SUCCESS:
                            //json解析
                            List<MedicalPhotoUploadResult> resultList = SunHttpResponseHelper.getDataList(result, "attechment", MedicalPhotoUploadResult.class);
                            // Results are appended in response order; the grid already shows these
                            // paths, since they were added before the upload.
                            uploadResultsList.addAll(resultList);
                            ToastUtil.show(MedicalRecoredCreateActivity.this, R.string.upload_sucess);
                            adapter.notifyDataSetChanged();
                            break;
                        case HttpResponseCode.LOGIN_CODE://过期
                            // Every failure path removes this batch's paths from the grid.
                            // removeAll drops every equal entry, including an earlier copy of the
                            // same file.
                            imagePathList.removeAll(filePathList);
                            UserUtil.userPastDue(context);
                            break;
                        case HttpResponseCode.BIND_PHONE://没绑手机号
                            imagePathList.removeAll(filePathList);
                            BindPhoneActivity.startActivity(context);
                            break;
                        default:
                            imagePathList.removeAll(filePathList);
                            // Shows the message held by Util, then resets it to an empty string.
                            Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                            Util.setRun_mess("");
                    }
                } else {
                    imagePathList.removeAll(filePathList);
                    Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
                }
                // Runs after every outcome. In edit mode it also restores the add cell.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Passed as both dimensions to ImageUtil.getSpecSizeUrl, for remote images only.
     */
    private int width = 1200;

    class AddImageAdapter extends BaseAdapter {
        /**
         * False by default, so the grid starts editable until showImageList sets it.
         */
        private boolean showOnly;

        public void setShowOnly(boolean showOnly) {
            this.showOnly = showOnly;
        }

        private List<String> pathList;

        public AddImageAdapter(List<String> pathList) {
            this.pathList = pathList;
        }

        @Override
        public void notifyDataSetChanged() {
            // Appends the marker before every refresh in edit mode. In showOnly mode it adds
            // nothing, but does not remove a marker already present.
            if (!showOnly) {
                addPicAdd();//添加加号图片
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pathList == null ? 0 : pathList.size();
        }

        @Override
        public Object getItem(int position) {
            return pathList.size() == 0 ? ADDSTRING : pathList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled views keep the previous cell's listeners and visibility, so both branches
            // below reset each one.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(MedicalRecoredCreateActivity.this).inflate(R.layout.item_addtopicimg, null);

                viewHolder.rl_itemaddtopic = (LinearLayout) convertView.findViewById(R.id.rl_itemaddtopic);
                viewHolder.iv_del = (ImageView) convertView.findViewById(R.id.riv_img_delete);
                viewHolder.riv_img = (RoundCornersImageView) convertView.findViewById(R.id.riv_img);
                viewHolder.riv_img_pick = (ImageView) convertView.findViewById(R.id.riv_img_pick);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String filePath = (String) getItem(position);
            // The marker cell shows only the pick icon, and its click goes to onClick, which opens
            // selectPhoto.
            if (ADDSTRING.equals(filePath)) {
                viewHolder.iv_del.setVisibility(View.GONE);
                viewHolder.riv_img.setVisibility(View.GONE);
                viewHolder.riv_img_pick.setVisibility(View.VISIBLE);
                viewHolder.rl_itemaddtopic.setOnClickListener(MedicalRecoredCreateActivity.this);
            } else {
                // Photo cells clear the layout's listener, so a recycled former add cell no longer
                // opens the picker.
                viewHolder.rl_itemaddtopic.setOnClickListener(null);
                viewHolder.riv_img_pick.setVisibility(View.GONE);
                viewHolder.riv_img.setVisibility(View.VISIBLE);
                viewHolder.riv_img.setTag(position);

                if (filePath.contains("http://")) {
                    filePath = ImageUtil.getSpecSizeUrl(filePath, width, width);
                } else {
                    filePath = "file://" + filePath;
                }
                imageLoaderHelper1.displayImgv(filePath, viewHolder.riv_img, R.drawable.defaultback);
                // Delete icons appear only in edit mode.
                if (showOnly) {
                    viewHolder.iv_del.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_del.setVisibility(View.VISIBLE);
                }
                // onClick reads this tag as the position to remove.
                viewHolder.iv_del.setTag(position);
                viewHolder.iv_del.setOnClickListener(MedicalRecoredCreateActivity.this);
                viewHolder.riv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MedicalRecoredCreateActivity.this, ViewPagerPicActivity.class);
                        // The "add" cell is left out of the list passed, so viewer indices
                        // match photo positions.
                        ArrayList<String> viewList = new ArrayList<String>(imagePathList);
                        viewList.remove(ADDSTRING);
                        intent.putExtra("datalist", viewList);
                        intent.putExtra("nowvalue", position);
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

    }

    class ViewHolder {
        public LinearLayout rl_itemaddtopic;
        public RoundCornersImageView riv_img;
        public ImageView iv_del;
        public ImageView riv_img_pick;
    }


    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The custom layout is set after show(), because the AlertDialog builds its own content
        // when first shown.
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_delete_patient);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content1);
        tv_content.setText("您是否要删除云病历");
        window.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete reply reaches onSucess, which saves the event and closes the screen.
                delRecord();
                dialog.dismiss();
            }
        });
    }
}
