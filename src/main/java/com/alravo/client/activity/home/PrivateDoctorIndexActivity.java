/*
 * Family-doctor screen that lists the service packages in a RefreshListView, with an advert banner
 * in the list header. initdata binds the adapter to the shared personals list and, when the
 * network is available, starts PersonalIndexDataTask. That task posts the public parameters to the
 * package-list endpoint, parses the reply into personalIndex, appends its packages, builds the
 * banner through addData and refreshes the rows. Tapping a row opens PrivateDoctorServerActivity,
 * and tapping a banner page opens a target chosen by the advert type. The activity registers with
 * SunActivityManager when it is created and unregisters in goBack and onBackPressed.
 */
package com.alravo.client.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.discover.InformationDetailActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.school.SchoolDetails;
import com.alravo.client.adapter.PersonalIndexAdapter;
import com.alravo.client.http.HttpConstants;
import com.alravo.client.http.SunHttpHelper;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.Adv;
import com.alravo.client.model.Personal;
import com.alravo.client.model.PersonalIndex;
import com.alravo.client.utils.NameValuePairUtil;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.MyViewPager;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.SunActivityManager;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭医生
 * 
 */
public class PrivateDoctorIndexActivity extends BaseActivity {
	private ImageView img_right;
	public Activity homeActivity;
	private RefreshListView mLvBrowse;
	private PersonalIndexAdapter mIndexAdapter;
	private PersonalIndex personalIndex;
	/**
	 * The adapter holds this same list, so appending to it and calling notifyDataSetChanged
	 * refreshes the rows without building a new adapter.
	 */
	private ArrayList<Personal> personals=new ArrayList<Personal>();
	private MyViewPager myViewPager;

	@Override
	protected void setContentView() {
		setContentView(R.layout.privatetop);
		SunActivityManager.getAppManager().addActivity(this);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("家庭医生");
		myViewPager=(MyViewPager) findViewById(R.id.myviewpager);
		mLvBrowse = (RefreshListView) findViewById(R.id.new_news_listview);
		// Load-more is off, so only the one package-list request is made.
		mLvBrowse.setCanLoadMore(false);
		View mHeaderView = LayoutInflater.from(this).inflate(
				R.layout.privatedoctorindex, null);
		mLvBrowse.addHeaderView(mHeaderView);
		// This replaces the lookup made earlier, so that addData drives the pager inside the list
		// header.
		myViewPager=(MyViewPager) mHeaderView.findViewById(R.id.myviewpager);
	}

	@Override
	protected void setOnClickListener() {
		mLvBrowse.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The first two rows are list headers
				if(position>1){
					Intent intent = new Intent(context,
							PrivateDoctorServerActivity.class);
					// Rows are shifted by two, so position 2 maps to personals.get(0) and position
					// 5 maps to personals.get(3).
					intent.putExtra("id", personals.get(position-2).getId());
					intent.putExtra("pDoctorName", personals.get(position-2).getpDoctorName());
					startActivity(intent);
				}
			}
			
		});
	}

	@Override
	protected void initdata() {
		mIndexAdapter=new PersonalIndexAdapter(context, personals);
		mLvBrowse.setAdapter(mIndexAdapter);
		// Without a network, no request is made and the list stays empty.
		if (NetworkUtil.isNetwork(context)) {
			new PersonalIndexDataTask().execute();

		} else {
			alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);
		}
	}

	public void goBack(View v) {
		// This undoes the addActivity call in setContentView before the screen closes.
		SunActivityManager.getAppManager().finishActivity(
				PrivateDoctorIndexActivity.this);
		finish();
	}
	

	@Override
	public void onBackPressed() {
		SunActivityManager.getAppManager().finishActivity(
				PrivateDoctorIndexActivity.this);
		super.onBackPressed();
	}

	/**
	 * Any message delivered here rebuilds the banner, on the thread whose looper this Handler was
	 * created with.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			addData();
		};
	};

	/**
	 * Collects the photo of every advert, in order, and hands the list to the banner pager
	 * together with a click callback. Nothing happens when personalIndex or its advert list is
	 * null or empty.
	 */
	public void addData() {
		ArrayList<String> uris = new ArrayList<String>();
		if (personalIndex != null) {
			if (personalIndex.getAdvs() != null) {
				if (personalIndex.getAdvs() != null
						&& personalIndex.getAdvs().size() > 0) {
					for (Adv adv : personalIndex.getAdvs())
						uris.add(adv.getAdv_photo());
					myViewPager.initData(
							uris, true,R.drawable.point1,R.drawable.point2, 5000,
							new ChatCallback() {

								@Override
								public void onCallback(String pChatValue,int PchatFlg) {
									// The callback value is parsed as a position in getAdvs(),
									// which then supplies that advert's type and URL.
									int index = Integer.parseInt(pChatValue);
									if (NetworkUtil.isNetwork(context)) {
										if (personalIndex != null
												&& personalIndex.getAdvs() != null
												&& personalIndex.getAdvs()
														.get(index) != null) {
											if (!TextUtils.isEmpty(personalIndex.getAdvs().get(index).getAdv_type())){
												// Type 0 opens a web page with the URL and the
												// advert name as its title. Type 2 opens an
												// information detail with adv_url as the id. Type 4
												// opens a school detail with adv_url as
												// classroom_id. Any other type does nothing, and an
												// empty type is skipped before parsing.
												switch (Integer
														.parseInt(personalIndex.getAdvs().get(index).getAdv_type())) {
												case 0:
													Intent intent = new Intent(context,
															WebViewActivity.class);
													String url = personalIndex.getAdvs().get(index).getAdv_url();
													// A URL without "http:" or "https:" is treated as a
													// path on HOST_URL. For example, "/a.html" becomes
													// HOST_URL + "/a.html".
													if (!url.contains("http:") && !url.contains("https:")){
														url = HttpConstants.HOST_URL + url;
													}
													intent.putExtra("url",url);
													intent.putExtra("title", personalIndex.getAdvs().get(index).getAdv_name());
													context.startActivity(intent);
													break;

												case 2:
													Intent intent2 = new Intent(context,
															InformationDetailActivity.class);
													intent2.putExtra("id",
															personalIndex.getAdvs().get(index).getAdv_url());
													startActivity(intent2);
													break;
												case 4:
													Intent intent4 = new Intent(
															context,
															SchoolDetails.class);
													intent4.putExtra("classroom_id",
															personalIndex.getAdvs().get(index).getAdv_url());
													context.startActivity(intent4);
													break;
												default:
													break;
												}
											}
										}

									} else {
										// When offline, a banner tap shows only this toast and
										// opens nothing.
										Toast.makeText(
												context,
												"请连接网络", Toast.LENGTH_LONG)
												.show();
									}
								}
							});
				}
			}
		}
	}
	
	/**
	 * 请求家庭医生套餐列表
	 */
	class PersonalIndexDataTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			ArrayList<NameValuePair> list = NameValuePairUtil
					.getPublicParams(context);
			// A null reply is turned into an error toast in onPostExecute.
			return SunHttpHelper.JavaPostFileByHttp(HttpConstants.HOST_URL
					+ "/api/doctor/family/v1/package/list", list);
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed first, so it disappears on success and on failure alike.
			closeDialog();
			if (result == null) {
				alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
			} else {
				try {
					JSONObject resultObj = new JSONObject(result);
					// Only a reply that passes isNetSuccess updates the data. Otherwise the list
					// and banner are left unchanged.
					if (NetworkUtil.isNetSuccess(context, resultObj)) {
						personalIndex=JavaHttpJsonUtile.getPersonalIndex(result);
						// Packages are appended to the list the adapter already shows, then
						// addData builds the banner before the rows are redrawn.
						personals.addAll(personalIndex.getPersonals());
						addData();
						mIndexAdapter.notifyDataSetChanged();
					}

				} catch (JSONException e) {

					// A parse failure is logged and reported; the list and banner stay as they were.
					e.printStackTrace();
					alertToast(Util.getString(R.string.err_net_tip), Toast.LENGTH_SHORT);
				}
			}
		}
	}
}
