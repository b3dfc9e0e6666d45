/*
 * Shows the user's clinic visit orders in two swipeable tabs, in progress and finished, each a
 * pull-to-refresh list that loads from the server in pages of 10. Selecting a page rebinds the
 * shared list, empty-state views and listeners to that page, switches the endpoint path and a
 * global type flag, then runs visitList. visitList fetches page start_num in the background and,
 * on the UI thread, either replaces the orders and adapter (refresh) or appends to them (load
 * more). The fields isLoadMore, start_num, url, orders and count are shared by the listeners and
 * the task, so each fetch uses whatever they hold when it runs.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.clinic.EndActivity;
import com.alravo.client.adapter.ClinicMyVisitAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicOrderModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.common.utils.SunActivityManager;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.view.RefreshListView.OnLoadMoreListener;
import com.alravo.client.view.RefreshListView.OnRefreshListener;
import com.alravo.client.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyClinicActivity extends BaseActivity{
	private Context context;
	private ViewPager mPager;
	private ArrayList<View> listViews;
	private ClinicMyVisitAdapter adapter;
	/**
	 * Total record count taken from Util after each response; load-more compares orders.size()
	 * against it.
	 */
	private int count = 0;
	private LinearLayout title_right_tv_lin;
	private TextView title_right_tv;
	private SimpleViewPagerIndicator lin_indicator;
	/**
	 * One tab per entry: initView inflates one page per title, and the indicator hands back the
	 * tapped index.
	 */
	private String []titles = { "进行中","已完结"};
	private boolean isLoadMore = false;
	/**
	 * One-based page number sent to the server; raised before a load-more and lowered again by
	 * endLoading if that load fails.
	 */
	protected int start_num = 1;
	/**
	 * Endpoint path for the current tab, switched by onPageSelected between the in-progress and
	 * finished paths.
	 */
	private String url="visit/v1/appointment/ing";
	/**
	 * Rows behind the bound list: rebuilt on refresh, appended to on load-more.
	 */
	private ArrayList<ClinicOrderModel> orders;
	private RefreshListView lv;
	private TextView no_content;
	private LinearLayout no_llyout;
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_clinic_my);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("诊室服务");
		title_right_tv_lin = (LinearLayout) findViewById(R.id.title_right_tv_lin);
		title_right_tv_lin.setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setVisibility(View.VISIBLE);
		title_right_tv.setText("我的关注");
		
		
		mPager = (ViewPager) findViewById(R.id.vp);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		for (int i = 0; i < titles.length; i++) {
			listViews.add(mInflater.inflate(R.layout.my_post_bar_vp_nodiver,null));
		}
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);
		lin_indicator.setTitles(titles, getResources().getColor(R.color.titie_bg), new ChatCallback() {

			@Override
			public void onCallback(String chatValue, int chatFlag) {
				mPager.setCurrentItem(chatFlag);
			}
		});
	}
	
	@Override
	protected void initdata() {
		SunActivityManager.getAppManager().addActivity(this);
		// Type "1" marks the in-progress tab; the item click reads it to decide which screen an
		// order opens.
		Util.setType("1");
		getListView(0);
	}

	@Override
	protected void setOnClickListener() {

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 100 resets to page 1 and reloads the list.
		if(resultCode == 100){
		isLoadMore= false;
		start_num = 1;
		new visitList().execute();
		}
	}
	
	public void goBack(View v){
		finish();
	}
	
	public void goRight(View v){
		startActivity(new Intent(context, MyFocusedDoctorListActivity.class));
	}
	
	/**
	 * Points the shared lv, no_llyout and no_content fields at the page at position and attaches
	 * its listeners, so later fetch results land in that page's list.
	 */
	private void getListView(int position){
		View view = listViews.get(position);
		no_llyout = (LinearLayout) view.findViewById(R.id.no_llyout);
		no_content = (TextView) view.findViewById(R.id.no_content);
		lv = (RefreshListView)view.findViewById(R.id.listview);
		lv.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				isLoadMore = false;
				start_num = 1;
				new visitList().execute();
			}
		});
		lv.setOnLoadListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// More is requested only while fewer rows are loaded than count; e.g. count 25
				// with 20 loaded moves start_num from 2 to 3.
				if(orders.size()<count){
					isLoadMore = true;
					start_num+=1;
					new visitList().execute();
				}else{
					lv.setCanLoadMore(false);
					alertToast("无更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// List positions are offset by one, so arg2 1 maps to orders index 0. Status "3"
				// on the in-progress tab opens EndActivity with the whole order; every other case
				// opens ClinicStatusDetailActivity with only the id.
				if(orders.get(arg2-1).getStatus().equals("3")&&Util.getType().equals("1")){
					Intent intent = new Intent(context,EndActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("order", orders.get(arg2-1));
					mBundle.putString("id", orders.get(arg2-1).getVisitInstanceId());
					mBundle.putString("flag", "finish");
					intent.putExtras(mBundle);
					((MyClinicActivity)context).startActivity(intent);
				}else{
				Intent intent = new Intent(context,ClinicStatusDetailActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("id", orders.get(arg2-1).getVisitInstanceId());
				mBundle.putString("flag", "other");
				intent.putExtras(mBundle);
				((MyClinicActivity)context).startActivity(intent);
				}
			}
		});
	}
	
	
  @Override
protected void onResume() {
	super.onResume();
	// Each resume reloads page 1 when a network is available, so coming back from a detail screen
	// refreshes the list.
	if( NetworkUtil.isNetwork(context))
	{
		isLoadMore = false;
		start_num = 1;
		new visitList().execute();
	}else{
		Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
	}
}

@Override
protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
	// Refetches with the current isLoadMore and start_num, without resetting them.
	new visitList().execute();
}
  
	/**
	 * Undoes the page increment of a failed load-more, so the next attempt asks for the same page,
	 * and stops whichever spinner is running.
	 */
	private void endLoading(){
		if(isLoadMore){
			start_num-=1;
			lv.onLoadMoreComplete();
		}else{
			lv.onRefreshComplete();
		}
	}
  
  public class visitList extends AsyncTask<String, Void, String>{

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showProgressDialog();
	}
	@Override
	protected String doInBackground(String... params) {
		// Page size is fixed at 10, and the page number is sent as a string.
		return JavaHttpPostDate.appointment(context, url,""+start_num,"10");
	}

	@Override
	protected void onPostExecute(String result) {
		if(result!=null){
		ArrayList<ClinicOrderModel> data = JavaHttpJsonUtile.getOrderList(result);
		// The total count and the status code are read from Util after parsing, not from result
		// itself.
		count = Integer.parseInt(Util.getCount());
		switch(Integer.parseInt(Util.getRun_number())){
		case HttpResponseCode.SUCCESS:
			if(!isLoadMore){
				orders = new ArrayList<ClinicOrderModel>();
				for(ClinicOrderModel clinicOrderModel: data){
					orders.add(clinicOrderModel);
				}
				// If the first page already holds count rows, load-more is turned off; e.g. count
				// 7 with 7 rows returned.
				if(data.size()>=count){
					lv.setCanLoadMore(false);
				}else{
					lv.setCanLoadMore(true);
				}
				if(data.size()==0){
					no_content.setText("暂时没有记录哦!");
					no_llyout.setVisibility(View.VISIBLE);
				}else{
					no_llyout.setVisibility(View.GONE);
				}
				// A new adapter is made on each refresh, over the same orders list that load-more
				// later appends to.
				adapter = new ClinicMyVisitAdapter(context, orders);
				lv.setAdapter(adapter);
				lv.onRefreshComplete();
			}else{
				for(ClinicOrderModel clinicOrderModel: data){
					orders.add(clinicOrderModel);
				}
				adapter.notifyDataSetChanged();
				lv.onLoadMoreComplete();
			}
			break;
		// The login-expired code is handed to UserUtil.userPastDue, and then the spinner is
		// stopped.
		case HttpResponseCode.LOGIN_CODE:
			UserUtil.userPastDue(context);
			endLoading();
			break;
		default:
			// The server message is cleared after it is shown, so a later failure won't repeat it.
			alertToast(Util.getRun_mess(),Toast.LENGTH_SHORT);
			Util.setRun_mess("");
			endLoading();
			break;
		}
		}else{
			// A null result ends loading without touching the list.
			endLoading();
		}
		// Runs on every path, pairing with the dialog shown in onPreExecute.
		closeDialog();
	}
  }
  
  
	/**
	 * Serves the inflated page views directly; each view is its own key object, which is why
	 * isViewFromObject compares identity.
	 */
	public class MyPagerAdapter extends PagerAdapter {

		public List<View> mListViews;
		
		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}
		
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mListViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {
		
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// With two titles every position is below 4, so the view is attached and returned as
			// its own key.
			if(arg1<4)
				((ViewPager) arg0).addView(mListViews.get(arg1%4), 0);
			return mListViews.get(arg1%4);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved, so restoreState has nothing to restore.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
	
		}
	}
	
	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			// The page is rebound before the fetch, so its results fill the newly selected list.
			getListView(arg0);
			switch(arg0){
			case 0:
				Util.setType("1");
				url="visit/v1/appointment/ing";
				break;
			case 1:
				Util.setType("2");
				url="visit/v1/appointment/finished";
				break;
			}
			
			isLoadMore= false;
			start_num = 1;
			new visitList().execute();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Moves the indicator with the drag offset while swiping.
			lin_indicator.scroll(position, positionOffset);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
}
