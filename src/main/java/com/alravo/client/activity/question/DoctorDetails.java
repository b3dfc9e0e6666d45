/*
 * Shows one doctor's profile screen: it loads the profile, then the doctor's current consultation
 * slot, and lets the user bookmark the doctor or claim a booking or question place in that slot.
 * Profile loading in user_Info may start getInterrogation, whose result decides which action
 * buttons look active and feeds the click checks. The bookmark and claim tasks post to the server
 * and update the UI from the reply status. The status is read from Util's shared run number, which
 * showProgressDialog and closeDialog clear around each request. A tabbed pager of three fragments
 * is kept in step with a custom indicator in both directions.
 */
package com.alravo.client.activity.question;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.home.OneToOneFragment;
import com.alravo.client.activity.my.MySunValueActivity;
import com.alravo.client.activity.tools.PopUpForChat;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Interrogation;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.SimpleViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.NameValuePair;

public class DoctorDetails extends FragmentActivity {
	/**
	 * Pager holding one fragment per entry of mTitles; its scroll offsets drive lin_indicator, and
	 * indicator taps set its page.
	 */
	private ViewPager mViewPager;
	// 文本框
	private TextView expter_textview_jieda, expert_textview_fans,doctor_question_gold,yuyue_size,
			time_yuyue_01, time_yuyue_02, time_wenzhen_01, time_wenzhen_02;

	// 头像
	private ImageView expter_imageview_photo;
	// 收藏
	private ImageView img_shoucang;
	// 收藏的状态
	private boolean qcollectIf;
	// 上下文
	private Context context;
	// 信息
	private TextView expter_name, expter_info,hospital_name,job_office;
	final List<String[]> stringArray = new ArrayList<String[]>();
	// 星评分
	private TextView rbReputation;
	// 预约／问诊的点击事件
	private TextView yy_p_tv, wz_p_tv;

	// 加载图片的属性
	private DisplayImageOptions options;


	/**
	 * Indicator drawn above the pager; it receives scroll offsets from MyOnPageChangeListener and
	 * reports tapped tab indexes back through a ChatCallback.
	 */
	private SimpleViewPagerIndicator lin_indicator;

	/**
	 * Replaced in initdata by the "doctor_id" intent extra, so it can become null if the extra is
	 * absent; it is sent as user_id and handed to every fragment and task.
	 */
	private String doctor_id = "";
	// 专家
	private Doctor doctor;
	// 问诊
	private Interrogation interrogation;
	/**
	 * Fixed value passed to HttpPostDate.Interrogation on every slot query.
	 */
	private String state = "3";
	/**
	 * Set to a fixed label by whichever action button was tapped, just before Interrogation_Add
	 * runs, and forwarded to QuestionAddActivity as the "pageentry" extra.
	 */
	private String pageentry;
	//跳线条
	private View view_01;
	/**
	 * Non-null only while a loading dialog is owned by this screen; showProgressDialog reuses it
	 * instead of stacking a second one.
	 */
	private AlertDialog mDialog;

	/**
	 * The array length fixes both the tab count and the size of mFragments.
	 */
	private String[] mTitles = new String[] { "医生简介", "问诊列表","用户评价" };
	private FragmentPagerAdapter mAdapter;
	/**
	 * Filled in setListData before the adapter is attached, so getItem can index it directly.
	 */
	private OneToOneFragment[] mFragments = new OneToOneFragment[mTitles.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order of the calls below matters: initView binds every view that the user_Info
		// callback and setListData write to, so it must run first.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctordetails);
		context = this;
		initView();
		initdata();
		setOnClickListener();
	}

	protected void initView() {

		// Images are cached in memory and on disk and faded in with a zero duration; the docno
		// drawable shows while the photo loads.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.docno).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.EXACTLY).build();
		mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		mViewPager
				.setOnPageChangeListener(new MyOnPageChangeListener());

		expter_imageview_photo = (ImageView) findViewById(R.id.expter_imageview_photo);
		expter_name = (TextView) findViewById(R.id.expter_name);
		job_office = (TextView) findViewById(R.id.job_office);
		expter_info = (TextView) findViewById(R.id.expter_info);
		rbReputation = (TextView) findViewById(R.id.rbReputation);
		view_01=findViewById(R.id.view_01);

		expter_textview_jieda = (TextView) findViewById(R.id.expter_textview_jieda);
		expert_textview_fans = (TextView) findViewById(R.id.expert_textview_fans);
		doctor_question_gold=(TextView)findViewById(R.id.doctor_question_gold);
		// Hidden until getInterrogation finds the user in a state other than "" or "Y".
		doctor_question_gold.setVisibility(View.GONE);
		
		yuyue_size=(TextView)findViewById(R.id.yuyue_size);
		time_yuyue_01 = (TextView) findViewById(R.id.time_yuyue_01);
		time_yuyue_02 = (TextView) findViewById(R.id.time_yuyue_02);
		time_wenzhen_01 = (TextView) findViewById(R.id.time_wenzhen_01);
		time_wenzhen_02 = (TextView) findViewById(R.id.time_wenzhen_02);

		yy_p_tv = (TextView) findViewById(R.id.yy_p_tv);
		wz_p_tv = (TextView) findViewById(R.id.wz_p_tv);

		img_shoucang = (ImageView) findViewById(R.id.img_shoucang);
		hospital_name = (TextView) findViewById(R.id.hospital_name);
		lin_indicator=(SimpleViewPagerIndicator)findViewById(R.id.id_stickynavlayout_indicator);
	}

	protected void initdata() {
		Util.setStickyNavLayouth(0);
		Intent intent = getIntent();
		// The doctor id must be read before user_Info and setListData, which both use it.
		doctor_id = intent.getStringExtra("doctor_id");
		user_Info();
		setListData(doctor_id);
	}

	protected void setOnClickListener() {
		// Tab taps arrive as PchatFlg, the tab index, and move the pager to that page.
		lin_indicator.setTitles(mTitles,getResources().getColor(R.color.titie_bg),new ChatCallback() {
			
			@Override
			public void onCallback(String pChatValue, int PchatFlg) {
				mViewPager.setCurrentItem(PchatFlg);
			}
		});
	
		img_shoucang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logged-out users only get the login dialog; no request is sent.
				if (!UserUtil.islogin(context)) {
					UserUtil.showLoginDialog(context);
				} else {
					new questionCollect().execute();
				}
			}
		});

		yy_p_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Booking requires a loaded slot with a booking time and a user state of "N", then
				// the window where isbigtime is false for the booking time and true for the start
				// time.
				if (interrogation != null && interrogation.getInterrogation_yytime() != null) {
					if (interrogation.getUser().equals("N")) {
						if (!TimeUtil.isbigtime(interrogation
								.getInterrogation_yytime())
								&& TimeUtil.isbigtime(interrogation
										.getInterrogation_startime())) {
							pageentry = "预约";
							if (!UserUtil.islogin(context)) {
								UserUtil.showLoginDialog(context);
							} else {
								// The gold check is strict: with 10 gold and a cost of 10, 10 > 10
								// fails and the shortage popup shows instead of a request.
								if (Integer.parseInt(doctor.getMy_gold()) > Integer
										.parseInt(doctor
												.getDoctor_question_gold())) {
									new Interrogation_Add().execute();
								} else {

									AlterDlg("您的阳光值不足,赶快去\n \n做任务获取阳光值吧！");
								}
							}
						}
					
					}
				}
			}
		});

		wz_p_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Asking uses the same state checks as booking, but the window is where isbigtime
				// is false for the start time and true for the end time.
				if (interrogation != null && interrogation.getInterrogation_yytime() != null) {
					if (interrogation.getUser().equals("N")) {
						if (!TimeUtil.isbigtime(interrogation
								.getInterrogation_startime())
								&& TimeUtil.isbigtime(interrogation
										.getInterrogation_endtime())) {
							pageentry = "提问";
							if (!UserUtil.islogin(context)) {
								UserUtil.showLoginDialog(context);
							} else {
								if (Integer.parseInt(doctor.getMy_gold()) > Integer
										.parseInt(doctor
												.getDoctor_question_gold())) {
									// Booking and asking send the same request; only pageentry
									// tells QuestionAddActivity which one it came from.
									new Interrogation_Add().execute();
								} else {
									// Unlike the booking button, a shortage here shows a short
									// toast rather than the popup with a link to earn more.
									alertToast("您的阳光值不够提问当前问题!", Toast.LENGTH_SHORT);
								}
							}
						}
					}
				}
			}
		});
	}

	public void goBack(View view) {
		finish();
	}

	private void setListData(String doctor_id) {
		// Each fragment gets its tab title and the doctor id, so it can choose what to load.
		for (int i = 0; i < mTitles.length; i++) {
			mFragments[i] = OneToOneFragment.newInstance(mTitles[i], doctor_id);
		}
		// The adapter hands out the prebuilt instances instead of creating fragments on demand.
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mTitles.length;
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments[position];
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(0);

	}

	// 获取数据
	public void user_Info() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// The public parameters from Util replace the empty list; the doctor id is appended to
		// them as user_id.
		params = Util.getPublicParams(context);
		params.add(new NameValuePair("user_id", doctor_id));
		// The dialog shown here is closed at the end of the callback in every branch, including a
		// null result.
		showProgressDialog();
		new AaynctaskUtil(context, "/user_info.php", params,
				new Callback<String>() {

					@Override
					public void onCallback(String result) {
						
						if (result != null) {
							doctor = JsonUtil.getDoctor(result);
							// The code is read from Util's run number rather than from the result,
							// so it depends on JsonUtil.getDoctor having stored a numeric code
							// there; any code other than success or login expiry leaves the screen
							// untouched.
							switch (Integer.parseInt(Util.getRun_number())) {
							case HttpResponseCode.SUCCESS:
								expter_name.setText(doctor.getDoctor_name());
								hospital_name.setText(doctor.getDoctor_hospital_name());
								job_office.setText(doctor.getJob_office());
								expter_info.setText(doctor.getJob_title());
								doctor_question_gold.setText("预约问诊该专家需要消耗您"+doctor.getDoctor_question_gold()+"个阳光值");
								expter_textview_jieda.setText(doctor.getQuestion_count());
								expert_textview_fans.setText(doctor.getCollect());
								rbReputation.setText(doctor.getStar());

								// Only "Y" marks the doctor as bookmarked; any other value keeps
								// qcollectIf as it was, which is false on a fresh screen.
								if (doctor.getCollect_if().equals("Y")) {
									qcollectIf = true;
									img_shoucang
											.setBackgroundResource(R.drawable.otocs_fg);
								} else {
									img_shoucang
											.setBackgroundResource(R.drawable.otosc);
								}

								// An empty photo URL skips the image request.
								if (!doctor.getDoctor_photo().equals("")) {
									ImageLoader.getInstance().displayImage(
											doctor.getDoctor_photo(),
											expter_imageview_photo, options);
								}

								// The slot query runs only for users whose authority is "2"; for
								// others the action buttons keep their layout defaults and
								// interrogation stays null, so their click handlers do nothing.
								if (doctor.getUser_authority().equals("2")) {
									new getInterrogation().execute();
								}
								break;
							case HttpResponseCode.LOGIN_CODE:
								// 用户信息，过期，重新登录
								UserUtil.userPastDue(context);
								break;
							}

						} else {
							Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
						}
						closeDialog();
					}
				});
	}

	// 获取问诊
	public class getInterrogation extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			// The first argument is always empty here; the doctor id and the fixed state select
			// the slot.
			return HttpPostDate.Interrogation(context, "", doctor_id, state);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				interrogation = JsonUtil.getInterrogationModel(result);

				// A slot without a booking time means there is none to show, so both buttons get
				// their inactive backgrounds.
				if (interrogation.getInterrogation_yytime() == null) {
					yy_p_tv.setBackgroundResource(R.drawable.yy_n);
					wz_p_tv.setBackgroundResource(R.drawable.wz_n);
				} else {
					// Places left are total minus taken: with 20 total and 5 taken the label shows
					// 15.
					yuyue_size.setText("当前还可以预约"+(Integer.parseInt(interrogation.getInterrogation_user())-Integer.parseInt(interrogation.getInterrogation_user_y()))+"人");
					time_yuyue_01.setText(TimeUtil.getYuyueUtileTime(interrogation.getInterrogation_yytime()));
					time_yuyue_02.setText(TimeUtil.getYuyueHMUtileTime(
							interrogation.getInterrogation_yytime(), interrogation
									.getInterrogation_startime()));
					time_wenzhen_01.setText(TimeUtil.getYuyueUtileTime(interrogation
									.getInterrogation_startime()));
					time_wenzhen_02.setText(TimeUtil.getYuyueHMUtileTime(
							interrogation.getInterrogation_startime(),
							interrogation.getInterrogation_endtime()));

					// An empty state and "Y" are treated alike: both buttons are shown inactive
					// and the click checks, which need "N", will reject taps.
					if (interrogation.getUser().equals("")) {

						yy_p_tv.setBackgroundResource(R.drawable.yy_n);
						wz_p_tv.setBackgroundResource(R.drawable.wz_n);
					} else if (interrogation.getUser().equals("Y")) {

						yy_p_tv.setBackgroundResource(R.drawable.yy_n);
						wz_p_tv.setBackgroundResource(R.drawable.wz_n);
					} else {
						// Any other state shows the cost line and hides view_01, then picks
						// backgrounds from where the current time falls relative to the slot
						// times.
						view_01.setVisibility(View.GONE);
						doctor_question_gold.setVisibility(View.VISIBLE);

						if (!TimeUtil.isbigtime(interrogation
								.getInterrogation_startime())) {

							yy_p_tv.setBackgroundResource(R.drawable.yy_n);

							if (!TimeUtil.isbigtime(interrogation
									.getInterrogation_startime())
									&& !TimeUtil.isbigtime(interrogation
											.getInterrogation_endtime())) {
								wz_p_tv.setBackgroundResource(R.drawable.wz_n);
							}

						} else {
							wz_p_tv.setBackgroundResource(R.drawable.wz_n);
							if (TimeUtil.isbigtime(interrogation
									.getInterrogation_yytime())
									&& TimeUtil.isbigtime(interrogation
											.getInterrogation_startime())) {
								yy_p_tv.setBackgroundResource(R.drawable.yy_n);
							}

						}

					}

				}
			}
		}
	}

	public class questionCollect extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The endpoint follows the current state: a bookmarked doctor is removed, otherwise
			// added.
			if (qcollectIf) {
				return HttpPostDate.Collect(context, "2", doctor_id,
						"question_collect_del.php");
			} else {
				return HttpPostDate.Collect(context, "2", doctor_id,
						"question_collect.php");
			}
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				String collect = JsonUtil.getquestion_collect(result);
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					// The reply carries the new follower count, which replaces the shown one.
					expert_textview_fans.setText(collect);
					// The flag and icon flip only on a success code, so a failed request leaves
					// the bookmark state unchanged.
					if (qcollectIf) {
						qcollectIf = false;
						img_shoucang.setBackgroundResource(R.drawable.otosc);
					} else {
						qcollectIf = true;
						img_shoucang.setBackgroundResource(R.drawable.otocs_fg);
					}

					break;
				case HttpResponseCode.LOGIN_CODE:
					// 用户信息，过期，重新登录
					UserUtil.userPastDue(context);
					break;
				}
			} 
			closeDialog();
		}
	}

	public class Interrogation_Add extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs only after a click handler has confirmed interrogation is non-null.
			return HttpPostDate
					.interrogation_add(context, interrogation.getInterrogation_id());
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				String num = JsonUtil.getinterrogation(result);
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					Intent data = new Intent(context, QuestionAddActivity.class);
					Bundle bd = new Bundle();
					bd.putSerializable("doctor", doctor);
					data.putExtras(bd);
					data.putExtra("num", num);
					data.putExtra("pageentry", pageentry);
					// The slot claim number returned by the server is passed on as "num", with
					// request code 10.
					startActivityForResult(data, 10);
					break;
				case HttpResponseCode.LOGIN_CODE:
					// 用户信息，过期，重新登录
					interrogation.setUser("Y");
					yy_p_tv.setBackgroundResource(R.drawable.yy_n);
					wz_p_tv.setBackgroundResource(R.drawable.wz_n);
					UserUtil.userPastDue(context);
					break;
				default:
					interrogation.setUser("Y");
					yy_p_tv.setBackgroundResource(R.drawable.yy_n);
					wz_p_tv.setBackgroundResource(R.drawable.wz_n);
					// The server message is shown and then cleared from Util's shared state.
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}

			}
			closeDialog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
		// The application-wide flag is consumed here: the slot is reloaded once and the flag reset
		// so later resumes skip the reload.
		if (ClientApplication.getInstance().getDoctorDetailsRefresh()) {
			new getInterrogation().execute();
			ClientApplication.getInstance().setDoctorDetailsRefresh(false);
		}
	}

	// 提示
	public void showProgressDialog() {
		// Clearing the shared run number and message first stops a code left from an earlier
		// request from being read for this one.
		Util.setRun_number("");
		Util.setRun_mess("");
		if (mDialog == null) {
			mDialog = ProgressDialogWrapper.showLoadingDialog(this);
		}
	}

	public void closeDialog() {
		Util.setRun_number("");
		Util.setRun_mess("");
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
		// Drops the reference to a dialog that is no longer showing, so the next
		// showProgressDialog creates a fresh one.
		if (mDialog != null) {
			mDialog = null;
		}
	}

	protected void alertToast(String message, int time_s) {
		// The application context keeps the toast independent of this activity; only LENGTH_SHORT
		// and LENGTH_LONG values show anything, and display errors are swallowed.
		Context mContext = getApplicationContext();
		switch (time_s) {
		case Toast.LENGTH_SHORT:
			try {
				Toast.makeText(mContext, message, time_s).show();
			} catch (Exception e) {
			}
			break;
		case Toast.LENGTH_LONG:
			try {
				Toast.makeText(mContext, message, time_s).show();
			} catch (Exception e) {
			}
			break;
		}

	}
	protected void AlterDlg(String text) {
		PopUpForChat.showPopUpImageDialog(context, false, R.drawable.alterdlg_icon, text, "取消", "获取阳光值", new ChatCallback() {
			
			@Override
			public void onCallback(String pChatValue, int PchatFlg) {
				// Flag 1 is the second button, which opens the screen for earning more gold; any
				// other flag just closes the popup.
				switch (PchatFlg) {
				case 1:
					Intent intent = new Intent(context,
							MySunValueActivity.class);
					startActivity(intent);
					break;

				default:
					break;
				}
			}
		});
	}

	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageSelected(int arg0) {
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Passes the page index and fractional offset so the indicator can track a drag in
			// progress.
			lin_indicator.scroll(position, positionOffset);
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		
	}
}
