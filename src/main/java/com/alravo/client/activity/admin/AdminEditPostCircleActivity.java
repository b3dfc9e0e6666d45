/*
 * Edits an existing topic. The title and content passed in by the caller are loaded into two
 * MyEditTextEx fields, checked for length when the right button is tapped, and posted with the
 * topic id to the topic update endpoint. On success the edited text is handed back to the caller
 * as result extras and the screen closes. isloading blocks a second submit while a request is
 * pending, and every response, a failed one included, clears it and closes the progress dialog.
 */
package com.alravo.client.activity.admin;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.face.FaceViewPagerinit;
import com.alravo.client.face.MyEditTextEx;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 版务管理中心 --> 编辑帖子
 */
public class AdminEditPostCircleActivity extends BaseActivity {

    private MyEditTextEx et_content;
    private MyEditTextEx et_title;
    private TextView title_right_tv;
    private Context context;
    public ArrayList<String> savepicpaths = new ArrayList<String>();
    private String topic_id;
    private String topic_title;
    private String topic_content;
    private boolean isloading = false;


    @Override
    protected void setContentView() {
        this.setContentView(R.layout.admineditpostcircle);
        // Keeps the activity as the context used for toasts, closing the keyboard and the request
        // below.
        context = this;
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        title_right_tv.setText("发布");
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("编辑话题");
        et_content = (MyEditTextEx) findViewById(R.id.et_content);
        et_title = (MyEditTextEx) findViewById(R.id.et_title);
    }

    FaceViewPagerinit init;

    @Override
    protected void initdata() {
        topic_id = getIntent().getStringExtra("topic_id");
        topic_title = getIntent().getStringExtra("topic_title");
        topic_content = getIntent().getStringExtra("topic_content");
        // Each field gets its own task. doInBackground just returns its argument, so the only
        // effect is that insertGif runs later on the main thread in onPostExecute, after initdata
        // has returned.
        new My_img(et_title).execute(topic_title);
        new My_img(et_content).execute(topic_content);
    }

    public class My_img extends AsyncTask<String, String, String> {
        MyEditTextEx tvContent;
        public My_img() {}
        public My_img(MyEditTextEx editText) {
            tvContent=editText;
        }
        @Override
        protected String doInBackground(String... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            tvContent.insertGif(result);
            super.onPostExecute(result);
        }

    }

    @Override
    protected void setOnClickListener() {


    }

    public void goBack(View v) {
        finish();
    }

    public void goRight(View v) {// 发帖
        if (!isloading) {
            // judge() returns "" when both fields pass; otherwise its message is shown, so judge()
            // runs twice on failing input.
            if (judge().equals("")) {
                // The keyboard is closed before the request starts.
                Util.closeKeyboard(context, v);
                topic_add();
            } else {
                alertToast(judge(), Toast.LENGTH_SHORT);
            }
        }

    }

    public String judge() {
        // Lengths are counted in Java chars of the raw text: a 3-char title fails, 4 and 25 pass,
        // and 26 fails. The title is checked first, so when both are out of range only the title
        // message is returned.
        if (et_title.getText().toString().length() < 4
                || et_title.getText().toString().length() > 25) {
            return "标题不能少于4个字并且不能多于25个字";
        }
        if (et_content.getText().toString().length() < 10
                || et_content.getText().toString().length() > 700) {
            return "内容不能少于10个字并且不能多于700个字";
        }
        return "";
    }

    private void topic_add() {
        // Set before the request and cleared in the callback, so goRight ignores taps until a
        // response arrives.
        isloading = true;

        ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();

        // The list from the line above is discarded and replaced by the shared public parameters,
        // to which the topic id and the current field texts are appended.
        nvps = Util.getPublicParams(context);
        nvps.add(new NameValuePair("topicId", topic_id));
        nvps.add(new NameValuePair("topicTitle", et_title.getText().toString()));
        nvps.add(new NameValuePair("topicContent", et_content.getText().toString()));
        showProgressDialog();
        // An empty path list, so no files go with the update.
        final ArrayList<String> paths = new ArrayList<String>();
        new AaynctaskUtil(context, "bbs/v1/topic/update", nvps, paths, new Callback<String>() {
            @Override
            public void onCallback(String result) {
                if (result != null) {
                    String run_number = JavaHttpJsonUtile.getrun_Number(result);
                    // parseInt throws if the status is not numeric text.
                    switch (Integer.parseInt(run_number)) {
                        case HttpResponseCode.SUCCESS:
                            alertToast("编辑成功", Toast.LENGTH_SHORT);
                            Intent intent = new Intent();
                            intent.putExtra("topic_title", et_title.getText().toString());
                            intent.putExtra("topic_content", et_content.getText().toString());
                            // Result code 400 carries the submitted title and content back to the
                            // starting screen under the same keys it passed in.
                            setResult(400, intent);
                            finish();
                            break;
                        case HttpResponseCode.LOGIN_CODE:// 用户认证过期
                            UserUtil.userPastDue(context);
                            break;
                        case HttpResponseCode.BIND_PHONE:
                            BindPhoneActivity.startActivity(context);
                            break;
                        default:// 其他
                            Toast.makeText(context, Util.getRun_mess(),
                                    Toast.LENGTH_LONG).show();
                            Util.setRun_mess("");
                            break;
                    }
                } else {
                    // A null result is reported as a network error.
                    Toast.makeText(context, "网络异常", Toast.LENGTH_LONG)
                            .show();
                }
                // Runs on every path so the next tap can submit again.
                isloading = false;
                closeDialog();
            }
        });

    }


}
