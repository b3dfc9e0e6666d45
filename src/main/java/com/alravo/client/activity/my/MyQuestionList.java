/*
 * Shows the user's questions on a two-page ViewPager, one page per title in titles, and every page
 * inflates the same layout. getListView points the shared fields lv, no_llyout and no_content at
 * one page's views and attaches the refresh, load-more and item-click listeners. Selecting a page
 * sets qstate to the page index and reloads from offset 0. Tapping a title in the indicator
 * selects that page through the callback, and pager scrolling moves the indicator. The
 * questionList task fetches 10 questions per request into the shared questions list, replacing it
 * or appending to it. It also completes the current page's list indicator.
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
import com.alravo.client.activity.question.QutstionDetails;
import com.alravo.client.adapter.QuestionAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Question;
import com.alravo.client.model.QuestionList;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionList extends BaseActivity {
	private ArrayList<View> listViews;
	private ViewPager mPager;
	private SimpleViewPagerIndicator lin_indicator;
	public int currentTab;
	private LinearLayout no_llyout;
	private TextView no_content;
	private RefreshListView lv;
	private Context context;
	/**
	 * Status sent with each request; it holds the selected page index as text, "0" for the first
	 * page.
	 */
	private String qstate="0";
	private QuestionAdapter questionAdapter;  
	/**
	 * Shared by both pages and shown only by the page that lv currently points at; replaced on
	 * each first-page load.
	 */
	private ArrayList<Question> questions=new ArrayList<Question>();
	private int start_num=0;
	private int count=0;
	private String[] titles = new String[] { "进行中", "已完结"};
	private boolean isLoadMore = false;
	private boolean isonRefresh = true;
	@Override
	protected void setContentView() {
		setContentView(R.layout.myquestionlist);
		context = this;

	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("我的问诊");
		mPager = (ViewPager) findViewById(R.id.vp);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		// One page view is inflated per title, so there are two pages.
		for (int i = 0; i < titles.length; i++) {
			listViews.add(mInflater.inflate(R.layout.my_post_bar_vp, null));
		}
		
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);
		// Tapping a title passes its index as PchatFlg. Setting that page fires onPageSelected,
		// which rebinds the list and reloads.
		lin_indicator.setTitles(titles,getResources().getColor(R.color.titie_bg), new ChatCallback() {

			@Override
			public void onCallback(String pChatValue, int PchatFlg) {
				mPager.setCurrentItem(PchatFlg);
			}
		});
	}

	public void goBack(View v){
		finish();
	}
	@Override
	protected void setOnClickListener() {

		
	}

	@Override
	protected void initdata() {
		// Binds the fields to the first page before fetching, so onPostExecute fills that page's
		// list.
		getListView(0);
		if(NetworkUtil.isNetwork(context)){
			new questionList().execute();
		}else{
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Called on start and on each page selection so that the task's results land in the page now
	 * shown. Listeners are attached again on every call.
	 */
	private void getListView(int position) {
		View view = listViews.get(position);
		no_llyout = (LinearLayout) view.findViewById(R.id.no_llyout);
		no_content = (TextView) view.findViewById(R.id.no_content);
		lv = (RefreshListView) view.findViewById(R.id.listview);
		lv.setDividerHeight(0);
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() 
		{
			@Override
			public void onRefresh()
			{
				isonRefresh = false;
				isLoadMore=false;
				start_num = 0;
				new questionList().execute();

			}
		});

		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				if(questions.size()>=count){
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}else{
					isLoadMore=true; 
					isonRefresh = false;
					start_num = questions.size();
					new questionList().execute();
				}
			}
		});
		
		

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// Position 0 is skipped and arg2-1 indexes questions, so list row positions are
				// one ahead of list indices.
				if(arg2>0){
				Intent intent=new Intent(context,QutstionDetails.class);
				intent.putExtra("question_id", questions.get(arg2-1).getQuestion_id());
				context.startActivity(intent);
				}
			}

		});

	}

	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mListViews.get(position));// 删除页卡
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return mListViews.size();// 返回页卡的数量
		}

		/**
		 * With two pages, position 0 adds and returns view 0, and position 1 adds and returns view
		 * 1. The returned view is the key that isViewFromObject compares.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			if (position < 2)
				((ViewPager) container).addView(mListViews.get(position % 4), 0);// 添加页卡
			return mListViews.get(position % 2);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity check works because instantiateItem returns the page view itself as the
			// key.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so restoreState has nothing to restore.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			getListView(arg0);
			currentTab=arg0;
			// isonRefresh is left as is, so a page switch after a finished load shows the progress
			// dialog.
			isLoadMore=false;
			start_num = 0;
			qstate=String.valueOf(arg0);
			new questionList().execute();
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			lin_indicator.scroll(arg0, arg1);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	
	public class questionList extends AsyncTask<String, Void, String>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isonRefresh){
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Sends the page's status, the offset, a page size of 10 and a fixed "2".
			return HttpPostDate.myquestionList(context, qstate,String.valueOf(start_num), "10","2");
		}

		@Override
		protected void onPostExecute(String result) {
			// Handled before parsing so the dialog closes or the flag resets even when the success
			// branch returns early.
			if(isonRefresh){
				closeDialog();
			}else{
				isonRefresh=true;
			}
			if(result!=null){
				QuestionList questionLists=JsonUtil.getQuestionList(result);
				// count and the response code come from Util after JsonUtil parses result;
				// parseInt throws if either is not numeric.
				count =  Integer.parseInt(Util.getCount());
				switch (Integer.parseInt(Util.run_number)) {
				case HttpResponseCode.SUCCESS:
					ArrayList<Question> questionList = questionLists.getQuestions();
					if(!isLoadMore){ 
						lv.onRefreshComplete();
						questions=new ArrayList<Question>();
						for(Question question:questionList){
							questions.add(question);
						}
						
						// With count 15 after a first page of 10, load-more is turned on; with
						// count 10 it stays off.
						if(questions.size()>=count){
							lv.setCanLoadMore(false);
						}else{
							lv.setCanLoadMore(true);
						}
						
						if (questionList.size() == 0)
						{
							no_content.setText("暂时没有记录哦!");
							no_llyout.setVisibility(View.VISIBLE);
						} else
						{
							no_llyout.setVisibility(View.GONE);
						}
						
						questionAdapter=new QuestionAdapter(context,questions,"MyQuestionList");
						lv.setAdapter(questionAdapter);
					}else{
						lv.onLoadMoreComplete();
						for(Question question:questionList){
							questions.add(question);
						}
						questionAdapter.notifyDataSetChanged();
					}
					// Returns so the toast and the indicator completion below are skipped, since
					// the success path already completed the indicator.
					return;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					break;
				}
				// Reached for LOGIN_CODE and any other non-success code; the message is cleared
				// after it is shown.
				Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
				Util.setRun_mess("");
			}
			// For a null result or a non-success code, ends whichever indicator the request
			// started.
			if(isLoadMore){
				lv.onLoadMoreComplete();
			}else{
				lv.onRefreshComplete();
			}
		}
	}

}
