/*
 * Shows the user's coupons on a three-page ViewPager and, when opened with from set to "pay" or
 * "service", lets the user pick one from the first page and return it to the caller. onResume
 * starts CouponGroup, which fetches group counts, builds the tab titles, creates the pager once,
 * binds the current page's list and then chains a CouponList request. Swiping or tapping a tab
 * goes through onPageSelected, which rewrites url and type and fires a new CouponList. The tasks
 * share the url, couponlist and lv fields and the process-wide Util type flag, and lv must be
 * bound by getListView before a CouponList result arrives.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.adapter.CouponAdapter;
import com.alravo.client.http.HttpConstants;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.Coupon;
import com.alravo.client.model.CouponBean;
import com.alravo.client.model.GroupModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity{
	/**
	 * Static, so the value set by onPageSelected outlives this activity instance; goBack puts it
	 * back to "1" before finishing.
	 */
	public static String type = "1";/**1：可用，2：已用，3：过期*/
	private Context context;
	private TextView tv_title_name;
	private TextView title_right_tv;
	/*viewpager*/
	private SimpleViewPagerIndicator lin_indicator;
	private ViewPager mPager;//页卡内容
	private LayoutInflater mInflater;
	private ArrayList<View> listViews; //各页卡的视图
	private int count = 0;
	/**
	 * Blank placeholders are kept unless the group response has exactly three groups; the array
	 * length also fixes how many pages are inflated.
	 */
	private String[] titles = new String[] { "   ", "   ", "   " };
	
	protected int start_num = 1;
	
	/*chat*/
	private ListView lv;
	private LinearLayout no_llyout;
	private TextView no_content;
	/*parames*/
	private String url = "coupon/v1/available/list";
	/**
	 * Replaced wholesale by every CouponList result, and the item-click handler indexes it by list
	 * position.
	 */
	private ArrayList<CouponBean> couponlist = new ArrayList<CouponBean>();/**卡劵列表*/
	private ArrayList<GroupModel> grouplist = new ArrayList<GroupModel>();/**分组标题*/
	private CouponAdapter adapter;
	/*ex*/
	private String from = "";
	/**
	 * Null when the intent has no "orderNo" extra; it is passed unchanged to every coupon request.
	 */
	private String orderNo = "";
	
	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.mycollectlist);
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("抵用券");
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("使用说明");
		/*viewpager*/
		lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);
		// The callback's int argument is the tapped tab index; moving the pager fires
		// onPageSelected and so a reload. Taps before the first group result are dropped because
		// mPager is still null.
		lin_indicator.setTitles(titles, getResources().getColor(R.color.transparent), new ChatCallback() {
			@Override
			public void onCallback(String pChatValue, int PchatFlg) {
				if (mPager != null) {
					mPager.setCurrentItem(PchatFlg);//viewpager的切换事件
				}
			}
		});
	}

	@Override
	protected void initdata() {
		ClientApplication.getInstance().setMyRefresh(true);
		from = this.getIntent().getStringExtra("from");
		// from is normalised to "" so the later from.equals(...) calls never meet null.
		if(TextUtils.isEmpty(from)){
			from = "";
		}
		orderNo = this.getIntent().getStringExtra("orderNo");
	}

	@Override
	protected void setOnClickListener() {

	}

	/**
	 * @Description 获取对应的ListView
	 */
	private void getListView(int flag) {
		// 获取新的View
		View view = listViews.get(flag);
		// Repoints the shared view fields at the chosen page, so the next CouponList result fills
		// that page's list.
		no_llyout = (LinearLayout) view.findViewById(R.id.no_llyout);
		no_content = (TextView) view.findViewById(R.id.no_content);
		lv = (ListView) view.findViewById(R.id.listview);
		// Picking a coupon is only wired up on the available page (0) when from is pay or service.
		// Util.getType() is read before onPageSelected updates it, so the check sees the value left
		// by onResume or by the last CouponList result.
		if((from.equals("pay") || from.equals("service")) && Util.getType().equals("0") && flag == 0){
			// The listener is only ever added, never cleared, so once set on the first page's
			// ListView it stays for the life of the view.
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
					Intent intent = new Intent();
					// arg2 is the clicked row, which lines up with couponlist because the adapter
					// on lv was built from that same list.
					CouponBean bean = couponlist.get(arg2);
					intent.putExtra("couponbean", bean);
					// Returns result code 2 with the chosen CouponBean under the "couponbean"
					// extra, then closes.
					MyCouponActivity.this.setResult(2, intent);
					MyCouponActivity.this.finish();
				}
			});
		}
	}

	public void goBack(View v) {
		type = "1";
		MyCouponActivity.this.finish();
	}
	
	public void goRight(View v) {
		Intent intent = new Intent(context,WebViewActivity.class);
		// The help page address is HttpConstants.HOST_URL followed by the path held in
		// Util.getFrom().
		intent.putExtra("url", HttpConstants.HOST_URL + Util.getFrom());	
		intent.putExtra("title", "使用说明");
		context.startActivity(intent);
	}

	/**
	 * 
	 * @Description ViewPager 适配器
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
			// There are three views, so positions 0 to 2 pass this check; the modulo keeps the
			// lookup inside listViews.
			if (arg1 < titles.length)
				((ViewPager) arg0).addView(mListViews.get(arg1% titles.length), 0);
			return mListViews.get(arg1% titles.length);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's object is its own view, so identity comparison is enough.
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved, and restoreState ignores its input, so pages are rebuilt from
			// listViews.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * 
	 * @Description viewpager的滑动监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			// Runs before Util.setType below, so getListView still sees the older flag value.
			getListView(arg0);
			// The flag becomes the page index as a string, for example page 2 gives "2".
			Util.setType(arg0 + "");
			switch (arg0) {
			case 0:
				type = "1";
				// Example: from "service" on page 0 loads the personal available list; page 2 sets
				// type "3" and the expired list.
				if(from.equals("service")){
					url = "coupon/v1/personal/available/list";
				}else{
					url = "coupon/v1/available/list";
				}
				break;
			case 1:
				type = "2";
				url = "coupon/v1/used/list";
				break;
			case 2:
				type = "3";
				url = "coupon/v1/expired/list";
				break;
			default:
				break;
			}
			start_num = 1;
			// Every page change triggers a fresh request for the newly selected page.
			new CouponList().execute();
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			lin_indicator.scroll(arg0, arg1);
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting the flag to "0" lets the first-page pick check in getListView pass again after
		// the activity returns to the foreground.
		Util.setType("0");
		if (NetworkUtil.isNetwork(context)) {
			// On the first resume mPager is null, so service callers start on the personal list;
			// later resumes only switch url when the first page is showing.
			if("service".equals(from) && (mPager == null || mPager.getCurrentItem() == 0)){
				url = "coupon/v1/personal/available/list";
			}
			// Groups and the current list are refetched on every resume.
			new CouponGroup().execute();
		} else {
			// Offline, nothing is requested and the previous page contents remain.
			alertToast("请连接网络", Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * 分组
	 */
	public class CouponGroup extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			// The group request always uses an available-list endpoint, whatever page is showing.
			if(from.equals("service")){
				result = JavaHttpPostDate.couponList(context,orderNo,"coupon/v1/personal/available/list");
			}else{
				result = JavaHttpPostDate.couponList(context,orderNo,"coupon/v1/available/list");
			}
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeDialog();
			if (result != null) {
				Coupon coupon = JavaHttpJsonUtile.getCouponGroup(result);
				// The status code is read from Util after parsing; Integer.parseInt throws if it
				// is not numeric.
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					if(grouplist.size() != 0){
						grouplist.clear();
					}
					grouplist = coupon.getGroup();
					// Each title is the group text plus its count in brackets, for example a count
					// of 5 gives "...(5)".
					if(grouplist.size() == 3){
						String one = grouplist.get(0).getEvaluateContent() + "("+grouplist.get(0).getCnt()+")";
						String two = grouplist.get(1).getEvaluateContent() + "("+grouplist.get(1).getCnt()+")";
						String three = grouplist.get(2).getEvaluateContent() + "("+grouplist.get(2).getCnt()+")";
						titles = new String[]{one,two,three};
					}
					
					// The pager, its three inflated pages and the listener are created once; later
					// resumes reuse them and only refresh titles and the list.
					if(mPager == null){
						mPager = (ViewPager) findViewById(R.id.vp);
						// 把需要滑动的页卡添加到容器中去
						listViews = new ArrayList<View>();
						mInflater = getLayoutInflater();
						for (int y = 0; y < titles.length; y++) {
							listViews.add(mInflater.inflate(R.layout.my_post_bar_vp_listview, null));
						}
						mPager.setAdapter(new MyPagerAdapter(listViews));
						mPager.setCurrentItem(0);
						// The listener is attached after setCurrentItem(0), so this initial
						// selection does not call onPageSelected; the load comes from the
						// CouponList started below.
						mPager.setOnPageChangeListener(new MyOnPageChangeListener());
					}
					
					// Binds the current page's list before loading, so the result lands on the
					// visible page.
					getListView(mPager.getCurrentItem());
					if(lin_indicator != null){
						lin_indicator.updateIndicatorData(titles, getResources().getColor(R.color.titie_bg));
					}
					new CouponList().execute();
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					// The message is cleared after showing so a later error without one does not
					// repeat it.
					Util.setRun_mess("");
					break;
				}
			}
		}
	}
	
	/**
	 * 获取卡劵列表
	 */
	public class CouponList extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = JavaHttpPostDate.couponList(context,orderNo,url);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeDialog();
			if (result != null) {
				// The flag becomes "1" for pay or service callers and "2" otherwise, and
				// getListView reads this value on the next page change.
				if(from.equals("pay") || from.equals("service")){
					Util.setType("1");
				}else{
					Util.setType("2");
				}
				// couponlist is replaced even when the status below is not success, though only
				// success sets a new adapter.
				couponlist = JavaHttpJsonUtile.getCouponList(result);
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					adapter = new CouponAdapter(context, couponlist);
					// The adapter goes to whichever ListView getListView bound last.
					lv.setAdapter(adapter);
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}
		}
	}
}
