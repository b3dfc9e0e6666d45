/*
 * Drives a side menu that shows the signed-in user's header (avatar, nickname, hospital and a
 * role-based baby birthday or due-date line) and sends menu taps to other screens. Most menu taps
 * first check UserUtil.islogin and either open the target activity or offer a login dialog;
 * settings opens without that check. User data arrives through the user_Info task. That task is
 * started from processLogic when the application's refresh flag is clear, from onResume when it is
 * set, and from onActivityResult for some request codes. Its result fills the userInfo and
 * user_name fields, which setUser_type and the binding click handler then read. The shop entry
 * runs the sunShop task, which opens CreditActivity only when a shop address is available.
 */
package com.alravo.client.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseFragment;
import com.alravo.client.ClientApplication;
import com.alravo.client.Constant;
import com.alravo.client.R;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.main.SettingActivity;
import com.alravo.client.activity.my.CreditActivity;
import com.alravo.client.activity.my.MyCollectActicity;
import com.alravo.client.activity.my.MyHospitalMessge;
import com.alravo.client.activity.my.MyQuestionList;
import com.alravo.client.activity.my.MySunValueActivity;
import com.alravo.client.activity.my.MyWalletActivity;
import com.alravo.client.activity.my.OauthRegistActivity;
import com.alravo.client.activity.tools.PopUpForChat;
import com.alravo.client.asynctask.UserPotoImageHttpTask;
import com.alravo.client.dao.BmiDao;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.User;
import com.alravo.client.model.UserInfo;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.umeng.analytics.MobclickAgent;

public class LeftFragment extends BaseFragment {

	private LinearLayout lin_my_collection;
	public static Activity schoolactivity;

	private FragmentActivity context;
	private DisplayImageOptions options;
	private LinearLayout user_lin;
	private ImageView mepage_layout_top_user_img;// 头像
	private TextView mepage_layout_top_username;// 昵称
	/**
	 * Replaced by the parsed response each time user_Info gets a non-null result; setUser_type
	 * reads its user.
	 */
	private UserInfo userInfo = new UserInfo();
	/**
	 * Set from the fetched user on a successful user_Info; the ll_01 handler treats an empty or
	 * still-null value as an unbound account and shows hintDialog.
	 */
	public String user_name;
	private LinearLayout lin_sun_shopping,lin_my_order, lin_questions_record, lin_we_remind,
			lin_participation, lin_setting;
	private TextView sunValue_tv, questionsRecord_tv, doctor_hospital_name,
			expter_info;
	private LinearLayout ll_01;
	private TextView ll_02;
	/**
	 * Gates the progress dialog in user_Info.onPreExecute; it starts true, so each user fetch
	 * shows the dialog, and onPostExecute closes it.
	 */
	private boolean isonRefresh = true;

	@Override
	protected View setConentView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
		// The host activity is kept here and used as the Context for every intent, toast,
		// preference read and task below.
		context = getActivity();
		// Inflated with attachToRoot false because the fragment machinery adds the returned view
		// to the container; initView then looks up its children in this stored view.
		view = inflater.inflate(R.layout.main_left_fragment, container, false);

		return view;

	}

	@Override
	protected void initView() {

		user_lin = (LinearLayout) view.findViewById(R.id.user_lin);
		mepage_layout_top_user_img = (ImageView) view
				.findViewById(R.id.mepage_layout_top_user_img);
		mepage_layout_top_username = (TextView) view
				.findViewById(R.id.mepage_layout_top_username);
		doctor_hospital_name = (TextView) view
				.findViewById(R.id.doctor_hospital_name);
		expter_info = (TextView) view.findViewById(R.id.expter_info);
		ll_01 = (LinearLayout) view.findViewById(R.id.ll_01);
		ll_02 = (TextView) view.findViewById(R.id.ll_02);
		// The login prompt starts hidden; processLogic and onResume switch it and user_lin
		// according to the login state.
		ll_02.setVisibility(View.GONE);

		sunValue_tv = (TextView) view.findViewById(R.id.sunValue_tv);
		questionsRecord_tv = (TextView) view
				.findViewById(R.id.questionsRecord_tv);
		lin_questions_record = (LinearLayout) view
				.findViewById(R.id.lin_questions_record);
		lin_participation = (LinearLayout) view
				.findViewById(R.id.lin_participation);
		lin_sun_shopping = (LinearLayout) view
				.findViewById(R.id.lin_sun_shopping);
		lin_my_order = (LinearLayout) view
				.findViewById(R.id.lin_my_order);
		lin_we_remind = (LinearLayout) view.findViewById(R.id.lin_we_remind);
		lin_my_collection = (LinearLayout) view
				.findViewById(R.id.lin_my_collection);
		lin_setting = (LinearLayout) view.findViewById(R.id.lin_setting);

		// The default user drawable stands in while loading, on failure and for an empty URI.
		// Images are cached in memory and on disc, and the fade-in has zero duration, so the
		// avatar appears at once.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.user)
				.showImageOnFail(R.drawable.user).imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.user).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(0)).imageScaleType(ImageScaleType.EXACTLY)
				.build();

	}

	@Override
	protected void setOnClickListener() {
		// 登录绑定
		ll_01.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Logged out opens login; logged in with a user name does nothing; logged in with
				// an empty user_name offers to bind the account. Before user_Info has finished,
				// user_name is still null, so a logged-in tap then also shows the binding dialog.
				if (!UserUtil.islogin(context)) {
					// 用户没有登录
					Intent intent = new Intent(context, LoginActivity.class);
					// MY_LOGIN has no case in onActivityResult. The logged-in views are
					// updated in onResume instead.
					startActivityForResult(intent,
							Constant.MY_LOGIN);
				} else {
					if (!TextUtils.isEmpty(user_name)) {

					} else {
						// 用户登录 未绑定
						hintDialog();
					}
				}
			}
		});

		sunValue_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same gate as the other menu entries: without login only the login dialog
				// appears, and confirming it leads to LoginActivity.
				if (!UserUtil.islogin(context)) {
					showLoginDialog(context);
				} else {
					Intent intent = new Intent(context,
							MySunValueActivity.class);
					startActivity(intent);
				}
			}
		});

		questionsRecord_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!UserUtil.islogin(context)) {
					showLoginDialog(context);
				} else {
					// This text view leads to MyWalletActivity; the question list is opened from
					// lin_questions_record below.
					Intent intent = new Intent(context, MyWalletActivity.class);
					startActivity(intent);
				}

			}
		});

		lin_questions_record.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!UserUtil.islogin(context)) {

					showLoginDialog(context);
				} else {
					Intent intent = new Intent(context, MyQuestionList.class);
					startActivity(intent);
				}

			}
		});
		lin_my_collection.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!UserUtil.islogin(context)) {
					showLoginDialog(context);
				} else {
					Intent intent = new Intent(context, MyCollectActicity.class);
					startActivity(intent);
				}

			}
		});

		lin_participation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!UserUtil.islogin(context)) {
					showLoginDialog(context);
				} else {
					Intent intent = new Intent(context, DoctorSchoolList.class);
					startActivity(intent);

				}
			}
		});

		lin_sun_shopping.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!UserUtil.islogin(context)) {
					showLoginDialog(context);
				} else {

				   // The shop address comes from the server, so offline only a toast is shown and
				   // neither the task nor its progress dialog starts.
				   if(NetworkUtil.isNetwork(context)){
					new sunShop().execute();
				   }else {
					   alertToast("请连接网络", Toast.LENGTH_LONG);
				   }

				}
			}
		});



		lin_we_remind.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!UserUtil.islogin(context)) {
					showLoginDialog(context);
				} else {
					Intent intent = new Intent(context, MyHospitalMessge.class);
					startActivity(intent);
				}
			}
		});

		lin_setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SettingActivity.class);
				// This request code lets onActivityResult refresh the views after a logout in
				// settings.
				startActivityForResult(intent, Constant.MY_SETTING);
			}
		});

	}

	@Override
	protected void processLogic() {
		new BmiDao(context);

		// onResume fetches when the application refresh flag is set; this branch covers the case
		// where it is clear.
		if (!ClientApplication.getInstance().getMyRefresh()) {

			if (NetworkUtil.isNetwork(context)) {

				// Logged out shows the login prompt ll_02 in place of user_lin and skips the
				// fetch; logged in shows user_lin and loads the profile.
				if (!UserUtil.islogin(context)) {
					ll_02.setVisibility(View.VISIBLE);
					user_lin.setVisibility(View.GONE);

				} else {

					ll_02.setVisibility(View.GONE);
					user_lin.setVisibility(View.VISIBLE);

					new user_Info().execute();
				}

			} else {
				Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
			}

		}

	}

	// 设置相关人员信息
	public void setUser_type() {
		// 判断当前用户是否登录
		if (!MyPreferences.getUser(context).getUser_key().equals("")) {
			// 判断用户是否已有宝宝
			if (userInfo.getUser().getUser_role_type().equals("3")) {
				// Runs only when a non-empty user key is stored. Role "3" shows the baby's
				// birthday, role "2" the due-date countdown below, and any other role clears the
				// line.
				doctor_hospital_name.setText("宝宝生日:"
						+ userInfo.getUser().getUser_baby_birthday());
			}
			// 判断用户是否是准妈妈
			else if (userInfo.getUser().getUser_role_type().equals("2")) {
				// The daysBetween result is negated, and values not above zero show as 0: a result
				// of -12 shows 12 days, while 0 or 5 shows 0 days.
				doctor_hospital_name
						.setText("距离预产期还有: "
								+ (-TimeUtil.daysBetween(userInfo.getUser()
										.getUser_duedate()) > 0 ? -TimeUtil
										.daysBetween(userInfo.getUser()
												.getUser_duedate())
										: 0) + " 天");
			}

			else {
				doctor_hospital_name.setText("");
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// With the refresh flag set, each resume refetches the profile when online, after
		// Util.setResumeTableActivity(true) is set.
		if (ClientApplication.getInstance().getMyRefresh()) {
			if (NetworkUtil.isNetwork(context)) {
				Util.setResumeTableActivity(true);
				new user_Info().execute();

			} else {
				Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
			}
		}
		// Visibility is reapplied on every resume, so a login or logout done elsewhere shows here
		// even without a result callback. A logged-out header also resets the avatar to the
		// empty-URI placeholder.
		if (!UserUtil.islogin(context)) {
			ll_02.setVisibility(View.VISIBLE);
			user_lin.setVisibility(View.GONE);
			ClientApplication.imageLoader.displayImage(
					"",
					mepage_layout_top_user_img, options);
		} else {
			ll_02.setVisibility(View.GONE);
			user_lin.setVisibility(View.VISIBLE);
		}
		// Reports the resume to the Umeng analytics agent with the host activity.
		MobclickAgent.onResume(context);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			// Request codes 0 and 1 reload the profile only when the returning activity set a
			// result Intent; a null data means no refetch.
			case 0:

				if (data != null) {
					new user_Info().execute();
				}

				break;

			case 1:
				if (data != null) {

					new user_Info().execute();
				}

				break;

			// Only a logged-out return from settings changes the header: ll_02 shows, user_lin is
			// hidden and the avatar goes back to the placeholder. A return while still logged in
			// leaves the views as they were.
			case Constant.MY_SETTING:
				// 退出登录
				if (!UserUtil.islogin(context)) {

					if (!UserUtil.islogin(context)) {
						ll_02.setVisibility(View.VISIBLE);
						user_lin.setVisibility(View.GONE);
					} else {

						ll_02.setVisibility(View.GONE);
						user_lin.setVisibility(View.VISIBLE);
					}
					user_lin.setVisibility(View.GONE);

					ClientApplication.imageLoader.displayImage(
							"",
							mepage_layout_top_user_img, options);

				}

				break;

			default:
				break;
		}

	}

	/**
	 * Shows a two-button confirm dialog whose choice PopUpForChat reports as PchatFlg. Flag 1
	 * starts LoginActivity with MY_LOGIN, and any other flag does nothing here.
	 */
	protected void showLoginDialog(final Context context) {

		// confirm dialog
		PopUpForChat.showpopUpDialog(context, "提示", "请先登录", "取消", "确定",
				new ChatCallback() {

					@Override
					public void onCallback(String pChatValue, int PchatFlg) {
						switch (PchatFlg) {
							case 1:// 确定：去登录
								Intent intent = new Intent(context,
										LoginActivity.class);
								startActivityForResult(intent,
										Constant.MY_LOGIN);
								break;
							default:
								break;
						}
					}
				});

	}

	/**
	 * 是否完成绑定的提示对话框
	 */
	private void hintDialog() {
		// The dialog is shown before its window content is set, because AlertDialog installs its
		// own layout when first shown. Setting dialog_my_hint afterwards replaces that layout, and
		// the child views are then found in this window.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_my_hint);
		TextView tv_binding = (TextView) window.findViewById(R.id.tv_binding);
		TextView tv_next = (TextView) window.findViewById(R.id.tv_next);
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		tv_binding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// OauthRegistActivity receives the extra class=MyActivity, and the dialog is
				// cancelled after the launch.
				Intent intent = new Intent(context, OauthRegistActivity.class);
				intent.putExtra("class", "MyActivity");
				startActivity(intent);
				dialog.cancel();
			}
		});
		tv_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.cancel();
			}
		});
	}


	/**
	 * Fetches the shop link data in the background behind a progress dialog, then opens the shop
	 * page or reports that it is not ready. closeDialog runs on every outcome, including a null
	 * response.
	 */
	public class sunShop extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {

			return HttpPostDate.getSunShopUrl(context);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				String state = JsonUtil.getSunShopUrl(result);
				// The status from JsonUtil.getSunShopUrl is parsed as an integer. SUCCESS opens
				// the shop, LOGIN_CODE hands off to UserUtil.userPastDue, and other codes only
				// close the dialog.
				switch (Integer.parseInt(state)) {
					case HttpResponseCode.SUCCESS:
						//跳转商城界面
						String url = Util.getShop_address();
                        // The address is read from Util after the response is handled; an empty
                        // address shows an under-construction toast instead of opening
                        // CreditActivity.
                        if(!TextUtils.isEmpty(url)){
							Intent intent = new Intent(context, CreditActivity.class);
							// CreditActivity receives the navigation bar and title colours as hex
							// strings, plus the shop URL.
							intent.putExtra("navColor", "#ff476a");
							intent.putExtra("titleColor", "#ffffff");
							intent.putExtra("url", url);
							startActivity(intent);
						}else {
							alertToast("正在建设中...",Toast.LENGTH_LONG);
						}

						break;

					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);

						break;
					default:
						break;
				}
			}
			closeDialog();
		}

	}





	/**
	 * Loads the current user's profile and, on success, fills the header and saves the user to
	 * preferences. A progress dialog spans the request when isonRefresh is true, and closeDialog
	 * runs whatever the outcome.
	 */
	public class user_Info extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh)
				showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {

			return HttpPostDate.user_Info(context, "");
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {

				// The parse result replaces userInfo, but the status switched on is read from
				// Util.getRun_number(), not from userInfo.
				userInfo = JsonUtil.getUserInfo(result);
				switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS:
						user_lin.setVisibility(View.VISIBLE);

						User user = userInfo.getUser();
						// The locally stored user key is copied onto the fetched user before
						// MyPreferences.setUser, so the saved record keeps the stored key whatever
						// the response held.
						user.setUser_key(MyPreferences.getUser(context)
								.getUser_key());
						user_name = user.getUser_name();
						MyPreferences.setUser(context, user);
						mepage_layout_top_username.setText(userInfo.getUser()
								.getNike_name());
						expter_info.setText(userInfo.getUser()
								.getHospital_name());
						// The photo URL is set as the image view's tag before the view is passed
						// to UserPotoImageHttpTask, which is given only the view.
						mepage_layout_top_user_img.setTag(userInfo.getUser()
								.getUser_photo());
						UserPotoImageHttpTask userPotoImageHttpTask = new UserPotoImageHttpTask(
								context);
						userPotoImageHttpTask
								.execute(mepage_layout_top_user_img);

						// setUser_type runs last, after userInfo and the stored user are both
						// current.
						setUser_type();
						break;
					case HttpResponseCode.LOGIN_CODE:
						// The expired-login case goes to UserUtil.userPastDue. The server message
						// is then shown and cleared, so a later toast does not repeat it.
						UserUtil.userPastDue(context);
						Toast.makeText(context, Util.getRun_mess(),
								Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					default:
						// Any other status shows and then clears the same message.
						Toast.makeText(context, Util.getRun_mess(),
								Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
				}
			}
			closeDialog();
		}
	}

}
