/*
 * Shows and edits the current user's health record on a two-page pager: a personal-info page and a
 * list of medical cases. initdata builds the pages and starts a PersonalRecord load, whose
 * onPostExecute chooses the has-record or no-record layout and calls updateUI. Each row on the
 * info page opens a wheel, toggle or date picker that writes into the shared mHealthbean and then
 * calls updateUIInfoAndNetDate, which sends the whole bean to the server and redraws. Province
 * selection leads to a city request and then the city dialog. The hospital list needs a city id
 * and comes from a worker thread through a Handler. Results from the switch, modify and add
 * screens trigger a fresh load.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.question.AddRecordActivity;
import com.alravo.client.adapter.HealthCaseAdapter;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.HealthRecordBean;
import com.alravo.client.timeview.NumericWheelAdapter;
import com.alravo.client.timeview.WheelAdapter;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.BottomDateCustomView;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.view.SimpleViewPagerIndicator;
import com.alravo.client.view.WheelViewDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康档案页
 */
public class HealthRecordActivity extends BaseActivity {
	/**
	 * Built in setContentView and used by updateUI for the avatar. The default drawable is shown
	 * while loading, on failure and for an empty URI; images are cached in memory and on disk and
	 * fade in over zero milliseconds.
	 */
	private DisplayImageOptions options; // 头像转图片工具
	private TextView mTvTitle, mTvSetUpRecord, mTvSexAge, mTvName;
	private LinearLayout mLlPersonalInfo; // 基本信息视图
	private View mCaseRoot;
	private RefreshListView mRlvCase;
	private LinearLayout mHasRecord, mNoRecord;
	private SimpleViewPagerIndicator mSvpIndicator; // 头部标题
	private ViewPager mVpHealth;
	/**
	 * Titles handed to the indicator, one entry per pager page.
	 */
	private String[] recordCategory = { "", "" };
	private ArrayList<View> pageViewList;
	private HealthCaseAdapter mCaseAdapter;
	/**
	 * onActivityResult reloads for SWITCH and MODIFY only on RESULT_OK, but reloads for ADD
	 * whatever the result code.
	 */
	private static final int REQUESTCODE_SWITCH = 100, REQUESTCODE_MODIFY = 101, REQUESTCODE_ADD = 102;

	/**
	 * The single model for this screen. PersonalRecord fills it, every dialog mutates it, and
	 * updateUI and modifyRecord read it. The same instance goes to HealthCaseAdapter, so changes
	 * to caseSet appear after notifyDataSetChanged.
	 */
	private HealthRecordBean mHealthbean;
	private Context context = this;
	private RelativeLayout mRlBaseInfo, mRlCity, mRlHight, mRlWeight, mRlHospital, mRlHasPregnancy, mRlDueDate, mRlHasBaby,
			mRlBabyCount;
	private TextView mTvCity, mTvUserHight, mTvUserWeight, mTvHospital, mTvDueDate, mTvBabyCount, mTvBabyBirthday, mTvNoCase;
	private ImageView mIvUserPhoto;
	private RadioButton mRbHasPregnancy, mRbHasBaby;
	/**
	 * The two sentinel results of PersonalRecord.doInBackground. Any other result, null included,
	 * leaves both record layouts as they were.
	 */
	private static final String NO_HEALTH_RECORD = "no_health_record";
	private static final String HAS_HEALTH_RECORD = "has_health_record";

	@Override
	protected void setContentView() {
		// 完成界面的加载
		setContentView(R.layout.activity_health_record);
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_default) // 设置图片下载期间显示的图片
				.showImageOnFail(R.drawable.user_default) // 设置图片加载或解码过程中发生错误显示的图片
				.imageScaleType(ImageScaleType.EXACTLY).showImageForEmptyUri(R.drawable.user_default) // 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory(true).cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(0)).imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);

		// 有无档案
		mHasRecord = (LinearLayout) findViewById(R.id.ll_has_record);
		mNoRecord = (LinearLayout) findViewById(R.id.ll_no_record);
		mTvSetUpRecord = (TextView) findViewById(R.id.tv_setup_record);
		// 基本页
		mLlPersonalInfo = (LinearLayout) View.inflate(context, R.layout.health_record_personal_info, null);
		mRlCity = (RelativeLayout) mLlPersonalInfo.findViewById(R.id.rl_health_personal_city);
		mTvCity = (TextView) mLlPersonalInfo.findViewById(R.id.tv_health_personal_city);
		mRlHight = (RelativeLayout) mLlPersonalInfo.findViewById(R.id.rl_health_personal_hight);
		mTvUserHight = (TextView) mLlPersonalInfo.findViewById(R.id.tv_health_personal_hight);
		mRlWeight = (RelativeLayout) mLlPersonalInfo.findViewById(R.id.rl_health_personal_weight);
		mTvUserWeight = (TextView) mLlPersonalInfo.findViewById(R.id.tv_health_personal_weight);
		mRlHospital = (RelativeLayout) mLlPersonalInfo.findViewById(R.id.rl_health_personal_hospital);
		mTvHospital = (TextView) mLlPersonalInfo.findViewById(R.id.tv_health_personal_hospital);
		mRlHasPregnancy = (RelativeLayout) mLlPersonalInfo.findViewById(R.id.rl_health_personal_isPregnancy);
		mRbHasPregnancy = (RadioButton) mLlPersonalInfo.findViewById(R.id.rb_health_personal_isPregnancy);
		mRlDueDate = (RelativeLayout) mLlPersonalInfo.findViewById(R.id.rl_health_personal_dueDate);
		mTvDueDate = (TextView) mLlPersonalInfo.findViewById(R.id.tv_health_personal_dueDate);
		mTvDueDate.setTag("预产期");
		mRlHasBaby = (RelativeLayout) mLlPersonalInfo.findViewById(R.id.rl_health_personal_hasBaby);
		mRbHasBaby = (RadioButton) mLlPersonalInfo.findViewById(R.id.rb_health_personal_hasBaby);
		mRlBabyCount = (RelativeLayout) mLlPersonalInfo.findViewById(R.id.rl_health_personal_babySex);
		mTvBabyCount = (TextView) mLlPersonalInfo.findViewById(R.id.tv_health_personal_babySex);
		// 页卡、指示器及用户基本信息
		mVpHealth = (ViewPager) findViewById(R.id.vp_health_record);
		mSvpIndicator = (SimpleViewPagerIndicator) findViewById(R.id.svpi_health_record);
		mTvName = (TextView) findViewById(R.id.tv_health_record_name);
		mTvSexAge = (TextView) findViewById(R.id.tv_health_record_sex);
		mIvUserPhoto = (ImageView) findViewById(R.id.iv_user_photo);
		mRlBaseInfo = (RelativeLayout) findViewById(R.id.rl_base_personal_info);

		// 健康病历页
		mCaseRoot = View.inflate(context, R.layout.health_record_health_case, null);
		mRlvCase = (RefreshListView) mCaseRoot.findViewById(R.id.rlv_health_case);
		mTvNoCase = (TextView) mCaseRoot.findViewById(R.id.tv_no_health_case);
	}

	@Override
	protected void initdata() {

		mTvTitle.setText("健康档案");

		pageViewList = new ArrayList<View>();
		pageViewList.add(mLlPersonalInfo);
		// While the adapter has no rows, the list shows mTvNoCase instead.
		mRlvCase.setEmptyView(mTvNoCase);
		pageViewList.add(mCaseRoot);

		// Page order follows pageViewList: index 0 is the info page and index 1 is the case list.
		mVpHealth.setAdapter(new MyPagerAdapter(pageViewList));
		mVpHealth.setOnPageChangeListener(new MyOnPageChangeListener());

		mSvpIndicator.setTitles(recordCategory, getResources().getColor(R.color.titie_bg), new ChatCallback() {

			@Override
			public void onCallback(String pChatValue, int PchatFlg) {
				// The indicator reports the tapped title's index in PchatFlg, which is used
				// directly as the pager position.
				mVpHealth.setCurrentItem(PchatFlg);
			}
		});

		// Only user_key is set before the first load; the adapter shares this bean and the load
		// fills the rest.
		mHealthbean = new HealthRecordBean();
		mHealthbean.user_key = MyPreferences.getUser(context).getUser_key();
		mCaseAdapter = new HealthCaseAdapter(context, mHealthbean);
		mRlvCase.setAdapter(mCaseAdapter);
		if (NetworkUtil.isNetwork(context)) {
			// Initial load. Without a network a toast is shown and no request is made.
			new PersonalRecord().execute("0");
		} else {
			alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void setOnClickListener() {
		mRlBaseInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the current ehrId, name, sex and birthday. A RESULT_OK reply must carry
				// an "ehrId" extra for the reload.
				Intent intent = new Intent(HealthRecordActivity.this, ModifyHealthRecordActivity.class);
				intent.putExtra("ehrId", mHealthbean.ehrId);
				intent.putExtra("username", mHealthbean.name);
				intent.putExtra("sex", mHealthbean.sex);
				intent.putExtra("birthday", mHealthbean.birthday);
				startActivityForResult(intent, REQUESTCODE_MODIFY);
			}
		});

		mTvSetUpRecord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(HealthRecordActivity.this, AddRecordActivity.class), REQUESTCODE_ADD);
			}
		});

		// Each editable row is routed to onClick below, which dispatches by view id.
		mRlCity.setOnClickListener(this);
		mRlHight.setOnClickListener(this);
		mRlWeight.setOnClickListener(this);
		mRlHospital.setOnClickListener(this);
		mRlHasPregnancy.setOnClickListener(this);
		mRlDueDate.setOnClickListener(this);
		mRlHasBaby.setOnClickListener(this);
		mRlBabyCount.setOnClickListener(this);
		mRlHospital.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE_SWITCH || requestCode == REQUESTCODE_MODIFY) {
			if (resultCode == RESULT_OK) {
				if (NetworkUtil.isNetwork(context)) {
					// The returned id is stored before reloading. The load then replaces it with
					// the id parsed from the response once an ehr object is present.
					mHealthbean.ehrId = data.getStringExtra("ehrId");
					new PersonalRecord().execute("1");
				} else {
					alertToast("请连接网络", Toast.LENGTH_SHORT);
				}
			}
		} else if (requestCode == REQUESTCODE_ADD) {
			if (NetworkUtil.isNetwork(context)) {
				// Runs whether or not the add screen returned RESULT_OK, so cancelling also
				// refreshes.
				new PersonalRecord().execute("0");
			} else {
				alertToast("请连接网络", Toast.LENGTH_SHORT);
			}
		}
	}

	public void goBack(View v) {
		// Closes the screen without setting a result.
		finish();
	}

	/**
	 * Sends the whole bean in the background. Success means query.run_mess equals "操作成功". A null
	 * response, a different message or a parse error shows "修改失败". The local edit, already drawn
	 * by updateUI, is kept in every case.
	 */
	private void modifyRecord() {
		new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... params) {
				String modifyResult = HttpPostDate.ModifyHealthPersonalInfo(context, mHealthbean);
				return modifyResult;
			}

			@Override
			protected void onPostExecute(String result) {
				if (result != null) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String runMess = jsonObject.optJSONObject("query").optString("run_mess");
						if (TextUtils.equals("操作成功", runMess)) {
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				alertToast("修改失败", Toast.LENGTH_SHORT);
			}
		}.execute();
	}

	/**
	 * Wraps the city request in the progress dialog. The data.city array goes to showCityDialog;
	 * on a null response or a JSON error the dialog just closes and nothing else is shown.
	 */
	private void getCityList(final String cityCode) {
		new AsyncTask<String, Void, String>() {
			@Override
			protected void onPreExecute() {
				showProgressDialog();
			}

			@Override
			protected String doInBackground(String... params) {
				return HttpPostDate.getCityInProvince(context, cityCode);
			}

			@Override
			protected void onPostExecute(String result) {
				closeDialog();
				if (result != null) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject dataObject = jsonObject.optJSONObject("data");
						JSONArray jsonArray = dataObject.optJSONArray("city");
						showCityDialog(jsonArray);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	private void getHospitalInCity(final String cityID) {
		// Created on the calling UI thread, so handleMessage runs there and can open the dialog
		// the worker thread cannot.
		final Handler handle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				final JSONArray jsonArray = (JSONArray) msg.obj;
				// obj is null when the response has no "hospital" array or fails to parse. That
				// case shows the no-data toast instead of the wheel.
				if (jsonArray == null) {
					alertToast("暂无所在城市医院数据", Toast.LENGTH_SHORT);
				} else {
					new WheelViewDialog(HealthRecordActivity.this) {

						@Override
						protected void initdata() {
							mTvTitle.setText("选择医院");
							time01.setAdapter(new WheelAdapter() {
								@Override
								public int getMaximumLength() {
									return 40;
								}

								@Override
								public int getItemsCount() {
									return jsonArray.length();
								}

								@Override
								public String getItem(int index) {
									String hospitalNameStr = jsonArray.optJSONObject(index).optString("hospitalName");
									// Names of 20 or more characters are cut to their first 17
									// plus "...". For example, a 25-character name is displayed as
									// 17 + 3 = 20 characters; shorter names pass through
									// unchanged.
									if (hospitalNameStr.length() >= 20) {
										hospitalNameStr = hospitalNameStr.substring(0, 17) + "...";
									}
									return hospitalNameStr;
								}
							});
						}

						@Override
						protected void onButtonCancle() {
							this.dismiss();
						}

						@Override
						protected void onButtonSure() {
							// The wheel index addresses the same array, so the stored id and name
							// belong to the chosen entry. The stored name is the full, untruncated
							// string.
							int position = time01.getCurrentItem();
							// 设置代码值
							mHealthbean.hospitalId = jsonArray.optJSONObject(position).optString("id");
							// 设置代码名称
							mHealthbean.hospitalName = jsonArray.optJSONObject(position).optString("hospitalName");
							updateUIInfoAndNetDate();
							this.dismiss();
						}
					}.show();
					// Clears any further messages queued on this handler once the dialog is up.
					removeCallbacksAndMessages(null);
				}
			}
		};
		new Thread() {
			@Override
			public void run() {
				String hospitalInCity = HttpPostDate.getHospitalInCity(context, cityID);
				// When the request returns null no message is sent, so the user sees neither a
				// dialog nor a toast.
				if (hospitalInCity != null) {
					Message msg = Message.obtain();
					try {
						JSONObject jsonObject = new JSONObject(hospitalInCity);
						JSONObject dataObject = jsonObject.optJSONObject("data");
						JSONArray jsonArray = dataObject.optJSONArray("hospital");
						msg.obj = jsonArray;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					handle.sendMessage(msg);
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_health_personal_city:
			// 城市
			showProvinceDialog();
			break;
		case R.id.rl_health_personal_hight:
			showDialogHight();
			break;
		case R.id.rl_health_personal_weight:
			showDialogWeight();
			break;
		case R.id.rl_health_personal_isPregnancy:
			showIsTrueDialog("是否怀孕中");
			break;
		case R.id.rl_health_personal_dueDate:
			// The current text seeds the picker; type "1" is passed through to
			// BottomDateCustomView.
			showDateTimePicker(mTvDueDate, mTvDueDate.getText().toString(), "1");
			break;
		case R.id.rl_health_personal_hospital:
			showDialogHospital();
			break;
		case R.id.rl_health_personal_hasBaby:
			showIsTrueDialog("是否已孕");
			break;
		case R.id.rl_health_personal_babySex:
			showBabyCountDialog("已育几个宝宝");
			break;
		default:
			break;
		}
	}

	/**
	 * 所在医院
	 */
	private void showDialogHospital() {
		// A hospital can only be picked after a city; optString yields an empty string for a
		// missing cityId, which counts as empty here.
		if (TextUtils.isEmpty(mHealthbean.cityId)) {
			alertToast("请先选择所在城市", Toast.LENGTH_SHORT);
		} else {
			getHospitalInCity(mHealthbean.cityId);
		}
	}

	/**
	 * 省份
	 */
	private void showProvinceDialog() {
		new WheelViewDialog(HealthRecordActivity.this) {

			@Override
			protected void initdata() {
				mTvTitle.setText("选择省份");
				time01.setAdapter(new WheelAdapter() {
					@Override
					public int getMaximumLength() {
						return 5;
					}

					@Override
					public int getItemsCount() {
						// provinceSet is filled by PersonalRecord; before a successful load it is
						// empty and the wheel has no items.
						return mHealthbean.provinceSet.size();
					}

					@Override
					public String getItem(int index) {
						return mHealthbean.provinceSet.get(index).codename;
					}
				});
			}

			@Override
			protected void onButtonCancle() {
				this.dismiss();
			}

			@Override
			protected void onButtonSure() {
				int position = time01.getCurrentItem();
				// Starts the city request for the chosen province first. The province is saved and
				// sent at once, while cityId and cityName keep their old values until a city is
				// confirmed.
				getCityList(mHealthbean.provinceSet.get(position).codevalue);
				// 设置代码值
				mHealthbean.provinceId = mHealthbean.provinceSet.get(position).codevalue;
				// 设置代码名称
				mHealthbean.provinceName = mHealthbean.provinceSet.get(position).codename;
				updateUIInfoAndNetDate();
				this.dismiss();
			}
		}.show();
	}

	/**
	 * 城市
	 */
	private void showCityDialog(final JSONArray cityJsonArray) {
		new WheelViewDialog(HealthRecordActivity.this) {

			@Override
			protected void initdata() {
				mTvTitle.setText("选择城市");
				time01.setAdapter(new WheelAdapter() {
					@Override
					public int getMaximumLength() {
						return 40;
					}

					@Override
					public int getItemsCount() {
						return cityJsonArray.length();
					}

					@Override
					public String getItem(int index) {
						return cityJsonArray.optJSONObject(index).optString("codename");
					}
				});
			}

			@Override
			protected void onButtonCancle() {
				this.dismiss();
			}

			@Override
			protected void onButtonSure() {
				int position = time01.getCurrentItem();
				// Stores codevalue as the id later used by getHospitalInCity, and codename for
				// display. The hospital fields are left untouched.
				mHealthbean.cityId = cityJsonArray.optJSONObject(position).optString("codevalue");
				mHealthbean.cityName = cityJsonArray.optJSONObject(position).optString("codename");
				updateUIInfoAndNetDate();
				this.dismiss();
			}
		}.show();
	}

	/**
	 * 宝宝个数
	 */
	private void showBabyCountDialog(final String title) {
		new WheelViewDialog(HealthRecordActivity.this) {

			@Override
			protected void initdata() {
				// A non-cyclic wheel over 1..10. onButtonSure maps index i to i + 1, so index 2
				// stores "3".
				time01.setCyclic(false);
				mTvTitle.setText(title);
				time01.setLabel("个");
				time01.setAdapter(new NumericWheelAdapter(1, 10));
			}

			@Override
			protected void onButtonCancle() {
				this.dismiss();
			}

			@Override
			protected void onButtonSure() {
				mHealthbean.babyCount = "" + (time01.getCurrentItem() + 1);
				updateUIInfoAndNetDate();
				this.dismiss();
			}
		}.show();
	}

	/**
	 * 切换是否怀孕中 / 是否已孕
	 */
	private void showIsTrueDialog(String title) {
		// The title must match the literal passed from onClick. The radio is flipped and the bean
		// gets "1" or "0"; updateUI then reapplies the checked state and shows or hides the
		// dependent rows.
		if (TextUtils.equals("是否怀孕中", title)) {
			mRbHasPregnancy.setChecked(!mRbHasPregnancy.isChecked());
			mHealthbean.hasPregnancy = mRbHasPregnancy.isChecked() ? "1" : "0";
		} else if (TextUtils.equals("是否已孕", title)) {
			mRbHasBaby.setChecked(!mRbHasBaby.isChecked());
			mHealthbean.hasBaby = mRbHasBaby.isChecked() ? "1" : "0";
		}
		updateUIInfoAndNetDate();
	}

	/**
	 * 预产期
	 */
	private void showDateTimePicker(final TextView textView, String time, String type) {
		// A null, empty or "请选择" value starts the picker at today's date from TimeUtil.
		if (time == null || time.equals("") || TextUtils.equals(time, "请选择")) {
			time = TimeUtil.getTimeYMD();
		}
		BottomDateCustomView pop = new BottomDateCustomView(new BottomDateCustomView.OnDismissListener() {

			@Override
			public void onButtonSure() {
				// By the time of confirmation the picker has written the chosen date into the
				// TextView. Characters 0-3, 5-6 and 8-9 are joined into eight digits, the inverse
				// of dateFormat.
				if (textView == mTvDueDate) {
					String date = (String) mTvDueDate.getText();
					mHealthbean.dueData = date.substring(0, 4) + date.substring(5, 7) + date.substring(8, 10);
				} else if (textView == mTvBabyBirthday) {
					String date = (String) mTvBabyBirthday.getText();
					mHealthbean.babyBirthday = date.substring(0, 4) + date.substring(5, 7) + date.substring(8, 10);
				}
				updateUIInfoAndNetDate();
			}

			@Override
			public void onButtonCancle() {

			}
		});
		pop.showDateTimePicker(context, textView, time, type);
		pop.dialog.show();
	}

	/**
	 * 身高
	 */
	private void showDialogHight() {
		new WheelViewDialog(HealthRecordActivity.this) {

			@Override
			protected void initdata() {
				mTvTitle.setText("身高");
				time01.setLabel("cm");
				// Wheel index i stands for i + 20 cm, so a stored height maps back by subtracting
				// 20. The default index 140 is 160 cm.
				time01.setAdapter(new NumericWheelAdapter(20, 260));
				int currentPosition;
				if (!TextUtils.isEmpty(mHealthbean.height)) {
					currentPosition = Integer.parseInt(mHealthbean.height) - 20;
				} else {
					currentPosition = 140;
				}
				time01.setCurrentItem(currentPosition);
			}

			@Override
			protected void onButtonCancle() {
				this.dismiss();
			}

			@Override
			protected void onButtonSure() {
				mHealthbean.height = "" + (time01.getCurrentItem() + 20);
				updateUIInfoAndNetDate();
				this.dismiss();
			}
		}.show();
	}

	/**
	 * 体重
	 */
	private void showDialogWeight() {
		new WheelViewDialog(HealthRecordActivity.this) {

			@Override
			protected void initdata() {
				mTvTitle.setText("体重");
				time01.setLabel("kg");
				// Wheel index i stands for i + 2 kg. The default index 38 is 40 kg.
				time01.setAdapter(new NumericWheelAdapter(2, 200));
				int currentPosition;
				if (!TextUtils.isEmpty(mHealthbean.weight)) {
					currentPosition = Integer.parseInt(mHealthbean.weight) - 2;
				} else {
					currentPosition = 38;
				}
				time01.setCurrentItem(currentPosition);
			}

			@Override
			protected void onButtonCancle() {
				this.dismiss();
			}

			@Override
			protected void onButtonSure() {
				mHealthbean.weight = "" + (time01.getCurrentItem() + 2);
				updateUIInfoAndNetDate();
				this.dismiss();
			}
		}.show();
	}

	@Override
	protected void onStart() {
		// Resets to the info page every time the activity becomes visible, including on return
		// from the switch, modify and add screens.
		mVpHealth.setCurrentItem(0);
		super.onStart();
	}

	public void goRight(View v) {
		// The chosen record comes back through onActivityResult under REQUESTCODE_SWITCH.
		Intent intent = new Intent(context, SwitchHealthRecordActivity.class);
		startActivityForResult(intent, REQUESTCODE_SWITCH);
	}

	/**
	 * modifyRecord runs asynchronously, so the screen is redrawn before the server replies.
	 */
	public void updateUIInfoAndNetDate() {
		modifyRecord();
		updateUI();
	}

	/**
	 * Rebuilds every field from the bean. Sex "1" is labelled male and any other value female,
	 * followed by the age string.
	 */
	private void updateUI() {
		mTvName.setText(mHealthbean.name);
		String sex;
		if (TextUtils.equals("1", mHealthbean.sex)) {
			sex = "男";
		} else {
			sex = "女";
		}
		mTvSexAge.setText(sex + " " + mHealthbean.age);
		ImageLoader.getInstance().displayImage(mHealthbean.ossURL, mIvUserPhoto, options);
		// Empty values show the "请选择" prompt; height and weight get their unit suffix.
		mTvCity.setText(TextUtils.isEmpty(mHealthbean.cityName) ? "请选择" : mHealthbean.cityName);
		mTvUserHight.setText(TextUtils.isEmpty(mHealthbean.height) ? "请选择" : (mHealthbean.height + "cm"));
		mTvUserWeight.setText(TextUtils.isEmpty(mHealthbean.weight) ? "请选择" : (mHealthbean.weight + "kg"));

		mCaseAdapter.notifyDataSetChanged();

		// Sex "1" hides the pregnancy rows. Sex "2" shows them only for an age text ending in "岁"
		// whose number is above 18: "25岁" shows them, while "18岁" or "3个月" hides them. Any other
		// sex value leaves visibility unchanged.
		if (TextUtils.equals("1", mHealthbean.sex)) {
			// 男
			hideOtherInfo();
		} else if (TextUtils.equals("2", mHealthbean.sex)) {
			if (!mHealthbean.age.endsWith("岁")) {
				hideOtherInfo();
			} else {
				try {
					String age = mHealthbean.age.substring(0, mHealthbean.age.length() - 1);
					if (Integer.parseInt(age) > 18) {
						ShowOtherInfo();

						// Due date and hospital appear only while hasPregnancy is "1", and the
						// baby count only while hasBaby is "1".
						if (TextUtils.equals(mHealthbean.hasPregnancy, "1")) {
							mRbHasPregnancy.setChecked(true);
							mRlDueDate.setVisibility(View.VISIBLE);
							mRlHospital.setVisibility(View.VISIBLE);
							mTvHospital.setText(TextUtils.isEmpty(mHealthbean.hospitalName) ? "请选择" : mHealthbean.hospitalName);
							// A stored due date shorter than eight characters makes dateFormat
							// throw; the catch below then hides the rows.
							mTvDueDate.setText(TextUtils.isEmpty(mHealthbean.dueData) ? "请选择" : dateFormat(mHealthbean.dueData));
						} else {
							mRbHasPregnancy.setChecked(false);
							mRlDueDate.setVisibility(View.GONE);
							mRlHospital.setVisibility(View.GONE);
						}
						if (TextUtils.equals(mHealthbean.hasBaby, "1")) {
							mRbHasBaby.setChecked(true);
							mRlBabyCount.setVisibility(View.VISIBLE);
							mTvBabyCount.setText(TextUtils.isEmpty(mHealthbean.babyCount) ? "请选择" : mHealthbean.babyCount + "个");
						} else {
							mRbHasBaby.setChecked(false);
							mRlBabyCount.setVisibility(View.GONE);
						}
					} else {
						hideOtherInfo();
					}
				} catch (Exception e) {
					hideOtherInfo();
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Hides only the pregnancy and baby rows; city, height and weight stay visible.
	 */
	public void hideOtherInfo() {
		mRlHospital.setVisibility(View.GONE);
		mRlHasPregnancy.setVisibility(View.GONE);
		mRlDueDate.setVisibility(View.GONE);
		mRlHasBaby.setVisibility(View.GONE);
		mRlBabyCount.setVisibility(View.GONE);
	}

	/**
	 * Shows the two toggles with their dependent rows collapsed, which updateUI then reopens
	 * according to the flags.
	 */
	public void ShowOtherInfo() {
		mRlHasPregnancy.setVisibility(View.VISIBLE);
		mRlDueDate.setVisibility(View.GONE);
		mRlHospital.setVisibility(View.GONE);
		mRlHasBaby.setVisibility(View.VISIBLE);
		mRlBabyCount.setVisibility(View.GONE);
	}

	/**
	 * yyyyMMdd 转 yyyy年MM月dd日
	 * @param date string
	 * @return string
	 */
	public String dateFormat(String date) {
		// Expects at least eight characters in yyyyMMdd order. Shorter input throws
		// StringIndexOutOfBoundsException.
		return date.substring(0, 4) + "年" + date.substring(4, 6) + "月" + date.substring(6, 8) + "日";
	}

	/**
	 * 网络请求类
	 */
	public class PersonalRecord extends AsyncTask<String, Void, String> {

		/**
		 * Filled on the background thread and copied into the shared caseSet in onPostExecute, so
		 * the adapter's list changes only on the UI thread.
		 */
		private final List<HealthRecordBean.HealthCase> loadedCases = new ArrayList<HealthRecordBean.HealthCase>();

		@Override
		protected void onPreExecute() {
			showProgressDialog();
			// Clears the old cases before loading so they disappear from the list while the
			// request runs.
			mHealthbean.caseSet.clear();
			mCaseAdapter.notifyDataSetChanged();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// The argument passed to execute is not read here; each run makes the same request.
			String result = HttpPostDate.getMainPersonalRecord(context);
			String isExistHealthRecord;
			if (result == null) {
				isExistHealthRecord = NO_HEALTH_RECORD;
				alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
			} else {
				JSONObject resultObject = null, ehr = null;
				try {
					resultObject = new JSONObject(result);
					// run_number "1" means success. Any other value yields NO_HEALTH_RECORD with
					// the server's run_mess as the toast.
					if ("1".equals(resultObject.optJSONObject("query").optString("run_number"))) {
						// 成功
						JSONObject userData = resultObject.optJSONObject("data");
						ehr = userData.optJSONObject("ehr");
						if (ehr == null) {
							// 没有登录用户健康档案
							isExistHealthRecord = NO_HEALTH_RECORD;
							return isExistHealthRecord;
						}
						JSONArray province = userData.optJSONArray("province");
						// The province list is rebuilt from scratch on every successful load.
						mHealthbean.provinceSet.clear();
						// 省份
						if (province != null) {
							for (int j = 0; j < province.length(); j++) {
								HealthRecordBean.Province provinceBean = new HealthRecordBean.Province();
								provinceBean.codevalue = province.getJSONObject(j).optString("codevalue");
								provinceBean.codename = province.getJSONObject(j).optString("codename");
								mHealthbean.provinceSet.add(provinceBean);
							}
						}
					} else {
						isExistHealthRecord = NO_HEALTH_RECORD;
						alertToast(resultObject.optJSONObject("query").optString("run_mess"), Toast.LENGTH_SHORT);
						return isExistHealthRecord;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Reached with ehr still null only after a JSON parse failure. Returning null
				// makes onPostExecute just close the dialog.
				if (ehr == null) {
					return null;
				}
				mHealthbean.ehrId = JsonUtil.getEhrId(result);
				// Cases are fetched with the ehrId parsed from the main response.
				String caseResult = HttpPostDate.getHealthCaseSet(context, mHealthbean.ehrId);
				try {
					mHealthbean.name = ehr.optString("username");
					mHealthbean.sex = ehr.optString("sex");
					mHealthbean.age = ehr.optString("age");
					mHealthbean.ossURL = ehr.optString("ossURL");
					mHealthbean.birthday = ehr.optString("birthday");
					mHealthbean.provinceId = ehr.optString("provinceId");
					mHealthbean.cityId = ehr.optString("cityId");
					mHealthbean.cityName = ehr.optString("cityName");
					mHealthbean.height = ehr.optString("height");
					mHealthbean.weight = ehr.optString("weight");
					mHealthbean.hospitalId = ehr.optString("hospitalId");
					mHealthbean.hospitalName = ehr.optString("hospitalName");
					mHealthbean.hasPregnancy = ehr.optString("hasPregnancy");
					mHealthbean.dueData = ehr.optString("dueData");
					mHealthbean.hasBaby = ehr.optString("hasBaby");
					mHealthbean.babySex = ehr.optString("babySex");
					mHealthbean.babyCount = ehr.optString("babyCount");
					mHealthbean.babyBirthday = ehr.optString("babyBirthday");
					// Profile fields are already filled, so a failed case request still counts as
					// an existing record, just with no cases.
					if (caseResult == null) {
						return HAS_HEALTH_RECORD;
					}
					JSONObject caseObj = new JSONObject(caseResult).getJSONObject("data").getJSONObject("list");
					JSONArray caseSet = caseObj.getJSONArray("gridModel");
					// The loop is bounded by totalRow, not by the array length. If totalRow
					// exceeds the array, the JSONException is caught, the cases read so far are
					// kept, and the result is still HAS_HEALTH_RECORD.
					int totalRow = Integer.parseInt(caseObj.optString("totalRow"));

					for (int i = 0; i < totalRow; i++) {
						JSONObject caseBean = caseSet.getJSONObject(i);
						HealthRecordBean.HealthCase healthCase = new HealthRecordBean.HealthCase();
						healthCase.id = caseBean.optString("id");
						healthCase.ehrId = caseBean.optString("ehrId");
						String caseDate = caseBean.optString("caseDate");
						// caseDate is yyyyMMdd, reformatted the same way as dateFormat.
						healthCase.date = caseDate.substring(0, 4) + "年" + caseDate.substring(4, 6) + "月" + caseDate.substring(6, 8)
								+ "日";
						healthCase.symptom = caseBean.optString("symptom");
						healthCase.doctorAdvice = caseBean.optString("doctorAdvice");
						loadedCases.add(healthCase);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				isExistHealthRecord = HAS_HEALTH_RECORD;
			}
			return isExistHealthRecord;
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			// Only the two sentinel values change the layout; HAS also appends the loaded cases
			// and redraws.
			if (TextUtils.equals(NO_HEALTH_RECORD, result)) {
				mHasRecord.setVisibility(View.GONE);
				mNoRecord.setVisibility(View.VISIBLE);
			} else if (TextUtils.equals(HAS_HEALTH_RECORD, result)) {
				mHasRecord.setVisibility(View.VISIBLE);
				mNoRecord.setVisibility(View.GONE);
				for (HealthRecordBean.HealthCase healthCase : loadedCases) {
					mHealthbean.caseSet.add(healthCase);
				}
				updateUI();

			}
		}
	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int position) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Only scrolling is used: the page index and offset move the indicator along with the
			// swipe.
			mSvpIndicator.scroll(arg0, arg1);
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * 定义适配器
	 */
	public class MyPagerAdapter extends PagerAdapter {
		/**
		 * Holds the fixed page list; each page view serves as its own key object.
		 */
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;// 参数是页卡列表
		}

		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mListViews.get(arg1));
		}

		public int getCount() {
			return mListViews.size();// 返回页卡的数量
		}

		public Object instantiateItem(View arg0, int arg1) {
			// The pager has two pages, so the position is 0 or 1, the view is always added, and %
			// 3 leaves the index unchanged.
			if (arg1 < 3) {
				((ViewPager) arg0).addView(mListViews.get(arg1 % 3), 0);// 添加页卡
			}
			return mListViews.get(arg1 % 3);// 返回页卡
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison is enough because instantiateItem returns the page view itself.
			return arg0 == (arg1);
		}
	}
}
