package com.alravo.client.activity.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chi.commenlib.util.LogUtil;
import com.alravo.client.R;
import com.alravo.client.activity.discover.DiscoverActivity;
import com.alravo.client.activity.home.HomeActivityNew;
import com.alravo.client.activity.medicalrecord.MedicalRecordActivity;
import com.alravo.client.activity.my.MyActivity;
import com.alravo.client.activity.my.MyMessageActivity;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.helper.LocationHelper;
import com.alravo.client.helper.UpdateHelper;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.interfaces.OnTabActivityResultListener;
import com.alravo.client.user.UmPushHelper;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.StringUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.DeviceUtil;
import com.alravo.common.utils.SunActivityManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab host for the four main screens. Each tab's content is an activity run through a
 * LocalActivityManager, and the bottom bar layouts switch tabs by click instead of the TabHost's
 * own indicators.
 */
public class MainActivity extends TabActivity implements OnClickListener {
	private Context context;
	/**
	 * Set when the message screen is opened. It is static, so every instance shares it.
	 */
	public static boolean isRefreshMessageIcon = false;// 是否刷新消息图标
	/**
	 * Time of the last back press that showed the exit toast. Zero means none yet, so the first
	 * press always falls outside the 2000 ms window.
	 */
	private long firstTime = 0;
	private LinearLayout leftLayout;
	private LinearLayout ll_title;
	public TextView tv_title_name;

	private ImageView tab_home, tab_clinic, tab_discover, tab_mine;
	private TextView tv_home, tv_comment, tv_reference, tv_more;
	private LinearLayout ll_home, ll_comment, ll_reference, ll_more;
	private ImageView img_right;
	/**
	 * Read by the tab change listener, which casts them to OnTabActivityResultListener. They must
	 * be set before the home or "my" tab is reselected, or that call throws NullPointerException.
	 */
	public static Activity mHomeActivity;
	public static Activity myActivity;
	public static Activity homeActivity; // 老首页 HomeActivity 登记自己
	/**
	 * These strings are the TabHost tab ids and also the values gotoTabBar accepts in the
	 * "tab_index" extra. Renaming one changes both.
	 */
	private String tab_home_bar = "tab_home", tab_comment_bar = "tab_comment", tab_rim = "tab_rim",
			tab_more_bar = "tab_more";
	public TabHost tabHost;
	LocalActivityManager groupActivity;

	/**
	 * 打开主界面并切换到首页
	 */
	public static void startAcitivtyForHome(Context context) {
		// CLEAR_TOP brings an existing MainActivity forward, so onNewIntent receives the
		// "tab_index" extra. A non-Activity context needs NEW_TASK to start an activity at all.
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (!(context instanceof Activity))
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("tab_index", "tab_home");
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		// Registered so the double back press can finish it together with every other tracked
		// activity.
		SunActivityManager.getAppManager().addActivity(this);
		// 开始定位
		LocationHelper.getInstance().startLocate();
		initview();
		UpdateHelper.update(context, true);// 版本更新
		tabHost = getTabHost();
		// The TabHost must be set up with a manager that has already had dispatchCreate, before
		// any tab with intent content is added. setNavigationBar depends on this order.
		groupActivity = new LocalActivityManager(this, false);
		groupActivity.dispatchCreate(savedInstanceState);
		tabHost.setup(groupActivity);
		setNavigationBar();
		// A cold start and onNewIntent read the same extra. Without it the first added tab, home,
		// stays current.
		String tabIndex = getIntent().getStringExtra("tab_index");
		if (!TextUtils.isEmpty(tabIndex)) {
			gotoTabBar(tabIndex);
		}
	}

	/**
	 * Binds the title bar and the four bottom bar entries. Home is coloured red here to match the
	 * tab that TabHost selects first.
	 */
	private void initview() {
		leftLayout = (LinearLayout) findViewById(R.id.lin_left);
		leftLayout.setVisibility(View.GONE);
		findViewById(R.id.lin_right).setVisibility(View.VISIBLE);
		img_right = (ImageView) findViewById(R.id.imv_right);
		img_right.setBackgroundResource(R.drawable.home_message_no);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("问诊");

		tab_home = (ImageView) findViewById(R.id.img_home);
		tab_clinic = (ImageView) findViewById(R.id.tab_clinic);
		tab_discover = (ImageView) findViewById(R.id.img_reference);
		tab_mine = (ImageView) findViewById(R.id.img_more);

		tv_home = (TextView) findViewById(R.id.tv_home);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		tv_reference = (TextView) findViewById(R.id.tv_reference);
		tv_more = (TextView) findViewById(R.id.tv_more);

		ll_home = (LinearLayout) findViewById(R.id.ll_home);
		ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
		ll_reference = (LinearLayout) findViewById(R.id.ll_reference);
		ll_more = (LinearLayout) findViewById(R.id.ll_more);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		tv_home.setTextColor(getResources().getColor(R.color.text_red));
		ll_home.setOnClickListener(this);
		ll_comment.setOnClickListener(this);
		ll_reference.setOnClickListener(this);
		ll_more.setOnClickListener(this);
	}

	/**
	 * Adds the tabs in a fixed order, so home is index 0 and shown first. It also counts launches
	 * and may show the rating or push popups, once per onCreate.
	 */
	private void setNavigationBar() {
		TabSpec tab_home = tabHost.newTabSpec(tab_home_bar);
		TabSpec tab_comment = tabHost.newTabSpec(tab_comment_bar);
		TabSpec tab_reference = tabHost.newTabSpec(tab_rim);
		TabSpec tab_more = tabHost.newTabSpec(tab_more_bar);
		tab_home.setIndicator(tab_home_bar).setContent(new Intent(this, HomeActivityNew.class));
		tab_comment.setIndicator(tab_comment_bar).setContent(
				new Intent(this, MedicalRecordActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tab_reference.setIndicator(tab_rim).setContent(new Intent(this, DiscoverActivity.class));
		tab_more.setIndicator(tab_more_bar).setContent(new Intent(this, MyActivity.class));
		tabHost.addTab(tab_home);
		tabHost.addTab(tab_comment);
		tabHost.addTab(tab_reference);
		tabHost.addTab(tab_more);
		ll_title.setVisibility(View.GONE);
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				if (tab_more_bar.equals(tabId)) {
					((OnTabActivityResultListener) myActivity).onTabResume();
				} else if (tab_clinic.equals(tabId)) {
				} else if (tab_home_bar.equals(tabId)) {
					((OnTabActivityResultListener) mHomeActivity).onTabResume();
				}
			}
		});

		// 每次启动APP 均会调用这个方法
		String runsount = MyPreferences.getRunCount(context);
		// The stored run count must be an integer string. Each call adds one, e.g. "7" becomes
		// "8".
		int sount = (Integer.parseInt(runsount) + 1);
		runsount = "" + sount;
		MyPreferences.setRunCount(context, runsount);
		// At the eighth launch the rating dialog appears and the count restarts from 0, so it
		// returns every eighth start.
		if (MyPreferences.getRunCount(context).equals("8")) {
			hintDialog();
			MyPreferences.setRunCount(context, "0");
		}
		// At most one automatic push popup: the regular popup is tried only when the big gift
		// message was not shown.
		if (!UmPushHelper.getInstance().showBigGiftMsgAuto(this))
			// 还要检查弹窗
			UmPushHelper.getInstance().showPopMsgAuto(this);
	}

	/**
	 * Network comes first, then login. Only a logged-in user sets the refresh flag, marks the
	 * second newer guide as seen and opens the message list.
	 */
	public void goRelease(View v) {
		if (NetworkUtil.isNetwork(context)) {
			if (!UserUtil.islogin(context)) {
				LoginActivity.startActivity(this);
			} else {
				isRefreshMessageIcon = true;
				MyPreferences.setNewerGuide(context, "newerguide2", true);
				startActivity(new Intent(context, MyMessageActivity.class));
			}
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 提醒用户，上传病历时需要同意云病历使用条款
	 */
	private void showAgreeRecordProtocol(final Activity context) {
		// Built on the passed activity, since a dialog needs an activity window.
		AlertDialog.Builder builder = new Builder(context);
		final AlertDialog dialog = builder.create();
		// The dialog is shown before setContentView on its window, because AlertDialog installs
		// its own layout on first show and would replace a view set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_agree_record);
		window.findViewById(R.id.record_protocol).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {// 去阅读《云病历功能使用条款》
				WebViewActivity.startByStandard(context,
						StringUtil.checkAndFormatUrl("/wap/share/user/instance/notice/health"));
			}
		});

		final TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {// 同意条款并进入云病历
				dialog.dismiss();
				// The agreement is stored before switching, so later clicks on the tab go straight
				// to showMedicalRecord.
				UserHelper.getInstance().agreedMedicalRecord(context);
				tv_sure.setTag("agree");
				showMedicalRecord();
			}
		});
		dialog.show();
	}

	/**
	 * Shared by the direct path and the dialog's agree path. It sets the title, hides the title
	 * bar, highlights the tab and switches, in that order.
	 */
	private void showMedicalRecord() {
		tv_title_name.setText("云病历");
		ll_title.setVisibility(View.GONE);
		setBackground(ll_comment);
		tabHost.setCurrentTabByTag(tab_comment_bar);
	}

	@Override
	public void onClick(View v) {
		// Each branch must pass the matching layout to setBackground and select the matching tag,
		// or the highlight and the shown tab disagree.
		switch (v.getId()) {
		case R.id.ll_home:

			leftLayout.setVisibility(View.GONE);
			ll_title.setVisibility(View.GONE);
			setBackground(v);
			tabHost.setCurrentTabByTag(tab_home_bar);

			break;

		case R.id.ll_comment:
			// The medical record tab needs a passed login check and agreed terms. Otherwise the
			// current tab stays as it is.
			if (UserHelper.getInstance().checkLoginOperaion(this)) {
				if (!UserHelper.getInstance().isAgreedMedicalRecord(this)) {
					showAgreeRecordProtocol(this);
				} else {
					showMedicalRecord();
				}
			}
			break;
		case R.id.ll_reference:
			leftLayout.setVisibility(View.GONE);
			ll_title.setVisibility(View.VISIBLE);
			tv_title_name.setText("发现");
			setBackground(v);
			tabHost.setCurrentTabByTag(tab_rim);
			break;

		case R.id.ll_more:
			leftLayout.setVisibility(View.GONE);
			ll_title.setVisibility(View.GONE);
			tv_title_name.setText("我的");
			setBackground(v);
			tabHost.setCurrentTabByTag(tab_more_bar);
			break;

		default:
			break;
		}
	}

	/**
	 * Keyed on the view id, so only the four ll_ layouts change anything. Each branch turns
	 * exactly one icon on and one label red.
	 */
	public void setBackground(View v) {
		switch (v.getId()) {
		case R.id.ll_home:
			tab_home.setImageResource(R.drawable.home_tab_on);
			tab_clinic.setImageResource(R.drawable.clinic_tab_off);
			tab_discover.setImageResource(R.drawable.discover_tab_off);
			tab_mine.setImageResource(R.drawable.my_tab_off);

			tv_home.setTextColor(getResources().getColor(R.color.text_red));
			tv_comment.setTextColor(getResources().getColor(R.color.text_black));
			tv_reference.setTextColor(getResources().getColor(R.color.text_black));
			tv_more.setTextColor(getResources().getColor(R.color.text_black));
			break;
		case R.id.ll_comment:
			tab_home.setImageResource(R.drawable.home_tab_off);
			tab_clinic.setImageResource(R.drawable.clinic_tab_on);
			tab_discover.setImageResource(R.drawable.discover_tab_off);
			tab_mine.setImageResource(R.drawable.my_tab_off);

			tv_home.setTextColor(getResources().getColor(R.color.text_black));
			tv_comment.setTextColor(getResources().getColor(R.color.text_red));
			tv_reference.setTextColor(getResources().getColor(R.color.text_black));
			tv_more.setTextColor(getResources().getColor(R.color.text_black));
			break;
		case R.id.ll_reference:
			tab_home.setImageResource(R.drawable.home_tab_off);
			tab_clinic.setImageResource(R.drawable.clinic_tab_off);
			tab_discover.setImageResource(R.drawable.discover_tab_on);
			tab_mine.setImageResource(R.drawable.my_tab_off);

			tv_home.setTextColor(getResources().getColor(R.color.text_black));
			tv_comment.setTextColor(getResources().getColor(R.color.text_black));
			tv_reference.setTextColor(getResources().getColor(R.color.text_red));
			tv_more.setTextColor(getResources().getColor(R.color.text_black));
			break;
		case R.id.ll_more:
			tab_home.setImageResource(R.drawable.home_tab_off);
			tab_clinic.setImageResource(R.drawable.clinic_tab_off);
			tab_discover.setImageResource(R.drawable.discover_tab_off);
			tab_mine.setImageResource(R.drawable.my_tab_on);

			tv_home.setTextColor(getResources().getColor(R.color.text_black));
			tv_comment.setTextColor(getResources().getColor(R.color.text_black));
			tv_reference.setTextColor(getResources().getColor(R.color.text_black));
			tv_more.setTextColor(getResources().getColor(R.color.text_red));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret;
		// Only ACTION_DOWN is handled, so one press counts once rather than twice. Two presses
		// within 2000 ms close all tracked activities and this one. A slower second press shows
		// the toast again and restarts the window. Back is always consumed here.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			long secondTime = System.currentTimeMillis();
			if (secondTime - firstTime > 2000) {
				Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show();
				firstTime = secondTime;
			} else {
				SunActivityManager.getAppManager().finishAllActivity();
				((Activity) context).finish();
			}
			ret = true;
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	/**
	 * 获取消息状态
	 */
	public class messageRed extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = HttpPostDate.getMessageIsHaveNoRead(context);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// A null result leaves the icon unchanged.
				if (result != null) {
					JSONObject resultObj = new JSONObject(result);
					if (NetworkUtil.isNetSuccess(context, resultObj)) {
						JSONObject jsonObject = resultObj.optJSONObject("data");
						String hasNoRead = jsonObject.optString("hasNoRead");
						// Only the exact string "1" marks unread. A missing or other value shows
						// the plain icon.
						if (TextUtils.equals("1", hasNoRead)) {
							img_right.setBackgroundResource(R.drawable.home_message_new);
						} else {
							img_right.setBackgroundResource(R.drawable.home_message_no);
						}
						// The icon is fixed at 18 by 22 dp, converted to pixels for this device.
						int w = DeviceUtil.dip2px(MainActivity.this, 18);
						int h = DeviceUtil.dip2px(MainActivity.this, 22);
						img_right.setLayoutParams(new LinearLayout.LayoutParams(w, h));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the message list updates the icon.
		new messageRed().execute();
		/** 防止 退回 MainActivity 时 MedicalRecordActivity 不刷新 */
		if (getCurrentActivity() != null)
			LogUtil.outLog(getCurrentActivity().getLocalClassName());
		// The medical record screen is refreshed only when its tab is current and an instance is
		// registered.
		if (tab_comment_bar.equals(tabHost.getCurrentTabTag())) {
			MedicalRecordActivity medicalRecordActivity = (MedicalRecordActivity) com.alravo.common.utils.SunActivityManager.getActivity(MedicalRecordActivity.class);
			if (medicalRecordActivity != null)
				medicalRecordActivity.onMedicalOpBack();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Rating prompt. The confirm button dismisses and opens the market page for this package, and
	 * the other button only dismisses.
	 */
	private void hintDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_score_hint);
		TextView tv_binding = (TextView) window.findViewById(R.id.tv_binding);
		TextView tv_clear = (TextView) window.findViewById(R.id.tv_clear);
		tv_binding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Util mUtil = new Util();
				// 打开应用市场
				mUtil.OpenMarketApp(context, getPackageName());
			}
		});
		tv_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/** 跳转至对应 TAB */
	public void gotoTabBar(String tabIndex) {
		if (tabIndex.equals("tab_more")) {
			if (ll_more != null && tabHost != null) {
				ll_title.setVisibility(View.GONE);
				tv_title_name.setText("我的");
				setBackground(ll_more);
				tabHost.setCurrentTabByTag(tab_more_bar);
			}
		} else if (tabIndex.equals(tab_home_bar)) {
			if (ll_home != null && tabHost != null) {
				ll_title.setVisibility(View.GONE);
				tv_title_name.setText("问诊");
				setBackground(ll_home);
				tabHost.setCurrentTabByTag(tab_home_bar);
			}
		} else if (tabIndex.equals(tab_comment_bar)) {
			if (ll_home != null && tabHost != null) {
				ll_title.setVisibility(View.VISIBLE);
				tv_title_name.setText("诊室");
				setBackground(ll_comment);
				tabHost.setCurrentTabByTag(tab_comment_bar);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent keeps returning the launch intent and its old extra.
		setIntent(intent); // 必须要调用这句
		String tabIndex = getIntent().getStringExtra("tab_index");
		if (!TextUtils.isEmpty(tabIndex)) {
			gotoTabBar(tabIndex);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with startLocate in onCreate.
		super.onDestroy();
		/** 关闭定位 */
		LocationHelper.getInstance().stopLocate();
	}

}
