/*
 * Collects a free consultation question, a patient health record and optional photos, then hands
 * all three to DocSelectActivity. During view setup it loads the latest health record from the
 * server and shows it as the patient. Tapping the patient row opens HealthRecordActivity with
 * request code 4099, and the record it returns replaces or clears that patient. Photos come from
 * the gallery or the camera through remindReplyInfo, are rewritten into new files by
 * SavaImagAsync, and their names are appended to savepicpaths, after which the handler redraws the
 * image row. The shared filePath field carries the current temporary image from the picker through
 * onActivityResult to the background task.
 */
package com.alravo.client.activity.question;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.asynctask.JavaAaynctaskUtil;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.HealthRecord;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.NameValuePairUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.SunActivityManager;
import com.alravo.common.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FreeQuestionAddActivity extends BaseActivity {
    public LinearLayout ll_groupmanage_index;
    /**
     * Holds bare file names such as "<millis>.jpg", not full paths; each file lives under
     * IOUtils.getExternalDirForRecord(), is added by SavaImagAsync and is passed to
     * DocSelectActivity as is.
     */
    public ArrayList<String> savepicpaths = new ArrayList<String>();
    private Context context;
    private RelativeLayout layout_people;
    private EditText question_text;
    private LinearLayout ll_01;
    private TextView title_right_tv;
    private TextView tv_people;
    /**
     * Id of the chosen health record, set by showArchiveInfo or refreshArchiveInfo and cleared
     * when that record comes back flagged deleted; while it is null or empty, goRight refuses to
     * continue.
     */
    private String ehrId;

    /**
     * Temporary image path shared by the camera launch, onActivityResult and SavaImagAsync; it is
     * reset to empty each time the picker dialog opens.
     */
    private String filePath = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.freequestion_add_layout);
        context = this;
        SunActivityManager.getAppManager().addActivity(this);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("免费咨询");

        findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        title_right_tv.setText("下一步");

        ll_groupmanage_index = (LinearLayout) findViewById(R.id.ll_groupmanage_index);
        layout_people = (RelativeLayout) findViewById(R.id.layout_people);
        question_text = (EditText) findViewById(R.id.question_text);
        tv_people = (TextView) findViewById(R.id.tv_people);
        ll_01 = (LinearLayout) findViewById(R.id.ll_01);
        // Starts the network load of the latest health record so a patient is preselected; the
        // progress dialog stays up until the callback closes it.
        get_ehr_detail();
    }

    @Override
    protected void setOnClickListener() {
        layout_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HealthRecordActivity.class);
                intent.putExtra("title", "健康档案");
                // 4099 is both the request code and the extra HealthRecordActivity checks, and
                // only with that extra does the other screen set a result on back, so the two
                // values must stay equal.
                intent.putExtra("select_archives_code", 4099);
                startActivityForResult(intent, 4099);
            }
        });
        ll_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.closeKeyboard(context, ll_01);
            }
        });


    }

    public void goBack(View v) {
        finish();
    }

    /**
     * Checks run in order: logged in, patient chosen, trimmed question length from 10 to 300
     * inclusive; the first failing check shows its message and stops. For example, 9 characters
     * after trimming are rejected and 10 pass.
     */
    public void goRight(View v){
        if(!UserUtil.islogin(context)){
            UserUtil.showLoginDialog(context);
        } else if (TextUtils.isEmpty(ehrId)) {
            ToastUtil.show(FreeQuestionAddActivity.this, "请创建就诊人信息");
        }else if(question_text.getText().toString().trim().length() < 10 || question_text.getText().toString().trim().length() > 300){
            alertToast("提问字数请在10-300之间哦~", Toast.LENGTH_SHORT);
        } else {
            submit();
        }
    }

    @Override
    protected void initdata() {
        // 添加默认图片
        Message msg = new Message();
        // Sends an empty message so the handler draws the image row once before any photo exists;
        // the handler never reads the message contents.
        handler.sendMessage(msg);
    }

    private void submit(){

         // The text is trimmed the same way goRight measured it, so DocSelectActivity receives
         // exactly the length that was checked.
         Intent  intent = new Intent(context,DocSelectActivity.class);
         intent.putExtra("savepicpaths",savepicpaths);
         intent.putExtra("ehrId",ehrId);
         intent.putExtra("questionText",question_text.getText().toString().trim());
         startActivity(intent);

    }

    /**
     * Rebuilds the whole image row on every message: it removes all children and lets
     * PutImageviewView lay out savepicpaths against the current screen width, so after changing
     * the list a caller only needs to send any message.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            ll_groupmanage_index.removeAllViews();
            int screenwidth = getWindowManager().getDefaultDisplay().getWidth();

            PutImageviewView p = new PutImageviewView(FreeQuestionAddActivity.this, context);

            p.showView(screenwidth, savepicpaths);

        }
    };


    /**
     * Posts the patient id and trimmed question to product/v1/choose/list; on success it opens
     * DocSelectActivity with the same extras as submit, otherwise it toasts the server message and
     * then clears it.
     */
    private void get_product() {
        ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
        params.add(new BasicNameValuePair("ehrId", ehrId));
        params.add(new BasicNameValuePair("questionText", question_text.getText().toString().trim()));
        showProgressDialog();
        new JavaAaynctaskUtil(context, "product/v1/choose/list", params, new Callback<String>() {
            @Override
            public void onCallback(String r) {
                closeDialog();
                if (r != null) {
                    JavaHttpJsonUtile.getproduct_list(r);
                    switch (Integer.parseInt(Util.run_number)) {
                        case HttpResponseCode.SUCCESS:
                            Intent  intent = new Intent(context,DocSelectActivity.class);
                            intent.putExtra("savepicpaths",savepicpaths);
                            intent.putExtra("ehrId",ehrId);
                            intent.putExtra("questionText",question_text.getText().toString().trim());
                            startActivity(intent);
                            break;
                        default:
                            Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                            Util.setRun_mess("");
                            break;
                    }
                } else {
                    Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Handles the record returned by HealthRecordActivity: a record flagged deleted clears the
     * patient only when its id matches the current ehrId, and any other record becomes the new
     * patient.
     */
    private void refreshArchiveInfo(HealthRecord healthRecord){
        if(healthRecord != null){
            if(healthRecord.deletedFlag){//删除
                if(!TextUtils.isEmpty(ehrId) && ehrId.equals(healthRecord.getId())){
                    tv_people.setText("");
                    ehrId = null;
                }
            } else {
                ehrId = healthRecord.getId();
                // Sex code "2" shows 女 and any other value, null included, shows 男; for example
                // name X, sex "2" and age 30 give "X | 女 | 30".
                String sex = "2".equals(healthRecord.getSex()) ? "女" : "男";
                String nameDesc = healthRecord.getName() + " | " + sex + " | " + healthRecord.age;
                tv_people.setText(nameDesc);
            }
        }
    }

    /**
     * Used for the server-loaded record; unlike refreshArchiveInfo it ignores deletedFlag.
     */
    private void showArchiveInfo(HealthRecord healthRecord){
        if(healthRecord != null){
            ehrId = healthRecord.getId();
            String sex = "2".equals(healthRecord.getSex()) ? "女" : "男";
            String nameDesc = healthRecord.getName() + " | " + sex + " | " + healthRecord.age;
            tv_people.setText(nameDesc);
        }
    }

    private void get_ehr_detail() {
        ArrayList<NameValuePair> params = NameValuePairUtil.getPublicParams(context);
        showProgressDialog();
        new JavaAaynctaskUtil(context, "ehr/v1/last/detail", params, new Callback<String>() {
            @Override
            public void onCallback(String r) {
                closeDialog();
                if (r != null) {
                    HealthRecord healthRecord = JavaHttpJsonUtile.getHealthRecord(r);
                    // Branches on the status read from Util.run_number right after parsing:
                    // success shows the patient, the login and bind-phone codes hand the activity
                    // to UserHelper, and any other code toasts the server message and then clears
                    // it.
                    switch (Integer.parseInt(Util.run_number)) {
                        case HttpResponseCode.SUCCESS:
                            showArchiveInfo(healthRecord);

                            break;
                        case HttpResponseCode.LOGIN_CODE:
                            UserHelper.getInstance().checkLoginOperaion(FreeQuestionAddActivity.this,true);
                            break;
                        case HttpResponseCode.BIND_PHONE:
                            UserHelper.getInstance().checkBindPhoneOperaion(FreeQuestionAddActivity.this,true);

                            break;
                        default:
                            Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                            Util.setRun_mess("");
                            break;
                    }
                } else {
                    Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void remindReplyInfo() {
        filePath = "";
        String[] items2 = new String[]{"从相册中选择", "拍照"};
        CircleDialog.createDialog(FreeQuestionAddActivity.this, items2, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The switch treats view id 0 as the gallery entry and view id 1 as the camera
                // entry.
                switch (v.getId()) {
                    case 0: {
                        ImageUtils.toGallery(context);
                    }
                    break;
                    case 1: {
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            // Camera output goes to a fresh "<millis>.jpg" under the record
                            // directory; the path is kept in filePath because the camera branch of
                            // onActivityResult reads only that field.
                            String imgpath = System.currentTimeMillis() + ".jpg";


                            filePath = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
                            Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
                            startActivityForResult(intent1,
                                    1);
                        } else {
                            alertToast("请确认已将插入SD卡", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                }
            }

        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The camera branch depends only on FileUtils.getFilePath returning true for filePath;
            // the background conversion starts only then.
            if (requestCode == 1) {
                boolean state = FileUtils.getFilePath(filePath);
                if (state) {
                    new SavaImagAsync().execute();
                }
            }
            if (requestCode == 4099) {
                // HealthRecordActivity answers with result code 2 on a tap or RESULT_OK on back,
                // and both reach here because resultCode is not checked; a null data intent throws
                // here, and the outer catch absorbs it.
                HealthRecord healthRecord = (HealthRecord) data.getSerializableExtra("health_record");
                if(healthRecord != null){
                    refreshArchiveInfo(healthRecord);
                }
            }
            // Request code 11 is handled as a picked image whose content URI arrives in data.
            if (requestCode == 11) {

                if (data != null && data.getData() != null) {
                    if (data != null) {
                        ContentResolver resolver = getContentResolver();
                        // 照片的原始资源地址
                        Uri originalUri = data.getData();
                        try {
                            // 使用ContentProvider通过URI获取原始图片
                            Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);

                            String imgpath = System.currentTimeMillis() + ".jpg";

                            filePath = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
                            // The bitmap is passed with 100 and a new filePath to
                            // ImageUtils.setMinSize, then the same check and background step as
                            // the camera path run; the bitmap is recycled afterwards because
                            // nothing here uses it again.
                            ImageUtils.setMinSize(context, photo, 100, filePath);

                            boolean state = FileUtils.getFilePath(filePath);
                            if (state) {
                                new SavaImagAsync().execute();
                            }
                            if (photo != null) {
                                photo.recycle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            alertToast("图片读取失败，请重新选择", Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rewrites the image at filePath into a second timestamped file, deletes the source and
     * records the new name; the progress dialog covers the work, and onPostExecute redraws the
     * row.
     */
    public class SavaImagAsync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {

            // The target gets its own name, and only that bare name, not the full path, is
            // appended to savepicpaths.
            String imgpath = System.currentTimeMillis() + ".jpg";

            String ImgName = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
            ImageUtils.convertPOIImagePath2m(context, filePath, ImgName);
            FileUtils.delete(new File(filePath));
            savepicpaths.add(imgpath);
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

            // Triggers the handler, which redraws the image row including the new entry.
            Message msg = new Message();
            handler.sendMessage(msg);
            closeDialog();
        }
    }
}
