/*
 * Shows the user's followed doctors and followed hospitals as two ViewPager pages, each inflated
 * from the same layout with a RefreshListView and an empty-state block. Switching pages rebinds
 * the shared list fields through getListView, sets qstate and url, resets paging and starts an
 * IsFollowList task. Pull-to-refresh, load-more, onResume and onNewIntent start the same task. The
 * task posts the page number with a page size of 10, then either replaces or appends to doctors or
 * clinicdoctors depending on qstate and isLoadMore. Each task records qstate, isLoadMore and lv
 * when it is created, so a result that arrives after the tab or mode has changed is dropped.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.ClinicDetailsActivity;
import com.alravo.client.activity.clinic.ClinicDocListByHospitalActivity;
import com.alravo.client.adapter.HospitalListAdapter;
import com.alravo.client.adapter.MyDoctorAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.model.Doctor;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注医生列表
 * 
 */
public class MyFocusedDoctorListActivity extends BaseActivity {
	private Context context;
	private RefreshListView lv;
	private MyDoctorAdapter doctorAdapter;
	private LinearLayout no_llyout;
	private TextView no_content;
	private SimpleViewPagerIndicator lin_indicator;
	private ViewPager mPager;//页卡内容
	private ArrayList<View> listViews;//ViewPager 容器
	/**
	 * Current tab: 0 for doctors and 1 for hospitals. It picks the url, the parser and adapter in
	 * onPostExecute, the list compared in load-more, and the screen opened on a click.
	 */
	private int qstate = 0;
	/**
	 * 医生列表
	 */
	private ArrayList<Doctor> doctors;
	private ArrayList<ClinicDoctorModel> clinicdoctors;
	/** 下拉刷新加载*/
	private int start_num = 1, count = 0;
	/**
	 * The order must match qstate cases 0 and 1, and the length sets how many pages are inflated.
	 */
	private String[] titles = { "诊室医生", "诊室医院" };
	private HospitalListAdapter hospitaladapter;
	@Override
	protected void setContentView() {
		setContentView(R.layout.mydoctorlist);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("我的关注");

		mPager = (ViewPager) findViewById(R.id.vp);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		// Every page uses the same layout, so the ids looked up in getListView resolve within
		// whichever page view is passed.
		for(int i = 0;i<titles.length;i++){
			listViews.add(mInflater.inflate(R.layout.my_post_bar_vp_nodiver, null));
		}
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);
		// A tab tap only moves the pager, and the pager's onPageSelected then reloads the data.
		lin_indicator.setTitles(titles,getResources().getColor(R.color.titie_bg),new ChatCallback() {
			
			@Override
			public void onCallback(String pChatValue, int PchatFlg) {
				mPager.setCurrentItem(PchatFlg);
			}
		});
	}

	@Override
	protected void setOnClickListener() {
		
	}
	public void goBack(View v) {
		finish();
	}
	@Override
	protected void initdata() {
		// Must run before any IsFollowList is constructed, because the task copies lv into taskLv
		// in its field initializer.
		getListView(0);
		if(NetworkUtil.isNetwork(context)){
			new IsFollowList().execute();
		}else{
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Rebinds the shared lv, no_llyout and no_content fields to the given page and registers its
	 * listeners. The listeners read qstate when they fire, so they follow whichever tab is current
	 * at that moment.
	 */
	private void getListView(int position){
		View view = listViews.get(position);
		no_llyout = (LinearLayout) view.findViewById(R.id.no_llyout);
		no_content =  (TextView) view.findViewById(R.id.no_content);
		lv = (RefreshListView) view.findViewById(R.id.listview);
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing isonRefresh skips the progress dialog for this request, because the
				// list shows its own refresh state.
				isonRefresh=false;
				isLoadMore = false;
				start_num=1;
				new IsFollowList().execute();

			}
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// qstate picks which list's size is compared with count.
				if(qstate==0){
					// All items are loaded once the local list size reaches the server total. For
					// example, with count 25 this stops after the third page (10 + 10 + 5).
					if (doctors.size() < count) {
						isLoadMore = true;
						isonRefresh = false;
						start_num++;
						new IsFollowList().execute();

					} else {
						lv.setCanLoadMore(false);
						alertToast("无更多数据", Toast.LENGTH_SHORT);
					}
				}else{
					if (clinicdoctors.size() < count) {
						isLoadMore = true;
						isonRefresh = false;
						start_num++;
						new IsFollowList().execute();

					} else {
						lv.setCanLoadMore(false);
						alertToast("无更多数据", Toast.LENGTH_SHORT);
					}
				}
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (qstate) {
				case 0:
					// Click positions are offset by one from list indices, so position 1 opens
					// doctors.get(0).
					ClinicDetailsActivity.startForOrder(MyFocusedDoctorListActivity.this,doctors.get(position-1).getDoctor_id());
					break;
				case 1:
					Intent intent2 = new Intent(context, ClinicDocListByHospitalActivity.class);
					// The tapped hospital's id is passed under the key hospital_id.
					intent2.putExtra("hospital_id", clinicdoctors.get(position-1).getHospital_id());
					startActivity(intent2);
					break;
				default:
					break;
				}
			}
		});
	}
	/**
	 * True only while a load-more request is in flight, and it makes onPostExecute append to the
	 * list rather than replace it.
	 */
	private boolean isLoadMore = false;
	/**
	 * When true, the next task shows and then closes the progress dialog. Pull-to-refresh and
	 * load-more clear it, and onPostExecute sets it back to true.
	 */
	private boolean isonRefresh = true;
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 of the current tab, replacing its list. isonRefresh is left unchanged, so
		// a dialog shows if it is true.
		isLoadMore = false;
		start_num=1;
		new IsFollowList().execute();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Paging state is not reset here, so this request uses the current start_num and
		// isLoadMore.
		new IsFollowList().execute();
	}
	/**
	 * Endpoint for the current tab, swapped by onPageSelected and read by doInBackground on the
	 * worker thread.
	 */
	private String url = "attation/v1/vdoctor/list";
	/**
	 * 我的关注
	 */
	public class IsFollowList extends AsyncTask<String, Void, String> {
		/**
		 * These three snapshots let onPostExecute spot results that are stale for the current tab
		 * or mode, and still finish the indicator on the list that started the request.
		 */
		private final int taskState = qstate;
		private final boolean taskLoadMore = isLoadMore;
		private final RefreshListView taskLv = lv;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			// The page size is fixed at 10. Load-more stops only by comparing list size with
			// count, not by a short page.
			return JavaHttpPostDate.follow_list(context, start_num + "", "10",url);
		}

		@Override
		protected void onPostExecute(String result) {
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
			// A null result, or a change of tab or mode since this task was created, skips all
			// parsing and list updates.
			if (result != null && taskState == qstate && taskLoadMore == isLoadMore) {
				if(qstate==0){
					ArrayList<Doctor> doctors_tmp = JavaHttpJsonUtile.getDoctorList(result);
					// The status is read from Util.run_number after parsing. Integer.parseInt
					// throws if it is not numeric.
					switch (Integer.parseInt(Util.run_number)) {
					case HttpResponseCode.SUCCESS:
						count = Integer.parseInt(Util.getCount());
						
						if (!isLoadMore) {
							doctors = new ArrayList<Doctor>();
							for (Doctor doctor : doctors_tmp) {
								doctors.add(doctor);
							}
							// If the first page already holds count items, load-more is disabled.
							// For example, count 7 with 7 returned disables it, while count 25
							// with 10 returned enables it.
							if (doctors_tmp.size() >= count) {
								lv.setCanLoadMore(false);
							} else {
								lv.setCanLoadMore(true);
							}
							// An empty first page shows the empty-state block instead of the list.
							if (doctors_tmp.size()==0) {
								no_content.setText("暂时没有记录哦!");
								no_llyout.setVisibility(View.VISIBLE);
							}else{
								no_llyout.setVisibility(View.GONE);
							}
							// A refresh builds a new adapter on the fresh list. The append path
							// below reuses this adapter, so it must exist before any load-more.
							doctorAdapter = new MyDoctorAdapter(context, doctors,"3");
							lv.setAdapter(doctorAdapter);
							lv.onRefreshComplete();
						} else {
							for (Doctor doctor : doctors_tmp) {
								doctors.add(doctor);
							}
							doctorAdapter.notifyDataSetChanged();
							lv.onLoadMoreComplete();
						}
						break;
					case HttpResponseCode.LOGIN_CODE:
						// 过期
						UserUtil.userPastDue(context);
						break;
					case HttpResponseCode.BIND_PHONE:
						// 没绑定手机
						BindPhoneActivity.startActivity(context);
						break;
					default:
						// 失败原因
						Toast.makeText(context, Util.getRun_mess(),Toast.LENGTH_LONG).show();
						// Clears the shared message after it has been shown.
						Util.setRun_mess("");
						break;
					}
				}else if(qstate==1){
					ArrayList<ClinicDoctorModel> clinicDoctors_tmp = JavaHttpJsonUtile.getIsFollowHospitalList(result);
					switch (Integer.parseInt(Util.run_number)) {
					case HttpResponseCode.SUCCESS:
						count = Integer.parseInt(Util.getCount());
						
						if (!isLoadMore) {
							clinicdoctors = new ArrayList<ClinicDoctorModel>();
							for (ClinicDoctorModel doctor : clinicDoctors_tmp) {
								clinicdoctors.add(doctor);
							}
							if (clinicDoctors_tmp.size() >= count) {
								lv.setCanLoadMore(false);
							} else {
								lv.setCanLoadMore(true);
							}
							if (clinicDoctors_tmp.size()==0) {
								no_content.setText("暂时没有记录哦!");
								no_llyout.setVisibility(View.VISIBLE);
							}else{
								no_llyout.setVisibility(View.GONE);
							}
							hospitaladapter = new HospitalListAdapter(context, clinicdoctors);
							lv.setAdapter(hospitaladapter);
							lv.onRefreshComplete();
						} else {
							for (ClinicDoctorModel doctor : clinicDoctors_tmp) {
								clinicdoctors.add(doctor);
							}
							hospitaladapter.notifyDataSetChanged();
							lv.onLoadMoreComplete();
						}
						break;
					case HttpResponseCode.LOGIN_CODE:
						// 过期
						UserUtil.userPastDue(context);
						break;
					case HttpResponseCode.BIND_PHONE:
						// 没绑定手机
						BindPhoneActivity.startActivity(context);
						break;
					default:
						// 失败原因
						Toast.makeText(context, Util.getRun_mess(),Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
				}
				
			}
			// Runs even when the result was dropped, so the indicator stops on the page that
			// started this request.
			if (taskLoadMore) {
				taskLv.onLoadMoreComplete();
			} else {
				taskLv.onRefreshComplete();
			}
			closeDialog();
		}
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			// Rebinding must come before creating the task, because the task captures lv when it
			// is constructed.
			getListView(arg0);
			isLoadMore = false;
			start_num=1;
			switch (arg0) {
			case 0:	
				qstate = 0;
				url= "attation/v1/vdoctor/list";
				break;
			case 1:
				qstate = 1;
				url = "attation/v1/hospital/list";
				break;
			default:
				break;
			}
			new IsFollowList().execute();
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Keeps the tab indicator in step with the swipe offset.
			lin_indicator.scroll(arg0, arg1);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;
		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(mListViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			int index = position;
			// Only positions below titles.length are added to the pager. With two titles and two
			// views, the positions are just 0 and 1.
			if (index < titles.length) {
				((ViewPager) container).addView(mListViews.get(index% titles.length), 0);
			}
			return mListViews.get(index% titles.length);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so an identity comparison matches it.
			return view == (object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
}
