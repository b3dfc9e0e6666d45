/*
 * Collects a visit request for one doctor whose id, name and cost arrive as intent extras. The
 * form holds a symptom description, patient name, ID number, phone, an optional photo, and either
 * the doctor's schedule or a chosen date plus time slot. A photo from the camera or the gallery is
 * written to a new timestamp-named jpg in IOUtils.getExternalDirForRecord(), and filePath holds
 * the file that will be uploaded; the shrinking work runs in Sava or SavaImagAsync. submit checks
 * the fields, then outpatientAdd posts them together with the photo bytes. On success it opens
 * OrderPaymentActivity with the doctor name, the cost and the returned id. The fields type, apm
 * and filePath are shared state set by click handlers and read when the request is posted.
 */
package com.alravo.client.activity.visits;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.DateCustomView;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 *     填写信息
 */

public class FillintheVisits extends BaseActivity{
    private FillintheVisits context ;

    private EditText et_description ; //症状描述
    private String description ;
    private EditText et_name ;
    private String name ;
    private EditText et_id_number ;
    private String idNumber ;
    private EditText et_tel ;
    private String tel ;
    private ImageView bitmap_pic; // 症状图片
    /**
     * An empty value means no photo; the upload reads bytes only when FileUtils.getFilePath
     * accepts this path.
     */
    private String filePath = "";


    private ImageView imv_doctor_time ;
    private ImageView imv_my_time ;
    private LinearLayout lin_select_time ;
    /**
     * "0" means the doctor's schedule and "1" means the patient picks the date and slot;
     * doctorTime and myTime set it.
     */
    private String type = "0" ;
    private TextView tv_date ;
    private TextView tv_time ;
    private String date = "" ;
    /**
     * Slot code set by selectTimeDialog: "0", "1" or "2" for the first, second or third option.
     */
    private String apm = "0" ;

    private String doctorId ;
    private String doctorName ;
    /**
     * Only passed on to the payment screen.
     */
    private String cost ;


    @Override
    protected void setContentView() {
        setContentView(R.layout.fillinthevisits);
        context = this;
        ClientApplication.activities.add(context);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("填写信息");
        et_description = (EditText)findViewById(R.id.et_description);
        et_name = (EditText)findViewById(R.id.et_name);
        et_id_number = (EditText)findViewById(R.id.et_id_number);
        et_tel = (EditText)findViewById(R.id.et_tel);
        bitmap_pic = (ImageView) findViewById(R.id.bitmap_pic);
        imv_doctor_time = (ImageView)findViewById(R.id.imv_doctor_time);
        imv_my_time = (ImageView)findViewById(R.id.imv_my_time);
        lin_select_time = (LinearLayout)findViewById(R.id.lin_select_time);
        tv_date = (TextView)findViewById(R.id.tv_date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The default date is TimeUtil.dateAdd(2), formatted as yyyy-MM-dd.
        String dateStr = sdf.format(TimeUtil.dateAdd(2));
        tv_date.setText(dateStr);
        tv_time = (TextView)findViewById(R.id.tv_time);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initdata() {
        Bundle bun = getIntent().getExtras();
        // Without extras the doctor id, name and cost stay null.
        if (bun != null){
            doctorId = bun.getString("id");
            doctorName = bun.getString("doctorName");
            cost = bun.getString("cost");
        }
    }


    public void goBack(View v){
        finish();
    }

    public void submit(View v){
        // A user who is not logged in gets the login dialog and nothing is read from the form.
        if (!UserUtil.islogin(context)) {
            UserUtil.showLoginDialog(context);
        }else {
            description = et_description.getText().toString().trim();
            name = et_name.getText().toString().trim();
            idNumber = et_id_number.getText().toString().trim();
            tel = et_tel.getText().toString().trim();
            date = tv_date.getText().toString().trim();
            // Checks run in order and only the first failure is shown; the ID must be exactly 15
            // or 18 characters, so 17 fails, and the phone must be 6 to 11 characters, so "12345"
            // fails.
            if (TextUtils.isEmpty(description)) {
                alertToast("请填写症状描述", Toast.LENGTH_LONG);
            } else if (TextUtils.isEmpty(name)){
                alertToast("请输入就诊者姓名", Toast.LENGTH_LONG);
            }else if (idNumber.length()!=15 && idNumber.length()!=18){
                alertToast("请输入正确的身份证号", Toast.LENGTH_LONG);
            }else if (tel.length()<6 || tel.length()>11){
                alertToast("请输入正确的联系电话", Toast.LENGTH_LONG);
            }else {
                // In doctor-schedule mode the date is sent empty, and outpatientAdd also blanks
                // apm.
                if (type.equals("0")){
                    date = "";
                }
                new outpatientAdd().execute();
            }
        }
    }

    public void uploadCases(View v){
        remindReplyInfo();
    }

    public void delCases(View v){
        // Also called with a null view to reset the photo after an image-processing failure.
        filePath = "";
        /** 拍照缩放过后的图片（大小） */
        pic_m = 0;
        bitmap_pic.setImageBitmap(null);
        bitmap_pic.setBackgroundResource(R.drawable.blpic);
    }

    public void doctorTime(View v){
        type = "0";
        imv_doctor_time.setBackgroundResource(R.drawable.end);
        imv_my_time.setBackgroundResource(R.drawable.statr);
        lin_select_time.setVisibility(View.GONE);
    }

    public void myTime(View v){
        type = "1";
        imv_doctor_time.setBackgroundResource(R.drawable.statr);
        imv_my_time.setBackgroundResource(R.drawable.end);
        lin_select_time.setVisibility(View.VISIBLE);
    }

    public void selectDate(View v){
        showDateTimePicker(tv_date, tv_date.getText().toString(), "5");
    }

    public void selectTime(View v){
        selectTimeDialog(tv_time);
    }

    public void remindReplyInfo() {
        String[] items = {"从相册中选择", "拍照"};
        // The index of the tapped item arrives as the view id: 0 opens the gallery, 1 opens the
        // camera.
        CircleDialog.createDialog(this, items, "",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case 0:
                                // Stuff to do when the photo library is chosen
                                filePath = "";
                                ImageUtils.toGallery(context);
                                break;
                            case 1:
                                // Stuff to do when the camera is chosen
                                filePath = "";
                                if (Environment.getExternalStorageState().equals(
                                        Environment.MEDIA_MOUNTED)) {
                                    String imgpath, ImgName;
                                    // filePath is set before the camera launches so
                                    // onActivityResult can find the file the camera writes to.
                                    String phototime = String.valueOf(System.currentTimeMillis());
                                    imgpath = phototime + ".jpg";
                                    ImgName = IOUtils.getExternalDirForRecord()
                                            .toString() + "/" + imgpath;
                                    filePath = ImgName;
                                    Intent intent = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(
                                            android.provider.MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(ImgName)));
                                    // Request code 1 matches the camera branch of
                                    // onActivityResult.
                                    startActivityForResult(intent, 1);
                                } else {
                                    alertToast("请确认已将插入SD卡", Toast.LENGTH_SHORT);
                                }
                                break;

                            default:
                                break;
                        }
                    }

                }).show();
    }

    /** 拍照缩放过后的图片（大小） */
    private int pic_m = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:// 相机
                // Re-encoding starts only when FileUtils.getFilePath accepts the path the camera
                // was given.
                if (FileUtils.getFilePath(filePath)) {
                    new SavaImagAsync().execute();
                }
                break;
            case 11: //相册
                if (data != null) {
                    if (data.getData() != null) {
                        Bitmap bitmap = null;
                        ContentResolver resolver = getContentResolver();
                        Uri originalUri = data.getData();
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(resolver,
                                    originalUri);
                            String imgpath,ImgName; //图片名称
                            String phototime  =  String.valueOf( System.currentTimeMillis());
                            imgpath = phototime + ".jpg";
                            ImgName = IOUtils.getExternalDirForRecord().toString()+"/"+imgpath;
                            filePath = ImgName;
                            // The picked bitmap is handed to ImageUtils.setMinSize with the new
                            // path, and that file's size is measured on the next line.
                            ImageUtils.setMinSize(context, bitmap, 100, ImgName);
                            pic_m = FileUtils.getFileSize(ImgName)/1024/1024;
                            // Only files of 3 MB or more trigger a further shrink; a 2.9 MB file
                            // gives pic_m 2 and is shown directly.
                            if (pic_m>2){
                                new Sava().execute();
                            } else {
                                bitmap_pic.setBackgroundResource(0);
                                bitmap_pic.setImageBitmap(ImageUtils.BitmapFromFile(context,filePath));
                            }
                            // 释放原图
                            if (bitmap != null) {
                                // The source bitmap is no longer needed once it has been written
                                // out.
                                bitmap.recycle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while decoding or writing clears the photo state so no
                            // partial file is uploaded.
                            delCases(null);
                            alertToast("图片处理失败", Toast.LENGTH_LONG);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shrinks the gallery copy off the UI thread by passing pic_m to ImageUtils.saveImg and
     * writing back to the same filePath, then previews it.
     */
    public class Sava extends AsyncTask<String,Void,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            Bitmap bitmap = ImageUtils.BitmapFromFile(context,filePath);
            ImageUtils.saveImg(context, bitmap, pic_m, filePath);
            if (bitmap != null) {
                bitmap.recycle();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            closeDialog();
            bitmap_pic.setBackgroundResource(0);
            bitmap_pic.setImageBitmap(ImageUtils.BitmapFromFile(context, filePath));
        }
    }



    /**
     * 转化图片大小
     */
    public  class SavaImagAsync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        /**
         * Converts the camera file into a new timestamp-named file, deletes the original and
         * points filePath at the new one, all on the worker thread.
         */
        @Override
        protected String doInBackground(String... params) {
            String imgpath,ImgName; //图片名称
            String phototime  =  String.valueOf( System.currentTimeMillis());
            imgpath = phototime + ".jpg";
            ImgName = IOUtils.getExternalDirForRecord().toString()+"/"+imgpath;
            ImageUtils.convertPOIImagePath2m(context, filePath, ImgName);
            FileUtils.delete(new File(filePath));
            filePath = ImgName;
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs after doInBackground, so it previews the file that filePath now names.
            bitmap_pic.setImageBitmap(ImageUtils.BitmapFromFile(context,filePath));
            closeDialog();
        }

    }

    private void showDateTimePicker(final TextView textView, String time,
                                    final String type) {
        String s = null;
        // A null or empty current value falls back to TimeUtil.getTimeYMD(); the type argument is
        // passed straight through to DateCustomView.
        if (time == null || time.equals("")) {
            s = TimeUtil.getTimeYMD();
        } else {
            s = time;
        }
        DateCustomView.showDateTimePicker(context, textView, s, type);
    }

    public class outpatientAdd extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null when no photo file exists, and the request is then sent without one.
            byte[] photo = null;
            if (FileUtils.getFilePath(filePath)) {
                photo = FileUtils.getBytes(new File(filePath));
            }
            return HttpPostDate.outpatientAdd(context,description,type,date,type.equals("0") ? "" : apm,name,idNumber,tel,doctorId,photo);
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null){
                // The response is parsed first, then the run number is read from Util.
                String outpatientId = JsonUtil.getOutpatientAdd(s);
                String run_number = Util.getRun_number();
                // An empty run number shows nothing, but the dialog is still closed below.
                if (!TextUtils.isEmpty(run_number)) {
                    switch (Integer.parseInt(run_number)) {
                        case HttpResponseCode.SUCCESS:// 请求成功
                            Intent intent = new Intent(context,OrderPaymentActivity.class);
                            intent.putExtra("doctorName",doctorName);
                            intent.putExtra("cost",cost);
                            intent.putExtra("outpatientId",outpatientId);
                            startActivity(intent);
                            break;
                        case HttpResponseCode.LOGIN_CODE:
                            UserUtil.userPastDue(context);
                            break;
                        default:
                            // Shows the server's message and then clears it in Util.
                            Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                            Util.setRun_mess("");
                            break;

                    }
                }
            }else {
                alertToast("提交失败", Toast.LENGTH_LONG);
            }
            // Reached on every path, including a null response.
            closeDialog();
        }
    }

    private void selectTimeDialog(final TextView tv){
        // The custom layout is placed on the dialog's window after show(); each option sets apm,
        // writes its label into tv and cancels the dialog.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.fillinthe_visits_selext_time);
        TextView tv_am = (TextView) window.findViewById(R.id.tv_am);
        TextView tv_pm = (TextView) window.findViewById(R.id.tv_pm);
        TextView tv_night = (TextView) window.findViewById(R.id.tv_night);
        tv_am.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apm =  "0";
                tv.setText("上午");
                dlg.cancel();
            }
        });
        tv_pm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setText("下午");
                apm =  "1";
                dlg.cancel();
            }
        });
        tv_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apm = "2";
                tv.setText("晚上");
                dlg.cancel();
            }
        });
    }
}
