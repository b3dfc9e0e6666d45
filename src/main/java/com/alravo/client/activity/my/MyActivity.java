package com.alravo.client.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chi.commenlib.util.IntentUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.Constant;
import com.alravo.client.R;
import com.alravo.client.activity.HomeDocOrderListActivity;
import com.alravo.client.activity.clinic.ClinicOrderConfirmActivity;
import com.alravo.client.activity.home.DoctorSchoolList;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.main.SettingActivity;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.interfaces.OnTabActivityResultListener;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.User;
import com.alravo.client.model.UserInfo;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.LogUtil;
import com.alravo.common.utils.NumberUtil;
import com.alravo.common.utils.SunActivityManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 *
 */
public class MyActivity extends BaseActivity implements
        OnTabActivityResultListener {

    /**
     * Header counters, filled from the profile response and zeroed when logged out.
     */
    private TextView user_price;
    private TextView user_discount;
    private TextView user_sunnyValue;
    private ImageView mepage_layout_top_user_img;
    private TextView mepage_layout_top_username;
    private UserInfo userInfo;
    private DisplayImageOptions options;
    private View homeDocLayout;
    /**
     * Set from the profile response on each successful load.
     */
    public String user_name;
    /**
     * True until the first successful profile load, and only then does the progress dialog appear.
     */
    private boolean isonRefresh = true;
    private RelativeLayout layout_circle;
    private LinearLayout ll_01;
    private LinearLayout ll_02;

    private View tv_inquiry;
    private View tv_yuyue;
    private View tv_code;

    /**
     * Its background switches between the new-message and no-message drawables.
     */
    private ImageView mMsgIcon;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.outLog(requestCode);
    }

    @Override
    protected void setContentView() {
        // Registers this activity with the app-wide activity manager before the layout is set.
        SunActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.myindex);
        // Stub and empty-URI images are nologin, a failed load shows user_default, and the
        // displayer rounds the avatar with radius 300.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.nologin)
                .showImageOnFail(R.drawable.user_default)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(R.drawable.nologin).cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(300))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // Stores this instance in MainActivity's static field.
        MainActivity.myActivity = this;
    }

    @Override
    protected void initView() {
        mepage_layout_top_user_img = (ImageView) findViewById(R.id.mepage_layout_top_user_img);
        mepage_layout_top_username = (TextView) findViewById(R.id.mepage_layout_top_username);
        tv_inquiry = findViewById(R.id.tv_inquiry);
        tv_yuyue = findViewById(R.id.tv_yuyue);
        tv_code = findViewById(R.id.tv_code);
        homeDocLayout = findViewById(R.id.home_doc_layout);

        user_price = (TextView) findViewById(R.id.user_price);
        user_discount = (TextView) findViewById(R.id.user_discount);
        user_sunnyValue = (TextView) findViewById(R.id.user_sunnyValue);
        ll_01 = (LinearLayout) findViewById(R.id.ll_01);
        ll_02 = (LinearLayout) findViewById(R.id.ll_02);
        layout_circle = (RelativeLayout) findViewById(R.id.layout_circle);

        mMsgIcon = (ImageView) findViewById(R.id.iv_message);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void setOnClickListener() {
        tv_inquiry.setOnClickListener(this);
        tv_yuyue.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        homeDocLayout.setOnClickListener(this);

        layout_circle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens login directly without a login check, because this entry is meant for the
                // logged-out state.
                if (NetworkUtil.isNetwork(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
                }
            }
        });
        ll_01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNetwork(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
                }
            }
        });

        findViewById(R.id.setting_layout).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                return false;
            }
        });
    }

    /**
     * 消息
     *
     * @param v
     */
    public void goSearch(View v) {
        if (NetworkUtil.isNetwork(context)) {
            if (!UserHelper.getInstance().isLogin(context)) {
                showLoginDialog();
            } else {
                // The "newerguide2" flag is set to true each time the message list is opened.
                MyPreferences.setNewerGuide(context, "newerguide2", true);
                startActivity(new Intent(context, MyMessageActivity.class));

            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳入设置详情
     *
     * @param v
     */
    public void goSetting(View v) {
        if (NetworkUtil.isNetwork(context)) {
            Intent intent = new Intent(context, SettingActivity.class);
            // Started through the parent activity, so the result goes to the host, not to this
            // activity's onActivityResult.
            getParent().startActivityForResult(intent, Constant.MY_SETTING);
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳入我的角色
     *
     * @param v
     */
    public void goType(View v) {
        if (NetworkUtil.isNetwork(context)) {
            if (!UserUtil.islogin(context)) {
                showLoginDialog();
            } else {
                // Only role types "2" and "3" open the role page. Other roles do nothing on tap.
                if (userInfo != null && (userInfo.getUser().getUser_role_type().equals("2")
                        || userInfo.getUser().getUser_role_type().equals("3"))) {
                    Intent intent = new Intent(context, UserTypeActivity.class);
                    intent.putExtra("userInfo", userInfo);
                    startActivity(intent);
                }
            }

        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 头像
     *
     * @param v
     */
    public void photo(View v) {
        // 判断是否登陆
        if (NetworkUtil.isNetwork(context)) {
            if (!UserUtil.islogin(context)) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MyDetailsActivity.class);
                startActivity(intent);
            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    public void goEnvelope(View v) {
        // 判断是否登陆
        if (NetworkUtil.isNetwork(context)) {
            if (!UserUtil.islogin(context)) {
                showLoginDialog();
            } else {
                Intent intent = new Intent(context, MyCouponActivity.class);
                // Marks the coupon page as opened from this page.
                intent.putExtra("from", "my");
                intent.putExtra("orderNo", "");
                startActivity(intent);
            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳入我的钱包
     *
     * @param v
     */
    public void goMyWallet(View v) {
        if (NetworkUtil.isNetwork(context)) {
            if (!UserUtil.islogin(context)) {
                showLoginDialog();
            } else {
                Intent intent = new Intent(context, MyWalletActivity.class);
                startActivity(intent);

            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳入我的帖子
     *
     * @param v
     */
    public void goMypost(View v) {
        if (NetworkUtil.isNetwork(context)) {
            if (!UserUtil.islogin(context)) {
                showLoginDialog();
            } else {
                Intent intent = new Intent(context, MyTopicActivity.class);
                startActivity(intent);
            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳入我参与的
     *
     * @param v
     */
    public void goParticipation(View v) {
        if (NetworkUtil.isNetwork(context)) {
            if (!UserUtil.islogin(context)) {
                showLoginDialog();
            } else {
                Intent intent = new Intent(context, DoctorSchoolList.class);
                startActivity(intent);
            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳入我的阳光值
     *
     * @param v
     */
    public void goSunValue(View v) {
        if (NetworkUtil.isNetwork(context)) {
            if (!UserUtil.islogin(context)) {
                showLoginDialog();
            } else {
                Intent intent = new Intent(context, MySunValueActivity.class);
                intent.putExtra("userinfo", userInfo);
                startActivity(intent);
            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳转收藏
     *
     * @param v
     */
    public void goCollect(View v) {
        if (NetworkUtil.isNetwork(context)) {
            if (!UserUtil.islogin(context)) {
                showLoginDialog();
            } else {
                Intent intent = new Intent(context, MyCollectActicity.class);
                startActivity(intent);
            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳入商城
     *
     * @param v
     */
    public void goSunShop(View v) {
        if (NetworkUtil.isNetwork(context)) {
            if (!UserUtil.islogin(context)) {
                showLoginDialog();
            } else {
                // Login is checked before the shop request, so the task always runs for a
                // logged-in user.
                new sunShop().execute();
            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳入药品手册
     *
     * @param v
     */
    public void goMedicine(View v) {
        // Placeholder entry that only shows a notice.
        Toast.makeText(context, "敬请期待...", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this class dispatches on the view id.
        super.onClick(v);
        // Network and login are checked once here for every registered view, before the switch
        // dispatches on the view id.
        if (NetworkUtil.isNetwork(context)) {
            if (!UserUtil.islogin(context)) {
                showLoginDialog();
            } else {
                switch (v.getId()) {
                    case R.id.tv_code:

                        if (NetworkUtil.isNetwork(context)) {
                            if (!UserUtil.islogin(context)) {
                                showLoginDialog();
                            } else {
                                ClinicOrderConfirmActivity.startAcivtityForMySpeCode(context);
                            }
                        } else {
                            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
                        }

                        break;

                    case R.id.tv_yuyue:
                        startActivity(new Intent(context, ClinicOrderListActivity.class));
                        break;

                    case R.id.home_doc_layout:
                        IntentUtil.goToActivity(context, HomeDocOrderListActivity.class);
                        break;

                    case R.id.tv_inquiry:
                        startActivity(new Intent(context, MyQuestionListActivity.class));
                        break;
                }

            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens LoginActivity directly. No dialog is shown despite the name.
     */
    protected void showLoginDialog() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 绑定电话的提醒
     */
    private void hintDialog() {
        // The custom layout is set on the window after show(), since the dialog installs its own
        // content when first shown.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_my_hint);
        TextView tv_binding = (TextView) window.findViewById(R.id.tv_binding);
        TextView tv_next = (TextView) window.findViewById(R.id.tv_next);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        tv_binding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BindPhoneActivity.class);
                // Passes this caller's name to the bind-phone screen under "class".
                intent.putExtra("class", "MyActivity");
                startActivity(intent);
                // Each choice cancels the dialog after starting its screen, so returning does not
                // show it again.
                dialog.cancel();
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyDetailsActivity.class);
                startActivity(intent);
                dialog.cancel();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Loads the user profile, caches user, role and role show id in preferences, and fills the
     * header. It acts only on a non-null response.
     */
    public class user_Info extends AsyncTask<String, Void, String> {
        private String userId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isonRefresh) {
                showProgressDialog();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.user_Info(context, "");
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                // userInfo is replaced only here. It stays at its previous value when the request
                // returns null.
                userInfo = JavaHttpJsonUtile.getUserInfo(result);

                // The run number is read only after getUserInfo has parsed the response, so this
                // switch acts on the code of the current request.
                int run_number = Integer.parseInt(Util.getRun_number());
                switch (run_number) {
                    case HttpResponseCode.SUCCESS:
                        // After the first successful load, later tab resumes refresh quietly
                        // without the progress dialog.
                        isonRefresh = false;
                        // 把接口返回的数据添加到缓存里
                        User user = userInfo.getUser();
                        // The stored user key is carried onto the freshly parsed user before
                        // saving, so writing the response's user over the cache keeps the key
                        // already held in preferences.
                        String oldUserKey = MyPreferences.getUser(context).getUser_key();
                        user.setUser_key(oldUserKey);
                        user_name = user.getUser_name();
                        MyPreferences.setUser(context, user);
                        //保存用户的角色
                        MyPreferences.setRole(context, userInfo.getRolejason());
                        MyPreferences.setRoleShowId(context, userInfo.getRole_show_id());

                        mepage_layout_top_username.setText(userInfo.getUser()
                                .getUser_name());
                        user_price.setText("¥"
                                + NumberUtil.format2Points(user.getUser_wallet()));
                        user_sunnyValue.setText(user.getGold_num());
                        user_discount.setText(user.getUser_coupon());
                        ImageLoader.getInstance().displayImage(userInfo.getUser().getUser_photo(), mepage_layout_top_user_img, options);

                        //消息展示
                        new messageRed().execute();
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    case HttpResponseCode.BIND_PHONE:// 需要绑定手机号码
                        Intent intent = new Intent(MyActivity.this, BindPhoneActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        // Any other code shows the run message and then clears it, so a later
                        // response without a message cannot repeat it.
                        Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG)
                                .show();
                        Util.setRun_mess("");
                        break;
                }
            }

            // Runs on every path, including a null result, so the progress dialog from
            // onPreExecute always closes.
            closeDialog();
        }
    }

    /**
     * 判断是否有新消息
     */
    public class messageRed extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return HttpPostDate.getMessageIsHaveNoRead(context);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    // When the server reports failure, or the JSON does not parse, the icon keeps
                    // its previous state.
                    if (NetworkUtil.isNetSuccess(context, resultObj)) {
                        JSONObject dataObj = resultObj.optJSONObject("data");
                        // Only the string "1" lights the new-message icon. Any other value, or a
                        // missing field, shows the no-message icon.
                        if (TextUtils.equals("1", dataObj.optString("hasNoRead"))) {
                            //有新消息
                            mMsgIcon.setBackgroundResource(R.drawable.home_message_new);
                        } else {
                            //没有新消息
                            mMsgIcon.setBackgroundResource(R.drawable.home_message_no);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the server for shop access and, on success, opens CreditActivity with fixed nav and
     * title colors.
     */
    public class sunShop extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            return JavaHttpPostDate.getSunShopUrl(context);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                String state = JavaHttpJsonUtile.getSunShopUrl(result);
                // The state only gates the jump. The shop URL itself is taken from
                // Util.getShop_address(), and an empty one shows a notice instead of opening the
                // page.
                switch (Integer.parseInt(state)) {
                    case HttpResponseCode.SUCCESS:
                        String url = Util.getShop_address();
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(MyActivity.this, CreditActivity.class);
                            intent.putExtra("navColor", "#ff476a");
                            intent.putExtra("titleColor", "#ffffff");
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            alertToast("正在建设中...", Toast.LENGTH_LONG);
                        }
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        UserUtil.userPastDue(context);
                        break;
                    default:
                        // Same handling as the profile task: show the run message once, then clear
                        // it.
                        Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG)
                                .show();
                        Util.setRun_mess("");
                        break;
                }
            }

            closeDialog();
        }
    }

    @Override
    public void onTabResume() {
        // This is the refresh entry point whenever the tab comes back. Without a network nothing
        // is redrawn, so the header keeps whatever it showed last.
        if (NetworkUtil.isNetwork(context)) {
            if (UserUtil.islogin(context)) {
                // ll_02 is shown only when logged in and ll_01 only when logged out. This is why
                // the ll_01 click handler goes straight to login.
                ll_02.setVisibility(View.VISIBLE);
                ll_01.setVisibility(View.GONE);
                new user_Info().execute();
            } else {
                ll_02.setVisibility(View.GONE);
                ll_01.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("", mepage_layout_top_user_img, options);
                // Logged-out state: avatar and the wallet, coupon and sun-value counters are reset
                // here rather than left from a previous user.
                user_price.setText("¥0");
                user_discount.setText("0");
                user_sunnyValue.setText("0");
            }
        } else {
            Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
        }

    }
}
