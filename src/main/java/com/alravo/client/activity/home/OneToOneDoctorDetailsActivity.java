/*
 * Shows one doctor's profile and lets a logged-in user bookmark the doctor or start a paid
 * consultation. onCreate reads the doctor id from the intent, and user_Info fetches the profile,
 * fills the header views and stores the parsed Doctor that the consult button later needs. A
 * three-page ViewPager holds one OneToOneFragment per title and stays in step with the indicator
 * both ways. The bookmark icon runs the questionCollect task, which picks the add or delete
 * request from qcollectIf. Both requests share one progress dialog and read their status code from
 * Util's run number, which is cleared before and after each request.
 */
package com.alravo.client.activity.home;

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
import com.alravo.client.R;
import com.alravo.client.activity.my.MySunValueActivity;
import com.alravo.client.activity.question.QuestionAddActivity;
import com.alravo.client.activity.tools.PopUpForChat;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.SimpleViewPagerIndicator;

import java.util.ArrayList;

/**
 * 一对一专家详细信息
 */
public class OneToOneDoctorDetailsActivity extends FragmentActivity {
	private SimpleViewPagerIndicator lin_indicator;
	private TextView expter_name;// 专家姓名
	private TextView job_office; // 科室信息
	private TextView expter_info;// 专家头衔
	private TextView rbReputation;// 声望
	private TextView expter_textview_jieda;// 专家接答数
	private TextView expert_textview_fans;// 收藏数
	private TextView doctor_question_gold;// 问诊费
	private TextView wz_p_tv; // 问诊
	private TextView hospital_name;// 医院名称
	private ImageView expter_imageview_photo;// 专家头像
	private ImageView img_shoucang;// 专家收藏
	private DisplayImageOptions options;
	private android.app.AlertDialog mDialog;
	private Context context;

	/**
	 * Replaced in initdata by the "doctor_id" intent extra, which is null when the extra is
	 * absent; user_Info and every fragment are keyed by this value.
	 */
	private String doctor_id = ""; // 传入专家id
	/**
	 * Stays null until the profile request returns a body, so the consult button does nothing
	 * before then.
	 */
	private Doctor doctor = null;// 专家实体类

	/**
	 * Set true only when the profile's collect_if is "Y", and flipped after each successful
	 * bookmark request; it decides which endpoint the next tap calls.
	 */
	private boolean qcollectIf;// 专家是否收藏

	private FragmentPagerAdapter mAdapter;
	private ViewPager mViewPager;
	/**
	 * Page count, fragment array size and indicator tabs all follow this array, so adding a title
	 * adds a page.
	 */
	private String[] mTitles = new String[] { "医生简介", "问诊列表", "用户评价" };
	/**
	 * Filled in setListData; slot i holds the fragment for mTitles[i].
	 */
	private OneToOneFragment[] mFragments = new OneToOneFragment[mTitles.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oendoctordetails);
		context = this;
		initView();
		initdata();
		setOnClickListener();

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Shows the docno drawable while loading, caches in memory and on disk, uses a zero-length
		// fade-in and leaves the image unscaled.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.docno).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.NONE)
				.build();
		mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		// Swipe offsets are passed to the indicator so its marker follows the finger.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		expter_imageview_photo = (ImageView) findViewById(R.id.expter_imageview_photo);
		expter_name = (TextView) findViewById(R.id.expter_name);
		job_office = (TextView) findViewById(R.id.job_office);
		expter_info = (TextView) findViewById(R.id.expter_info);
		rbReputation = (TextView) findViewById(R.id.rbReputation);
		expter_textview_jieda = (TextView) findViewById(R.id.expter_textview_jieda);
		expert_textview_fans = (TextView) findViewById(R.id.expert_textview_fans);
		doctor_question_gold = (TextView) findViewById(R.id.doctor_question_gold);
		wz_p_tv = (TextView) findViewById(R.id.wz_p_tv);
		img_shoucang = (ImageView) findViewById(R.id.img_shoucang);
		hospital_name = (TextView) findViewById(R.id.hospital_name);
		lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);
	}

	private void initdata() {
		Util.setStickyNavLayouth(getResources().getDimensionPixelSize(R.dimen.size40));
		// Must run before user_Info and setListData, because both read doctor_id.
		doctor_id = getIntent().getStringExtra("doctor_id");
		user_Info();
		setListData(doctor_id);
	}

	/**
	 * 绑定监听
	 */
	private void setOnClickListener() {
		lin_indicator.setTitles(mTitles, getResources().getColor(R.color.titie_bg), new ChatCallback() {		
			@Override
			public void onCallback(String pChatValue, int PchatFlg) {		
			
					// The indicator reports the tapped tab index in PchatFlg, which is used
					// directly as the page index.
					mViewPager.setCurrentItem(PchatFlg);	
			}
		});
		// 收藏
		img_shoucang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Guests get the login dialog instead of a bookmark request.
				if (!UserUtil.islogin(context)) {
					UserUtil.showLoginDialog(context);
					return;
				}
				new questionCollect().execute();
			}
		});
		// 问诊
		wz_p_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UserUtil.islogin(context)) {
					UserUtil.showLoginDialog(context);
					return;
				}
				// 专家信息尚未加载成功
				if (doctor == null) {
					return;
				}
				// The balance must be strictly above the fee. For example, a balance of 10 with a
				// fee of 10 shows the top-up dialog, while 11 opens QuestionAddActivity. Both
				// values are strings parsed here.
				if (Integer.parseInt(doctor.getMy_gold()) > Integer
						.parseInt(doctor.getDoctor_question_gold())) {
					Intent intent = new Intent(context,
							QuestionAddActivity.class);
					Bundle bundle = new Bundle();
					// The whole Doctor is passed on, so QuestionAddActivity does not have to fetch
					// it again.
					bundle.putSerializable("doctor", doctor);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					AlterDlg("您的阳光值不足,赶快去\n \n做任务获取阳光值吧！");
				}

			}
		});

	}

	private void setListData(String doctor_id) {
		for (int i = 0; i < mTitles.length; i++) {
			mFragments[i] = OneToOneFragment.newInstance(mTitles[i], doctor_id);
		}
		// getItem returns the instance built above instead of creating a new one, so each page
		// keeps the fragment made with this doctor_id.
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

	/**
	 * 返回键
	 * 
	 * @param v
	 */
	public void goBack(View v) {
		finish();
	}

	/**
	 * 加载专家信息
	 */
	public void user_Info() {
		ArrayList<org.apache.commons.httpclient.NameValuePair> params = new ArrayList<org.apache.commons.httpclient.NameValuePair>();
		// The list is replaced by Util's shared request parameters, and the doctor id is appended
		// under the key user_id.
		params = Util.getPublicParams(context);
		params.add(new org.apache.commons.httpclient.NameValuePair("user_id",
				doctor_id));
		showProgressDialog();
		new AaynctaskUtil(context, "/user_info.php", params,
				new com.alravo.client.interfaces.Callback<String>() {
					@Override
					public void onCallback(String result) {
						if (result != null) {
							doctor = JsonUtil.getDoctor(result);
							// The status code is read from Util after JsonUtil parses the body;
							// the views are filled only on SUCCESS, and any other code leaves them
							// unchanged.
							switch (Integer.parseInt(Util.getRun_number())) {
							case HttpResponseCode.SUCCESS:
								expter_name.setText(doctor.getDoctor_name());
								hospital_name.setText(doctor
										.getDoctor_hospital_name());
								job_office
										.setText(doctor.getJob_office());
								expter_info.setText(doctor.getJob_title());
								doctor_question_gold.setText("预约问诊该专家需要消耗您"
												+ doctor.getDoctor_question_gold()
												+ "个阳光值");
								expter_textview_jieda.setText(doctor
										.getQuestion_count());
								expert_textview_fans.setText(doctor
										.getCollect());
								rbReputation.setText(doctor.getStar());
								// The icon drawable tells the user whether the doctor is already
								// bookmarked: otocs_fg when bookmarked, otosc when not.
								if (doctor.getCollect_if().equals("Y")) {
									qcollectIf = true;
									img_shoucang
											.setBackgroundResource(R.drawable.otocs_fg);
								} else {
									img_shoucang
											.setBackgroundResource(R.drawable.otosc);
								}
								// An empty photo URL skips the load, so the image view keeps what
								// the layout gives it.
								if (!doctor.getDoctor_photo().equals("")) {
									ImageLoader.getInstance().displayImage(
											doctor.getDoctor_photo(),
											expter_imageview_photo, options);
								}
								break;
							default:
								break;
							}
						} else {
							Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
						}
						// Runs for both a null and a non-null result, so the dialog is always
						// released.
						closeDialog();
					}
				});
	}

	/**
	 * 打开加载程序
	 */
	public void showProgressDialog() {
		// Clears the shared status code so a code left by an earlier request is not read as this
		// one's.
		Util.setRun_number("");
		Util.setRun_mess("");
		// An existing dialog is reused, so overlapping requests share one dialog and the first
		// closeDialog dismisses it.
		if (mDialog == null) {
			mDialog = ProgressDialogWrapper.showLoadingDialog(this);
		}
	}

	/**
	 * 关闭加载程序
	 */
	public void closeDialog() {
		Util.setRun_number("");
		Util.setRun_mess("");
		// mDialog ends up null whether or not it was showing, so the next showProgressDialog
		// builds a fresh one.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
		if (mDialog != null) {
			mDialog = null;
		}
	}

	/**
	 * 显示提示，duration 为 0 短时显示，为 1 长时显示
	 * 
	 * @param text
	 */
	protected void alertToast(String text, int duration) {
		// Any other duration shows nothing.
		try {
			// Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1, matching the values described above.
			// Any exception from showing the toast is swallowed.
			switch (duration) {
			case Toast.LENGTH_SHORT:
				Toast.makeText(getApplicationContext(), text,
						Toast.LENGTH_SHORT).show();
				break;
			case Toast.LENGTH_LONG:
				Toast.makeText(getApplicationContext(), text,
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;

			}

		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Offers a top-up when the balance is too low. The second button reports flag 1 and opens
	 * MySunValueActivity; every other flag does nothing here.
	 */
	protected void AlterDlg(String text) {

		PopUpForChat.showPopUpImageDialog(context, false,
				R.drawable.alterdlg_icon, text, "取消", "获取阳光值",
				new ChatCallback() {

					@Override
					public void onCallback(String pChatValue, int PchatFlg) {
						switch (PchatFlg) {
						case 1:
							Intent intent =new Intent(context,MySunValueActivity.class);
							startActivity(intent);
							break;

						
						}
					}
				});
	};

	/**
	 * 收藏
	 */
	public class questionCollect extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// A bookmarked doctor gets the delete request and any other doctor gets the add
			// request; both send "2" and doctor_id.
			if (qcollectIf) {
				return HttpPostDate.Collect(context, "2",
						doctor_id, "question_collect_del.php");
			} else {
				return HttpPostDate.Collect(context, "2",
						doctor_id, "question_collect.php");
			}

		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				String question_collect = JsonUtil
						.getquestion_collect(result);
				// On SUCCESS the returned count replaces the fan count and the bookmark state
				// flips, for example from otosc to otocs_fg with qcollectIf now true. LOGIN_CODE
				// hands the expired session to UserUtil.userPastDue.
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					expert_textview_fans.setText(question_collect);
					if (qcollectIf) {
						qcollectIf = false;
						img_shoucang
								.setBackgroundResource(R.drawable.otosc);
					} else {
						qcollectIf = true;
						img_shoucang
								.setBackgroundResource(R.drawable.otocs_fg);
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					break;
				}
			}
			// Called even when result is null, so the dialog opened in onPreExecute is always
			// closed.
			closeDialog();
		}
	}


	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Passes the current page and its offset between 0 and 1 so the indicator can draw its
			// marker part-way between tabs.
			lin_indicator.scroll(arg0, arg1);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}
	}


}
