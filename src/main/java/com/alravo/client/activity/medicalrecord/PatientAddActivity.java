/*
 * Collects a new patient's name, optional ID number, sex, birthday and optional photo, and submits
 * them with the shared request parameters to cmr/patient/v1/add through FileAaynctaskUtil. Sex and
 * birthday live in string fields that click listeners and the date picker callback fill in. They
 * stay empty until chosen, which is how resetUserInfo detects missing input. The photo path
 * arrives in onActivityResult under request code 4, the same code selectPhoto starts the picker
 * with. The vp_index extra read in initData goes back either in the result intent when leaving or
 * in the event object saved on success.
 */
package com.alravo.client.activity.medicalrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.MedicalRecoredCreateEvent;
import com.alravo.client.picker.PickImageHelper;
import com.alravo.client.picker.activity.PickImageActivity;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.helper.SunImageLoaderHelper;
import com.alravo.common.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 描述:基本信息
 */
public class PatientAddActivity extends SunBaseFragmentActivity implements
        OnDateSetListener {

    private LinearLayout lin_left;
    TextView tv_title_name;
    private Button bt_next;
    private EditText et_name;// 姓名
    private EditText etId; // 身份证号
    private TextView tv_birthday;// 生日
    private ImageView img_b;
    private ImageView img_g;
    /**
     * Empty until a sex row is tapped; after that it is "1" or "2", the exact value sent as the
     * sex parameter.
     */
    private String sex = "";// 性别
    /**
     * Holds the text produced in onDateSet; empty means no date has been picked yet, and
     * resetUserInfo then refuses to submit.
     */
    private String birthday = "";// 生日
    TimePickerDialog mDialogYearMonthDay;
    /**
     * Pattern used by getDateToString, so birthday always has a four-digit year and a two-digit
     * month and day.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");// 设置要格式化的日期格式
    /**
     * Set only from the picker result and reset to empty each time a new pick starts, so an
     * abandoned pick sends no file.
     */
    private String filePath = "";// 头像文件路径
    /**
     * Comes in as the vp_index extra, default 0, and is handed back unchanged on exit and on
     * success.
     */
    private int vpIndex;// viewpage的index值

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_basicinformation);
        // Built once and reused for every tap on the birthday field; this activity is the
        // callback, so a chosen date reaches onDateSet. The dialog title is set empty.
        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .setThemeColor(getResources().getColor(R.color.green))
                .setTitleStringId("").build();
    }

    @Override
    public void initData() {
        vpIndex = getIntent().getIntExtra("vp_index", 0);

    }

    @Override
    public void initView() {
        lin_left = (LinearLayout) findViewById(R.id.lin_left);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("基本信息");
        imv_photo = (ImageView) findViewById(R.id.imv_photo);
        et_name = (EditText) findViewById(R.id.et_name);
        etId = (EditText) findViewById(R.id.et_id);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        img_b = (ImageView) findViewById(R.id.img_b);
        img_g = (ImageView) findViewById(R.id.img_g);
        bt_next = (Button) findViewById(R.id.bt_next);
        // Listeners are wired last because setOnClickListener dereferences the views found above,
        // including imv_photo.
        setOnClickListener();
    }

    @Override
    public void initRequest() {

    }

    /**
     * Assigned in initView; onActivityResult also uses it to show the chosen picture.
     */
    private ImageView imv_photo;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left: // 返回按钮
                // The title-bar back and the hardware back both leave through backByLogic with
                // BACK_DIRECT, so the caller receives vp_index either way.
                backByLogic(ResultCode.BACK_DIRECT);
                break;
            case R.id.bt_next: // 下一步
                resetUserInfo();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backByLogic(ResultCode.BACK_DIRECT);
            // Returning true consumes the key, so the base class does not handle the back press as
            // well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void setOnClickListener() {
        lin_left.setOnClickListener(this);
        imv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();
            }
        });
        //设置出生时间
        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogYearMonthDay.show(getSupportFragmentManager(),
                        "year_month_day");
            }
        });
        bt_next.setOnClickListener(this);

        findViewById(R.id.layout_b).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a row marks it with select_y and resets the other row to
                        // select_n, so only one image shows as selected.
                        sex = "1";
                        img_b.setBackgroundResource(R.drawable.select_y);
                        img_g.setBackgroundResource(R.drawable.select_n);
                    }
                });

        findViewById(R.id.layout_g).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        sex = "2";
                        img_g.setBackgroundResource(R.drawable.select_y);
                        img_b.setBackgroundResource(R.drawable.select_n);
                    }
                });
    }

    /**
     * 方法描述：基本用信息保存请求服务器
     * <p>
     */
    private void resetUserInfo() {
        String nickName = et_name.getText().toString().trim();
        String ids = etId.getText().toString().trim();
        // Checks run in the order name, sex, birthday; the first missing value shows its toast and
        // stops the request. The ID number is optional.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.show(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.show(this, "请选择性别");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            ToastUtil.show(this, "请选择出生日期");
            return;
        }
        // The shared parameters from Util.getPublicParams come first; idNo and file are added only
        // when present.
        ArrayList<NameValuePair> list = Util.getPublicParams(context);
        list.add(new NameValuePair("username", nickName));
        list.add(new NameValuePair("birthday", birthday));
        list.add(new NameValuePair("sex", sex));
        if (!TextUtils.isEmpty(ids)) {
            list.add(new NameValuePair("idNo", ids));
        }
        if (FileUtils.getFilePath(filePath)) {
            list.add(new NameValuePair("file", filePath));
        }
        // The progress dialog is keyed by requestTag and is closed as the first step of the
        // callback, before the result is examined.
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        new FileAaynctaskUtil(context, "cmr/patient/v1/add", list,
                new Callback<String>() {
                    @Override
                    public void onCallback(String result) {
                        LoadingHelper.getInstance().closeDialog(PatientAddActivity.this, requestTag);
                        // A null or empty result counts as a network failure; otherwise
                        // getrun_Number gives the response code that picks the branch.
                        if (!TextUtils.isEmpty(result)) {
                            String data = JavaHttpJsonUtile
                                    .getrun_Number(result);
                            switch (Integer.parseInt(data)) {
                                case HttpResponseCode.SUCCESS:// 1：成功
                                    // On success no activity result is set. The outcome is stored
                                    // through SPUtil under "medical_record"/"event" instead,
                                    // carrying vpIndex and opType ADD_PATIENT_PERSON_SUCESS.
                                    MedicalRecoredCreateEvent medicalRecoredCreateEvent = new MedicalRecoredCreateEvent();
                                    medicalRecoredCreateEvent.vpIndex = vpIndex;
                                    medicalRecoredCreateEvent.opType = ResultCode.ADD_PATIENT_PERSON_SUCESS;
                                    SPUtil.saveObject(PatientAddActivity.this,
                                            "medical_record", "event", medicalRecoredCreateEvent);
                                    PatientAddActivity.this.finish();
                                    break;
                                case HttpResponseCode.LOGIN_CODE: // r:11 token过期
                                    // An expired login goes to UserUtil.userPastDue, and this
                                    // activity stays open.
                                    UserUtil.userPastDue(context);
                                    break;
                                case HttpResponseCode.BIND_PHONE: // r:12 需绑定手机
                                    // Opens BindPhoneActivity; this form stays open with its input
                                    // intact.
                                    BindPhoneActivity.startActivity(context);
                                    break;
                                default:
                                    // Any other code shows the message held by Util and then
                                    // clears it, so a later response does not show it again.
                                    Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                                    Util.setRun_mess("");
                                    break;
                            }
                        } else {
                            Toast.makeText(context, "网络异常", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
    }

    /**
     * 方法描述：按业务逻辑返回，返回value值以便于更新相关界面
     *
     * @param resultCode
     *            结果码
     */
    private void backByLogic(int resultCode) {
        // Carries vp_index so the caller can refresh the matching page; only the two back paths
        // call this, not the successful add.
        Intent intent = new Intent();
        intent.putExtra("vp_index", vpIndex);
        setResult(resultCode, intent);
        finish();
    }
    /**
     * 出生日期
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked time is turned into text once, and that same string is both shown and
        // submitted.
        birthday = getDateToString(millseconds);
        tv_birthday.setText(birthday);
    }

    // 将时间戳转为字符串
    public String getDateToString(long time) {
        // Reads time as milliseconds since the epoch and formats it with sf in the device's
        // default time zone.
        Date d = new Date(time);
        return sf.format(d);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4, the one selectPhoto uses, is handled; a null intent leaves filePath
        // empty and the previous preview on screen.
        switch (requestCode) {
            case 4: // 选择照片
                if (data != null) {
                    filePath = data.getStringExtra("file_path");
                    SunImageLoaderHelper helper = new SunImageLoaderHelper();
                    helper.displayImgv("file://" + filePath, imv_photo,
                            R.drawable.doctor_default);
                }
                break;
        }
    }

    /**
     * 选择图片
     */
    public void selectPhoto() {
        // The two entries are handled below by view id: 0 for the first, the album, and 1 for the
        // second, the camera.
        String items2[] = new String[]{"从相册中选择", "拍照"};
        final PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = R.string.set_head_image;
        // With crop true and multiSelect false, both sources ask the picker for one image cropped
        // to 720 by 720.
        option.crop = true;
        option.multiSelect = false;
        option.cropOutputImageWidth = 720;
        option.cropOutputImageHeight = 720;
        CircleDialog.createDialog(PatientAddActivity.this, items2, "", new View.OnClickListener() {
            @Override
            public void onClick(View mview) {
                switch (mview.getId()) {
                    case 0:
                        // 从相册中选择
                        filePath = "";
                        if (!option.crop) {
                            PickImageActivity.start((Activity) context,
                                    4,
                                    1,
                                    option.outputPath,
                                    option.multiSelect,
                                    option.multiSelectMaxCount,
                                    false,
                                    false,
                                    0,
                                    0);
                        } else {
                            // Both sources pass request code 4, so their result lands in
                            // onActivityResult case 4.
                            PickImageActivity.start((Activity) context,
                                    4,
                                    1,
                                    option.outputPath,
                                    false,
                                    1,
                                    false,
                                    true,
                                    option.cropOutputImageWidth,
                                    option.cropOutputImageHeight);
                        }
                        break;
                    case 1:
                        // 拍照
                        filePath = "";
                        // Taking a photo needs mounted external storage; otherwise only a toast is
                        // shown and no picker starts.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            if (!option.crop) {
                                PickImageActivity.start((Activity) context,
                                        4,
                                        2,
                                        option.outputPath,
                                        option.multiSelect,
                                        1,
                                        false,
                                        false,
                                        0,
                                        0);
                            } else {
                                PickImageActivity.start((Activity) context,
                                        4,
                                        2,
                                        option.outputPath,
                                        false,
                                        1,
                                        false,
                                        true,
                                        option.cropOutputImageWidth,
                                        option.cropOutputImageHeight);
                            }

                        } else {
                            ToastUtil.show(PatientAddActivity.this, "请确认已将插入SD卡");
                        }
                        break;
                }
            }
        }
        ).show();
    }

}
