/*
 * Builds the settings screen: a column of SettingItemView rows plus a text button that either logs
 * in or logs out. setContentView stores the activity as context, which initView then uses to fill
 * in the version and cache size, so the two must run in that order. Row taps reach onClick, which
 * either opens another screen or starts one of two AsyncTasks: cache clearing or logout. Both
 * tasks share the progress dialog kept in mDialog through showProgressDialog. onResume re-reads
 * the login state and mPwdType, and the password row in onClick depends on that value.
 */
package com.alravo.client.activity.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.medicalrecord.AlarmManagerUtil;
import com.alravo.client.activity.my.MessageSettingActivity;
import com.alravo.client.activity.receipt.InvoiceMakingActivity;
import com.alravo.client.constants.IntentValue;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.helper.UpdateHelper;
import com.alravo.client.http.HttpConstants;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.model.User;
import com.alravo.client.user.UmPushHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.DataCleanManager;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.SettingItemView;
import com.alravo.common.utils.IntentUtil;

import java.io.File;

public class SettingActivity extends BaseActivity {

    /**
     * The activity itself, assigned in setContentView and used by every helper call and by both
     * AsyncTasks.
     */
    private Context context;


    private SettingItemView mSivUpdate;

    private SettingItemView mSivInvoice;
    private SettingItemView mSivClear;
    private SettingItemView mSivMessage;
    private SettingItemView mSivAboutUs;
    private SettingItemView mSivUserArgument;
    private SettingItemView mSivFeedBack;
    private SettingItemView mSivGrade;

    /**
     * Single progress dialog, replaced on each showProgressDialog call; each task dismisses
     * whichever dialog is held here at that moment.
     */
    private ProgressDialog mDialog;
    private TextView outlogin;
    private SettingItemView mSivPassword;
    /**
     * Password-setting type read from the stored user in onResume; onClick maps "1", "2" and "3"
     * to operation codes, and any other value leaves the bundle without pwd_op_type.
     */
    private String mPwdType;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting);
        // initView reads context for the version name, so it must already be assigned here.
        context = this;
    }

    @Override
    protected void initView() {
        // mTvTitle is not declared in this class, so it comes from BaseActivity.
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("设置");
        mSivUpdate = (SettingItemView) findViewById(R.id.siv_update);
        mSivClear = (SettingItemView) findViewById(R.id.siv_clear);
        mSivMessage = (SettingItemView) findViewById(R.id.siv_message);
        mSivAboutUs = (SettingItemView) findViewById(R.id.siv_about_us);
        mSivUserArgument = (SettingItemView) findViewById(R.id.siv_user_agreement);
        mSivGrade = (SettingItemView) findViewById(R.id.siv_setting_grade);
        mSivFeedBack = (SettingItemView) findViewById(R.id.siv_feedback);
        mSivPassword = (SettingItemView) findViewById(R.id.siv_password);
        mSivInvoice = (SettingItemView) findViewById(R.id.siv_make_invoice);

        //设置版本号
        mSivUpdate.setRightText("V" + Util.getVersionName(context));
        // Measuring the cache can throw; a failure is only logged and leaves the row's right text
        // unset.
        try {
            mSivClear.setRightText(DataCleanManager.getCacheSize(getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        outlogin = (TextView) findViewById(R.id.outlogin);
    }

    @Override
    protected void setOnClickListener() {
        // One button serves both actions; onResume sets its label to match the current login
        // state.
        outlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtil.islogin(context)) {
                    //取消闹铃
                    String alarmsInfo=AlarmManagerUtil.getAlarmsInfo(context);
                    AlarmManagerUtil.cancelAlarmsList(alarmsInfo);
                    //退出登录
                    new outLogin().execute();
                } else {
                    // When logged out, the button opens LoginActivity instead; onResume relabels
                    // it on return.
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // All rows except the logout button use this activity as their listener, so their taps
        // land in onClick below.
        mSivUpdate.setOnClickListener(this);
        mSivClear.setOnClickListener(this);
        mSivMessage.setOnClickListener(this);
        mSivAboutUs.setOnClickListener(this);
        mSivUserArgument.setOnClickListener(this);
        mSivGrade.setOnClickListener(this);
        mSivFeedBack.setOnClickListener(this);
        mSivPassword.setOnClickListener(this);
        mSivInvoice.setOnClickListener(this);
    }

    @Override
    protected void initdata() {
    }

    public void goBack(View v) {
        finish();
    }

    // 版本更新
    public void goVersion() {
        UpdateHelper.update(context, false);
    }

    // 清除缓存
    public void goClear() {
        // Deletion runs on a worker thread through DeleteFilesSizeAsy; the row's size text is
        // refreshed when it finishes.
        new DeleteFilesSizeAsy().execute();
    }

    // 消息设置
    public void goMessage() {
        Intent intent = new Intent(context, MessageSettingActivity.class);
        startActivity(intent);
    }

    // 推荐好友
    public void goRecommended(View v) {
        Intent intent = new Intent(context, RecommendedList.class);
        startActivity(intent);
    }

    // 关于我们
    public void goAboutUs() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "关于阳光健康");
        // Page address is HttpConstants.HOST_URL followed by a fixed path, passed with the title
        // as extras.
        intent.putExtra("url", HttpConstants.HOST_URL + "/global/aboutus/health");
        startActivity(intent);
    }

    // 用户使用协议
    public void goUserAgreement() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "用户使用协议");
        intent.putExtra("url", HttpConstants.HOST_URL + "/global/userprotocol/health");
        startActivity(intent);
    }

    public void goGrade() {
        Util util = new Util();
        // Opens a store listing for this app, found by its own package name.
        util.OpenMarketApp(context, getPackageName());
    }

    public void gofeedback() {
        Intent intent = new Intent(context, FeedbackActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.siv_password:
                // Needs a login; when checkLoginOperaion returns false, nothing is opened from
                // here.
                if (UserHelper.getInstance().checkLoginOperaion(context)) {
                    Bundle bundle = new Bundle();
                    // For example, mPwdType "2" stores PWD_SETTNG under pwd_op_type, and the
                    // bundle goes to PwdUpdateActivity.
                    switch (mPwdType) {
                        case "1":
                            bundle.putInt("pwd_op_type", IntentValue.PWD_BIND_PHONE);
                            break;
                        case "2":
                            bundle.putInt("pwd_op_type", IntentValue.PWD_SETTNG);
                            break;
                        case "3":
                            bundle.putInt("pwd_op_type", IntentValue.PWD_RESETTING);
                            break;
                    }
                    IntentUtil.startActivity(this, PwdUpdateActivity.class, bundle);
                }
                break;
            case R.id.siv_update:
                goVersion();
                break;
            case R.id.siv_clear:
                goClear();
                break;
            case R.id.siv_message:
                goMessage();
                break;
            case R.id.siv_make_invoice:
                // Invoice making also requires a login, checked the same way as the password row.
                if (UserHelper.getInstance().checkLoginOperaion(this)) {
                    InvoiceMakingActivity.startActivity(this);
                }
                break;
            case R.id.siv_about_us:
                goAboutUs();
                break;
            case R.id.siv_user_agreement:
                goUserAgreement();
                break;
            case R.id.siv_setting_grade:
                goGrade();
                break;
            case R.id.siv_feedback:
                gofeedback();
                break;
            default:
                break;
        }
    }

    private void showProgressDialog(String msg) {
        // Empty title with msg as the body; the result is kept so the tasks can dismiss it later.
        mDialog = ProgressDialogWrapper.showDialog(context, "", msg);
    }

    /**
     * 清除缓存
     **/
    private class DeleteFilesSizeAsy extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background deletion begins.
            showProgressDialog("清除缓存中...");
        }

        @Override
        protected String doInBackground(String... params) {
            // Pauses 500 ms on the worker thread before deleting, so the dialog stays up for at
            // least that long.
            SystemClock.sleep(500);
            // Clears the image cache, then the record folder on external storage, then everything
            // DataCleanManager treats as cache.
            Util.clearimageCache();
            FileUtils.delete(new File(IOUtils.getExternalDirForRecord().toString()));
            DataCleanManager.clearAllCache(context);
            mDialog.dismiss();
            // No result is needed; onPostExecute only re-measures the cache.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Re-measures the cache folder so the row shows the size left after clearing.
                mSivClear.setRightText(DataCleanManager.getCacheSize(context.getCacheDir()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The completion toast is shown even when re-measuring the cache failed.
            alertToast("清除完毕", Toast.LENGTH_LONG);
        }
    }

    /**
     * Sends the logout request off the UI thread; a null result counts as failure and leaves the
     * stored user untouched.
     */
    public class outLogin extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("注销中...");
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The server response comes back as a string; only null or non-null is checked.
            return JavaHttpPostDate.outLogin(context);
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed whether the logout succeeded or not.
            mDialog.dismiss();
            if (result != null) {
                Toast.makeText(context, "注销成功", Toast.LENGTH_LONG).show();
                outlogin.setText("登录");
                // The stored user is replaced with a fresh empty User and the role with an empty
                // string.
                User user = new User();
                MyPreferences.setUser(context, user);
                MyPreferences.setRole(context, "");
                //删除别名
                UmPushHelper.getInstance().removeAlias();
                //清除角色
                ClientApplication.getInstance().setRoles(null);
                //刷新我的页面
                UserHelper.getInstance().refreshMyActivity();
                // After a successful logout the settings screen closes; on failure it stays open
                // so the user can try again.
                SettingActivity.this.finish();
            } else {
                Toast.makeText(context, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, for example after login or a password change, so
        // the labels reflect the current state.
        super.onResume();
        if (UserUtil.islogin(context)) {
            // When logged in, the button reads as logout and the password row is shown; otherwise
            // it reads as login and the row is hidden.
            outlogin.setText("注销账户");
            mSivPassword.setVisibility(View.VISIBLE);
        } else {
            outlogin.setText("登录");
            mSivPassword.setVisibility(View.GONE);
        }
        // Re-read on each resume and used later by onClick; a value outside "1"-"3" leaves the
        // row's left text unchanged.
        mPwdType = UserHelper.getInstance().getUser(context).getSetPasswordType();
        switch (mPwdType) {
            case "1":
                mSivPassword.setLeftText("绑定手机号");
                break;
            case "2":
                mSivPassword.setLeftText("设置密码");
                break;
            case "3":
                mSivPassword.setLeftText("重置密码");
                break;
        }
    }
}
