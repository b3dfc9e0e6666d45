/*
 * Edits an existing health record. The form is prefilled from intent extras: ehrId, username, sex,
 * birthday as yyyyMMdd, and the photo URL. The user can change the name, sex ("1" or "2"), birth
 * date through a bottom date picker, and photo through gallery or camera followed by cropping.
 * Saving validates the name, then calls HttpPostDate.modifyHealthRecord on an AsyncTask and treats
 * query.run_number equal to "1" as success. Every exit path returns RESULT_OK with the ehrId.
 * filePath is shared state between the photo-source dialog and onActivityResult.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.view.BottomDateCustomView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改健康档案
 */
public class ModifyHealthRecordActivity extends BaseActivity {

    /**
     * mSex holds "1" for the first sex option and "2" for the second; taps on the options
     * overwrite it, and submit sends its current value.
     */
    private String mEhrId, mUsername, mSex, ossURL;
    private ImageView mIvPhoto;
    private EditText mEvName;
    private TextView mTvBirthday, mTvDate, mTvTitle, mTvSubmit;
    private LinearLayout mLlSexB, mLlSexG;
    private RelativeLayout mRlPhoto, mRlDate;
    private ImageView mIvSexB, mIvSexG;
    private Context context;
    private DisplayImageOptions options;
    /**
     * Holds the path of the camera output or saved cropped image; it is reset to "" whenever a
     * photo source is chosen.
     */
    private String filePath = "";

    @Override
    protected void setContentView() {
        // context is set before anything else because the save task, the date picker and the image
        // helpers all use it.
        context = this;
        setContentView(R.layout.activity_addrecord);
        // The default user photo is shown while loading, on failure and for an empty URL; images
        // are cached in memory and on disk, and the fade-in lasts 0 ms.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.my_user_photo)
                .showImageOnFail(R.drawable.my_user_photo)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(R.drawable.my_user_photo).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(0))
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mRlPhoto = (RelativeLayout) findViewById(R.id.rl_addrecord_photo);
        mIvPhoto = (ImageView) findViewById(R.id.iv_addrecord_userphoto);
        mEvName = (EditText) findViewById(R.id.ev_name);
        mLlSexB = (LinearLayout) findViewById(R.id.layout_b);
        mIvSexB = (ImageView) findViewById(R.id.img_b);
        mLlSexG = (LinearLayout) findViewById(R.id.layout_g);
        mIvSexG = (ImageView) findViewById(R.id.img_g);
        mRlDate = (RelativeLayout) findViewById(R.id.rl_date);
        mTvBirthday = (TextView) findViewById(R.id.tv_addrecord_birthday);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void initdata() {
        mTvTitle.setText("修改健康档案");
        mTvBirthday.setText("出生日期");
        mTvSubmit.setText("保存");
        Intent intent = getIntent();
        // birthday must be a non-null string of at least 8 characters, or dateFormat throws when
        // it takes substrings.
        mEhrId = intent.getStringExtra("ehrId");
        mUsername = intent.getStringExtra("username");
        mSex = intent.getStringExtra("sex");
        String birthday = intent.getStringExtra("birthday");
        ossURL = intent.getStringExtra("ossURL");
        ImageLoader.getInstance().displayImage(ossURL, mIvPhoto, options);
        mEvName.setText(mUsername);
        // Any other sex value leaves both indicators as the layout defines them.
        if (TextUtils.equals("1", mSex)) {
            mIvSexB.setBackgroundResource(R.drawable.select_y);
            mIvSexG.setBackgroundResource(R.drawable.select_n);
        } else if (TextUtils.equals("2", mSex)) {
            mIvSexB.setBackgroundResource(R.drawable.select_n);
            mIvSexG.setBackgroundResource(R.drawable.select_y);
        }
        // For example, "19900315" is displayed as "1990-03-15".
        mTvDate.setText(dateFormat(birthday));
    }

    @Override
    protected void setOnClickListener() {
        mRlPhoto.setOnClickListener(this);
        mLlSexB.setOnClickListener(this);
        mLlSexG.setOnClickListener(this);
        mRlDate.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addrecord_photo:
                remindReplyInfo();
                break;
            case R.id.layout_b:
                mIvSexB.setBackgroundResource(R.drawable.select_y);
                mIvSexG.setBackgroundResource(R.drawable.select_n);
                mSex = "1";
                break;
            case R.id.layout_g:
                mIvSexB.setBackgroundResource(R.drawable.select_n);
                mIvSexG.setBackgroundResource(R.drawable.select_y);
                mSex = "2";
                break;
            case R.id.rl_date:
                // The picker writes the chosen date back into mTvDate, starting from the currently
                // shown text.
                showDateTimePicker(mTvDate, mTvDate.getText().toString(), "6");
                break;
            case R.id.tv_submit:
                // Both checks use the trimmed name, so "  abc  " counts as 3 characters and a name
                // of only spaces is rejected.
                if (TextUtils.isEmpty(mEvName.getText().toString().trim())) {
                    alertToast("用户名不能不为空", Toast.LENGTH_SHORT);
                } else if (mEvName.getText().toString().trim().length() > 20) {
                    alertToast("用户名最长为20个字符", Toast.LENGTH_SHORT);
                } else {
                    // The progress dialog opened in onPreExecute is closed in onPostExecute on
                    // every outcome.
                    new AsyncTask<String, Void, String>() {
                        @Override
                        protected void onPreExecute() {
                            showProgressDialog();
                        }

                        @Override
                        protected String doInBackground(String... params) {
                            // Converts the shown "yyyy-MM-dd" text back to yyyyMMdd: "1990-03-15"
                            // becomes "1990" + "03" + "15" = "19900315". The text needs at least
                            // 10 characters.
                            String bir = (String) mTvDate.getText();
                            bir = bir.substring(0, 4) + bir.substring(5, 7)
                                    + bir.substring(8, 10);
                            File photo = null;
                            return HttpPostDate.modifyHealthRecord(context, mEhrId, mEvName.getText().toString().trim(),
                                    mSex, bir, photo);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            closeDialog();
                            if (result != null) {
                                try {
                                    // Success requires a query object whose run_number equals "1".
                                    // Text that is not JSON falls into the catch branch and is
                                    // reported as a failure.
                                    if (TextUtils.equals(new JSONObject(result)
                                                    .optJSONObject("query").optString("run_number"),
                                            "1")) {
                                        setResultAndFinish();
                                        alertToast("保存成功", Toast.LENGTH_SHORT);
                                    } else {
                                        alertToast("保存失败", Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    alertToast("保存失败", Toast.LENGTH_SHORT);
                                }
                            } else {
                                alertToast("保存失败", Toast.LENGTH_SHORT);
                            }
                        }
                    }.execute();
                }

                break;
        }

    }

    private void showDateTimePicker(TextView textView, String time, String type) {
        // A null or empty time falls back to today's date from TimeUtil.
        if (time == null || time.equals("")) {
            time = TimeUtil.getTimeYMD();
        }
        BottomDateCustomView bottomDateCustomView = new BottomDateCustomView(null);
        bottomDateCustomView.showDateTimePicker(context, textView, time, type);
        bottomDateCustomView.dialog.show();
    }

    /**
     * @param v 返回
     */

    public void goBack(View v) {
        setResultAndFinish();
    }

    /**
     * @param date 日期格式化
     * @return 格式化日期
     */
    public String dateFormat(String date) {
        // Takes characters 0–3, 4–5 and 6–7 and joins them with dashes; any characters after the
        // eighth are dropped.
        date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-"
                + date.substring(6, 8);
        return date;
    }

    /**
     * Saving, goBack and the back key all return OK with ehrId, so the caller sees the same
     * result on every exit.
     */
    public void setResultAndFinish() {
        // The result carries only ehrId, none of the edited values.
        Intent intent = new Intent();
        intent.putExtra("ehrId", mEhrId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /*
     * 物理返回键返回
     */
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so the OK result is already in place when
        // the activity closes.
        setResultAndFinish();
        super.onBackPressed();
    }

    /**
     * 获取头像
     */
    public void remindReplyInfo() {
        // The click handler switches on view ids 0 and 1, in the same order as these labels.
        String[] items2 = {"从相册中选择", "拍照"};
        CircleDialog.createDialog(ModifyHealthRecordActivity.this, items2, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case 0: // 从相册中选择
                                // Clearing filePath keeps a path from an earlier pick from being
                                // reused.
                                filePath = "";
                                ImageUtils.toGallery(context);
                                break;
                            case 1:// 拍照
                                filePath = "";
                                // The camera is offered only when external storage is mounted,
                                // because its output file is written there.
                                if (Environment.getExternalStorageState().equals(
                                        Environment.MEDIA_MOUNTED)) {
                                    // A millisecond timestamp gives each capture its own file
                                    // name, such as "1700000000000.jpg".
                                    String imgpath = System.currentTimeMillis()
                                            + ".jpg";
                                    filePath = IOUtils
                                            .getExternalDirForRecord()
                                            .toString()
                                            + "/"
                                            + imgpath;
                                    Intent intent = new Intent(
                                            "android.media.action.IMAGE_CAPTURE");
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(filePath)));
                                    // Request code 1 is handled in onActivityResult, which crops
                                    // the file at filePath.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the camera capture written to filePath, code 11 is a picked gallery image
        // given by its Uri, and code 2 is a cropped bitmap returned in the "data" extra.
        switch (requestCode) {
            case 1:
                // Cropping starts only when FileUtils.getFilePath reports true for the capture
                // path.
                if (FileUtils.getFilePath(filePath)) {
                    ImageUtils
                            .cropImage(this, Uri.fromFile(new File(filePath)));
                }
                break;
            case 2:
                if (data != null) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    if (bitmap != null) {
                        // The preview shows a 140 by 140 framed copy, while the original bitmap is
                        // what gets saved below.
                        mIvPhoto.setImageBitmap(ImageUtils.createFramedPhoto(
                                140, 140, bitmap, 300f));
                        //修改图片大小
                        String imgpath = System.currentTimeMillis()
                                + ".jpg";
                        // A new timestamped path replaces filePath, so the saved cropped image and
                        // not the raw capture is the file last recorded.
                        filePath = IOUtils
                                .getExternalDirForRecord()
                                .toString()
                                + "/"
                                + imgpath;
                        // The bitmap is written to filePath through ImageUtils.setMinSize with a
                        // value of 100.
                        ImageUtils.setMinSize(context, bitmap, 100, filePath);
                    }
                }
                break;
            case 11:
                if (data != null) {
                    if (null != data.getData()) {
                        // The gallery Uri goes straight to cropping, whose bitmap comes back under
                        // request code 2.
                        ImageUtils.cropImage(this, data.getData());
                    }
                }
                break;
            default:
                break;
        }


    }
}
