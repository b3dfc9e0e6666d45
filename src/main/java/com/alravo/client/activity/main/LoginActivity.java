/*
 * Login screen with two swipeable pages, account/password login and phone plus SMS code login, and
 * buttons that hand off to the QQ, WeChat and Sina helpers. initView inflates both pages once and
 * wires page 0; page 1 is wired by getListView only when it is selected. Each network call is an
 * AsyncTask: onPreExecute reads the input fields on the main thread, doInBackground posts through
 * JavaHttpPostDate, and onPostExecute reads the status from the response or from Util's shared run
 * number and message. The SMS countdown shares the time field among the send-code listener, the
 * http task and a Handler runnable that ticks once a second. A successful login stores the user in
 * MyPreferences and finishes the screen; an "ExitApp" broadcast also finishes it.
 */
package com.alravo.client.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.RSunBaseActivity;
import com.alravo.client.constants.IntentValue;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.UserInfo;
import com.alravo.client.user.UmPushHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.client.user.qq.QQHelper;
import com.alravo.client.user.sina.SinaHelper;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.SimpleViewPagerIndicator;
import com.alravo.client.wxapi.WeChatHelper;
import com.alravo.common.utils.IntentUtil;
import com.alravo.common.utils.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends RSunBaseActivity {

    /**
     * Widgets of the account page, looked up in getListView(0), so they stay null until initView
     * has run.
     */
    private EditText userloginname, password;
    private TextView regist_tv, pwdForgetTV;
    //------------------------------------------------------
    private boolean overTimeLogin;
    /**
     * Widgets of the phone page, looked up only when page 1 is first selected through
     * onPageSelected; until then they are null.
     */
    private EditText login_phone, login_code;
    private TextView send_code, phone_login;

    //----------------三方登录-------------------------------
    //QQ
    private Tencent mTencent;
    private LinearLayout lin_qqlogin;
    private LinearLayout lin_sinalogin;
    private LinearLayout lin_weixinlogin;

    //记录登录类型
    private String loginType;
    private String uid;
    private String token,nickName,avatar;


    //微信登录
    private IWXAPI wechatApi;
    private final String wechatUserInfoApi = "/sns/oauth2/access_token";
    /**
     * Closes this screen when a broadcast with action "ExitApp" arrives; it is registered in
     * onMyCreate and unregistered in onDestroy.
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LoginActivity.this.finish();
        }
    };
    //-----------------------------------------------
    private TextView mTvTitle;
    private ViewPager mPager;
    private SimpleViewPagerIndicator lin_indicator;//viewpage切换
    /**
     * Indicator labels, "normal login" and "quick login"; index i names page i of listViews and is
     * also the position the indicator callback passes back.
     */
    private String titles[] = {"普通登录", "快速登录"};
    //设置一个ArrayList参数集合
    private ArrayList<View> listViews;

    /**
     * Launches the screen with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.login);

        // onDestroy unregisters the receiver unconditionally, so it must already be registered by
        // the time the screen is destroyed.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ExitApp");
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        super.onDestroy();

        unregisterReceiver(broadcastReceiver);
        // Stops a pending countdown tick so the runnable does not keep updating send_code after
        // the screen is gone.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        //--------------------------------------
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("登录");
        mPager = (ViewPager) findViewById(R.id.vp);
        //--------------------------------------------------

        listViews = new ArrayList<View>();
        // Pages are inflated with no parent because MyPagerAdapter adds them to the pager itself
        // in instantiateItem.
        LayoutInflater mInflater = getLayoutInflater();
        listViews.add(mInflater.inflate(R.layout.login_my, null));
        listViews.add(mInflater.inflate(R.layout.login_phone, null));
        mPager.setAdapter(new MyPagerAdapter(listViews));
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        //----------------------------------------------------
        lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);
        // A tap on an indicator title reports its index as PchatFlg, which is used directly as the
        // page position.
        lin_indicator.setTitles(titles, getResources().getColor(R.color.titie_bg), new ChatCallback() {
            @Override
            public void onCallback(String pChatValue, int PchatFlg) {
                mPager.setCurrentItem(PchatFlg);
            }
        });
        // Only the account page is wired here; the phone page gets its listeners from
        // onPageSelected.
        getListView(0);//初始化监听器

    }

    @Override
    public void initRequest() {

    }

    //初始化监听器
    private void getListView(int position) {
        // Every call looks the widgets up again and sets new listeners, so reselecting a page
        // replaces the old listeners rather than adding more.
        View view = listViews.get(position);
        switch (position) {
            case 0://账号密码登录
                password = (EditText) view.findViewById(R.id.password);
                userloginname = (EditText) view.findViewById(R.id.userloginname);
                regist_tv = (TextView) view.findViewById(R.id.regist_tv);
                pwdForgetTV = (TextView) view.findViewById(R.id.user_get_password);
                lin_qqlogin = (LinearLayout) view.findViewById(R.id.lin_qqlogin);

                // These four ids are dispatched in this activity's onClick.
                setOnClickListener(view,
                        new int[]{
                                R.id.login_tv,
                                R.id.lin_sinalogin,
                                R.id.lin_weixinlogin,
                                R.id.lin_qqlogin
                        });

                //密码找回
                pwdForgetTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("pwd_op_type", IntentValue.PWD_FORGET);
                        IntentUtil.startActivity(LoginActivity.this, PwdUpdateActivity.class, bundle);
                    }
                });
                //立即注册
                regist_tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(LoginActivity.this,
                                RegistActivity.class));
                    }
                });
                break;
            case 1:
                //手机登录
                login_phone = (EditText) view.findViewById(R.id.login_phone);
                login_code = (EditText) view.findViewById(R.id.login_code);
                send_code = (TextView) view.findViewById(R.id.send_code);
                phone_login = (TextView) view.findViewById(R.id.phone_login);

                // 获取验证码
                send_code.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // time is nonzero while the countdown runs, so taps are ignored until it
                        // reaches 0; after a successful request it starts at 60.
                        if (time == 0) {
                            // Requesting a code needs exactly 11 characters after trimming, while
                            // the login button below only requires at least 11.
                            if (login_phone.getText().toString().trim().length() != 11) {
                                Toast.makeText(mContext, "请输入11位手机号", Toast.LENGTH_LONG).show();
                            } else {
                                // The button label also serves as an in-flight flag, so a second
                                // tap cannot start another request while the first is pending. It
                                // is reset at the top of onPostExecute, whether or not a result arrives.
                                if (!"正在获取".equals(send_code.getText().toString())) {
                                    send_code.setText("正在获取");
                                    new http().execute();
                                }
                            }
                        }
                    }
                });

                // 手机号登录按钮
                phone_login.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The fields are checked here, and login_phone then reads them again in
                        // its own onPreExecute.
                        String phone = login_phone.getText().toString().trim();
                        String code = login_code.getText().toString().trim();
                        if (phone.length() < 11) {
                            ToastUtil.show(mContext, "请输入11位手机号");
                        } else if (code.length() < 1) {
                            ToastUtil.show(mContext, "请输入验证码");
                        } else {
                            new login_phone().execute();
                        }
                    }
                });
                break;
        }
    }

    /**
     * M 返回监听
     *
     * @param v
     */
    public void goBack(View v) {
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View v) {
        // Account login is validated first; the third-party cases hand this activity to a helper
        // that runs that service's login flow.
        switch (v.getId()) {
            case R.id.login_tv://M站账号登录
                responsePhoneLogin();
                break;

            case R.id.lin_qqlogin://M站QQ登录
                QQHelper.getInstance().initQQLogin(this);
                break;

            case R.id.lin_weixinlogin://M站微信登录
                WeChatHelper.getInstance().initWechatLogin(this);
                break;

            case R.id.lin_sinalogin://m站微博登录
                SinaHelper.getIntance().authLogin(this);
                break;

            default:
                break;
        }
    }

    /**
     * Despite its name, this validates the account page: the account must be non-empty and the
     * trimmed password at least 6 characters, and a network check runs before the task starts.
     */
    private void responsePhoneLogin() {
        if (userloginname.getText().toString().trim().length() < 1) {
            Toast.makeText(mContext, "请输入帐号", Toast.LENGTH_LONG).show();
        } else if (password.getText().toString().trim().length() < 6) {
            Toast.makeText(mContext, "请输入6-18位的密码", Toast.LENGTH_LONG).show();
        } else {
            if (NetworkUtil.isNetwork(mContext)) {
                new userLogin().execute();
            } else {
                Toast.makeText(mContext, "请连接网络", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is forwarded to both the QQ and Sina helpers, which receive the raw request
        // and result codes.
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 设置qq回调监听
         */
        QQHelper.getInstance().setOnActivityResult(requestCode, resultCode, data);
        /**
         * 设置新浪回调监听
         */
        SinaHelper.getIntance().dealOnActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    //三方登录回调

    /**
     * 回调消息内容解析
     *
     * @param apiName
     * @param result
     */
    @Override
    public void onSucess(String apiName, String result) {
        // Only the WeChat access-token path, the same value as wechatUserInfoApi, is handled, and
        // only by showing the raw result in a toast.
        super.onSucess(apiName, result);
        switch (apiName) {
            case "/sns/oauth2/access_token"://返回微信用户信息

                ToastUtil.show(this, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String apiName, int responseCode, String result) {
        super.onFailure(apiName, responseCode, result);

        // Every failure shows only the numeric response code, whatever apiName it came from.
        ToastUtil.show(this, "errcode==" + responseCode);
    }


    /**
     * qq的登录数据回调
     */
    private class BaseUiListener implements IUiListener {


        /**
         * QQ login callback: a null response or an empty JSON object ends with a failure toast;
         * otherwise the response is shown and passed to doComplete.
         */
        @Override
        public void onComplete(Object response) {

            if (null == response) {
                ToastUtil.show(LoginActivity.this, "返回为空登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {

                ToastUtil.show(LoginActivity.this, "返回为空登录失败");

                return;
            }
            ToastUtil.show(LoginActivity.this, response.toString() + "登录成功");

            doComplete((JSONObject) response);
        }

        /**
         * Empty hook; a subclass overriding it receives only non-null, non-empty responses.
         */
        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Forwards the swipe progress so the indicator moves along with the finger.
            lin_indicator.scroll(position, positionOffset);

        }

        @Override
        public void onPageSelected(int position) {
            // Looks up and wires the widgets of the page just selected.
            getListView(position);
        }

    }

    /**
     * Adapter over a fixed list of pre-inflated views; each page's object is its view.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // With the two pages here, position is 0 or 1, so position % 3 equals position and
            // every page is added at child index 0.
            if (position < 3) {
                ((ViewPager) container).addView(mListViews.get(position % 3), 0);
            }
            return mListViews.get(position % 3);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so identity comparison matches a page to
            // its view.
            return view == object;
        }
    }

    /**
     * Seconds left before another code may be requested; 0 means requests are allowed.
     */
    private int time = 0;// 获取验证码

    /**
     * 获取手机验证码
     */
    public class http extends AsyncTask<String, Void, String> {
        String phone;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The field is read here because widgets may only be touched on the main thread;
            // doInBackground uses the copied string.
            phone = login_phone.getText().toString().trim();
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.phoneSms_quick(mContext, phone, "2");
        }

        @Override
        protected void onPostExecute(String result) {
            send_code.setText("获取验证码");
            if (result != null) {
                // The status number is parsed from the response; SUCCESS starts the countdown, and
                // any other code shows Util's shared message and then clears it.
                String run_number = JsonUtil.getrun_Number(result);
                switch (Integer.parseInt(run_number)) {
                    case HttpResponseCode.SUCCESS:
                        Toast.makeText(mContext, "获取验证码成功", Toast.LENGTH_LONG).show();
                        time = 60;
                        send_code.setText("重新获取" + time + "秒");
                        // The first tick runs one second later and each tick schedules the next.
                        mHandler.postDelayed(runnable, 1000);
                        break;

                    default:
                        Toast.makeText(mContext, Util.getRun_mess(),
                                Toast.LENGTH_LONG).show();
                        Util.setRun_mess("");
                        break;
                }
            } else {
                Toast.makeText(mContext, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 时间线程1
     */
    private Handler mHandler = new Handler();

    /**
     * Countdown tick: at 0 it restores the label and stops; otherwise it decrements and reposts.
     * From 60 the label goes 59, 58 and so on down to 0, and the tick after that, about 61 seconds
     * after success, restores the original label.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (time <= 0) {
                mHandler.removeCallbacks(runnable);
                send_code.setText("获取验证码");
            } else {
                time--;
                send_code.setText("重新获取" + time + "秒");
                mHandler.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * 账号密码登录
     */
    public class userLogin extends AsyncTask<String, Void, String> {
        private String account;
        private String pwd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Fields are copied on the main thread so the background request uses the values from
            // the moment of the tap.
            account = userloginname.getText().toString().trim();
            pwd = password.getText().toString().trim();
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.userLogin(mContext, account, pwd);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                // The parsed result goes into the public userInfo field, and the status is then
                // read from Util's shared run number.
                userInfo = JavaHttpJsonUtile.getUserInfo(result);

                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:

                        // The shared run number is cleared before the success path continues.
                        Util.setRun_number("");
                        ClientApplication.getInstance().setMyRefresh(true);

                        // Login type "0" is recorded for both account and phone login.
                        MyPreferences.setLoginType(mContext, "0");

                        // Both branches store the user and register the push alias; only when
                        // checkUserAndJump returns false is refreshMyActivity also called.
                        if (UserHelper.getInstance().checkUserAndJump(LoginActivity.this, userInfo.getUser().getUserid())) {
                            MyPreferences.setUser(mContext, userInfo.getUser());
                            UmPushHelper.getInstance().addAlias();
                        } else {

                            MyPreferences.setUser(mContext, userInfo.getUser());
                            UmPushHelper.getInstance().addAlias();
                            UserHelper.getInstance().refreshMyActivity();
                        }
                        LoginActivity.this.finish();
                        break;
                    default:
                        // Non-success codes show Util's shared message and then clear it.
                        Toast.makeText(mContext, Util.getRun_mess(),
                                Toast.LENGTH_SHORT).show();
                        Util.setRun_mess("");
                        break;
                }
            } else {
                Toast.makeText(mContext, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Assigned by userLogin; login_phone parses into its own local variable and leaves this field
     * unchanged.
     */
    public UserInfo userInfo;
    public String sunnyValue;

    /**
     * Phone-plus-code login: reads both fields on the main thread, posts them, and on success
     * follows the account-login path without the alias step.
     */
    public class login_phone extends AsyncTask<String, Void, String> {
        private String phonNum;
        private String verfifyCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            phonNum = login_phone.getText().toString().trim();
            verfifyCode = login_code.getText().toString().trim();
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.phone_login(mContext, phonNum, verfifyCode);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                UserInfo userInfo = JavaHttpJsonUtile.getUserInfo(result);

                switch (Integer.parseInt(Util.getRun_number())) {
                    case HttpResponseCode.SUCCESS:

                        ClientApplication.getInstance().setMyRefresh(true);

                        MyPreferences.setLoginType(mContext, "0");

                        // The return value is not used here, so the user is stored and
                        // refreshMyActivity is called on every success.
                        UserHelper.getInstance().checkUserAndJump(LoginActivity.this, userInfo.getUser().getUserid());
                        MyPreferences.setUser(mContext, userInfo.getUser());
                        UserHelper.getInstance().refreshMyActivity();
                        LoginActivity.this.finish();
                        break;
                    default:
                        Toast.makeText(mContext, Util.getRun_mess(),
                                Toast.LENGTH_LONG).show();
                        Util.setRun_mess("");
                        break;
                }
            } else {
                Toast.makeText(mContext, "连接网络超时，请稍后...", Toast.LENGTH_LONG).show();
            }
        }

    }
}
