/*
 * Shows the user's collected items in a two-page ViewPager: the first page lists News items and
 * the second lists TopicListItemBean topics, each in its own RefreshListView. The string field
 * type ("1" or "2") chooses which list, endpoint, adapter and delete task apply, while start_num,
 * isLoadMore and count drive paging. GetMyNewList fetches 10 items per page on a background
 * thread. It either replaces the list (pull-to-refresh, page change, resume, after a delete) or
 * appends to it (load more). A long press opens a one-item dialog, and its choice runs
 * httpDelCollection or httpDelTopic, which reload the first page on success.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.circle.TopicDetailActivity;
import com.alravo.client.activity.discover.InformationDetailActivity;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.adapter.InforAdapter;
import com.alravo.client.adapter.TopicListAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.News;
import com.alravo.client.model.Question;
import com.alravo.client.model.TopicListBean;
import com.alravo.client.model.TopicListItemBean;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActicity extends  BaseActivity{
	private Context context;
	/**
	 * Total number of collected items for the current type, read from Util.getCount() after a
	 * successful fetch; load-more compares the loaded list size against it to decide whether
	 * another page exists.
	 */
	private int count=0;
	/**
	 * Its length sets how many page views initView inflates and the index wrap used in
	 * instantiateItem.
	 */
	private String [] titles={"资讯","帖子"};//导航中的内容栏目
	private SimpleViewPagerIndicator lin_indicator;//导航栏
	private ArrayList<View> listViews;//每页的视图
	private ViewPager mPager;//ViewPager
	/**
	 * lv, no_llyout and no_content point at the views of the page last passed to getListView, so
	 * GetMyNewList writes its results into whichever page they currently reference.
	 */
	private RefreshListView lv;
	private InforAdapter informationAdapter;
	private TopicListAdapter adapter;
	private LinearLayout no_llyout;
	private TextView no_content;
	private ArrayList<News> newslists;
	private ArrayList<TopicListItemBean> topics;
	private ArrayList<Question> questions;
	/**
	 * True makes GetMyNewList append to the existing list and adapter; false makes it build a
	 * fresh list and a new adapter.
	 */
	private boolean isLoadMore = false;
	/**
	 * Set false by pull-to-refresh. A delete task that finishes while it is false resets it to
	 * true and still closes the progress dialog.
	 */
	private boolean isonRefresh=true;
	/**
	 * 1-based page number sent with each fetch; every full reload resets it to 1 and each
	 * load-more increments it.
	 */
	protected int start_num = 1;
	/**
	 * "1" selects news and "2" selects topics; the listeners parse it with Integer.parseInt, so it
	 * must stay numeric.
	 */
	private String type;
	private TopicListBean tlb;
	/**
	 * id (and del_type for news) are written by the delCollection dialog just before a delete task
	 * starts; the task reads id on its background thread.
	 */
	public String id;
	public String del_type;
	@Override
	protected void setContentView() {
		setContentView(R.layout.mycollectlist);
		context=this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("我的收藏");
		mPager = (ViewPager) findViewById(R.id.vp);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater =getLayoutInflater();
		// One page view per title, so the pager has exactly as many pages as titles, two here.
		for(int i=0;i<titles.length;i++)
		{
			listViews.add(mInflater.inflate(R.layout.my_post_bar_vp_largediver, null));
			
		}
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// 左滑导航栏
		lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);
		// Tapping a title moves the pager; when the position changes, onPageSelected rebinds the
		// views and reloads that page.
		lin_indicator.setTitles(titles, getResources().getColor(R.color.titie_bg),new ChatCallback() {
			
			@Override
			public void onCallback(String keys, int pos) {
				mPager.setCurrentItem(pos);
			}
		});
	}

	@Override
	protected void setOnClickListener() {


	}

	@Override
	protected void initdata() {
		type="1";
		// Only binds the first page's views; no fetch is started here, since onResume starts one
		// each time the screen comes to the front.
		getListView(0);
	}
	public void goBack(View v) {
		finish();
	}
	 /**
	  * Rebinds the shared view fields to the page at position and installs fresh refresh,
	  * load-more, click and long-click listeners on that page's list.
	  */
	 private void getListView(int position) {
	    	View view=listViews.get(position);
	    	no_llyout = (LinearLayout) view.findViewById(R.id.no_llyout);
	    	no_content = (TextView) view.findViewById(R.id.no_content);
	    	lv=(RefreshListView) view.findViewById(R.id.listview);
	    	lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
	    		// 下拉刷新
	    		public void onRefresh() {
	    			isonRefresh=false;
	    			isLoadMore = false;
					start_num = 1;
					new GetMyNewList().execute();
	    		}
	    	});
	    	lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
	    		// 加载更多
	    		public void onLoadMore() {
	    			int mcount=0;
	    			// Both cases advance start_num, then take the size of the list that matches
	    			// type for the comparison with count.
	    			switch (Integer.parseInt(type)) {
					case 1:
						start_num ++ ;
		    			mcount=newslists.size();
						break;
					case 2:
						start_num ++ ;
		    			mcount=topics.size();
						break;
					default:
						break;

					}
	    			
					// Reaching count means every item is already loaded. For example, count 23 with 23
					// news items shows the "no more" toast instead of requesting another page.
					if (mcount < count) {
						isLoadMore = true;
						isonRefresh=false;
						new GetMyNewList().execute();
					} else {
						lv.setCanLoadMore(false); 
						alertToast("无更多数据", Toast.LENGTH_SHORT);
					}
	    		}
	    	});
	    	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long rowId) {
					// Position 0 is treated as a header row, so position p maps to list index p-1;
					// for example, position 3 opens newslists item 2.
					if(position>0){
						switch (Integer.parseInt(type)) {
						case 1:
			    			Intent intent = new Intent(context,InformationDetailActivity.class);
							intent.putExtra("id", newslists.get(position-1).getNews_id());
							// News detail is started for a result with request code 102; returning
							// from it triggers onResume, which reloads page 1.
							startActivityForResult(intent, 102);
							break;
						case 2:
			    			Intent intent2 = new Intent(context,TopicDetailActivity.class);
			    			intent2.putExtra("id", topics.get(position-1).getTopicId());
							startActivity(intent2);
							break;
						}
					}
					
					
				}
	    		
	    	});
	    	lv.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View itemView,
						int position, long rowId) {
					if(position>0){
						delCollection(position-1);
					}
					// Returning true consumes the long press, so the normal item click does not
					// also fire.
					return true;
				}
			});
	 }
	 /**
	  * i is the data index, already shifted past the header row. The click handler treats view id
	  * 0 as the single delete entry.
	  */
	 public void delCollection(final int i) {
			String[] items2 = new String[] { "删除" };//dialog每个item的文字
		    CircleDialog.createDialog(this, items2, "", Gravity.CENTER, new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case 0:
							switch (Integer.parseInt(type)) {
							case 1:
								id=newslists.get(i).getNews_id();
								del_type="1";
								// The task runs asynchronously and reads id when it executes, so
								// id is assigned first.
								new httpDelCollection().execute();
								break;
							case 2:
								id=topics.get(i).getTopicId();
								new httpDelTopic().execute();
								break;
							}
			    		
						break;

		    		default:
						break;
						}
					}
				}).show();
		}
		
		/**
		 * Posts id to the news collect-cancel endpoint. The response's query.run_number decides
		 * the outcome, and success reloads page 1 of the current type.
		 */
		public class httpDelCollection extends AsyncTask<String, Void, String>{
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressDialog();
			}
			@Override
			protected String doInBackground(String... params) {
				String value=JavaHttpPostDate.collect_del(context, id, "", "news/v1/news/collect/cancel");
				return value;
			}
			@Override
			protected void onPostExecute(String result) {
				closeDialog();
				if(!isonRefresh)
					isonRefresh=true;
				if(result!=null){
					try {
						// The "query" field is itself a JSON string, so it is parsed a second time
						// to reach run_number; any parse or number error lands in the catch and
						// leaves the list as it was.
						switch (Integer.parseInt(JSON.parseObject(JSON.parseObject(result).getString("query")).getString("run_number"))) {
						case HttpResponseCode.SUCCESS:
							isLoadMore = false;
							start_num=1;
							new GetMyNewList().execute();
							break;
						case HttpResponseCode.LOGIN_CODE:
							UserUtil.userPastDue(context);
							break;
						case HttpResponseCode.BIND_PHONE:
							BindPhoneActivity.startActivity(context);
							break;
						default:
							// Shows the message stored in Util, then clears it so a later failure
							// cannot show a stale message.
							Toast.makeText(context, Util.getRun_mess(),Toast.LENGTH_LONG ).show(); 
							Util.setRun_mess("");
							break;
						}
		    		} catch (Exception e) {
		    			e.printStackTrace();
		    		}
				}
			}
		}
		/**
		 * Same flow as httpDelCollection, but it calls the topic collection-cancel endpoint and
		 * sends no del_type.
		 */
		public class httpDelTopic extends AsyncTask<String, Void, String>{
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressDialog();
			}
			@Override
			protected String doInBackground(String... params) {
				String value=JavaHttpPostDate.topic_del(context, id,  "bbs/v1/topic/collection/cancel");
				return value;
			}
			@Override
			protected void onPostExecute(String result) {
				closeDialog();
				if(!isonRefresh)
					isonRefresh=true;
				if(result!=null){
					try {
						switch (Integer.parseInt(JSON.parseObject(JSON.parseObject(result).getString("query")).getString("run_number"))) {
						case HttpResponseCode.SUCCESS:
							isLoadMore = false;
							start_num=1;
							new GetMyNewList().execute();
							break;
						case HttpResponseCode.LOGIN_CODE:
							UserUtil.userPastDue(context);
							break;
						case HttpResponseCode.BIND_PHONE:
							BindPhoneActivity.startActivity(context);
							break;
						default:
							Toast.makeText(context, Util.getRun_mess(),Toast.LENGTH_LONG ).show(); 
							Util.setRun_mess("");
							break;
						}
		    		} catch (Exception e) {
		    			e.printStackTrace();
		    		}
				}
			}
		}
	  /**
	   * Serves the fixed list of page views; each view is its own page key, which is why
	   * isViewFromObject compares by identity.
	   */
	  public class MyPagerAdapter extends PagerAdapter {
			public List<View> mListViews;
			public MyPagerAdapter(List<View> mListViews) {
				this.mListViews = mListViews;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(mListViews.get(position));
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
				// getCount equals the view list size, and that matches titles.length here, so
				// positions stay in range and the modulo leaves the index unchanged.
				if(position<titles.length){
					((ViewPager) container).addView(mListViews.get(position%titles.length), 0);
				}
				return mListViews.get(position%titles.length);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == (object);
			}
			
			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {
			}

			@Override
			public Parcelable saveState() {
				// Returning null means no pager state is saved, so a recreated pager starts from
				// the adapter's views alone.
				return null;
			}

			@Override
			public void startUpdate(View container) {
			}

		}
	  public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Moves the indicator in step with the swipe offset, for example 0.5 halfway
				// between the two pages.
				lin_indicator.scroll(position, positionOffset);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			@Override
			public void onPageSelected(int position) {
				// The views are rebound first, then type is set before execute, because
				// GetMyNewList reads type on its background thread and again in onPostExecute.
				getListView(position);
				
				switch (position) {
				case 0:
					type="1";// 资讯
					break;
				case 1:
					type="2";// 帖子
					break;
				default:
					break;
				}
				isLoadMore = false;
				start_num=1;
				new GetMyNewList().execute();
				
			}
			

		}
	/**
	 * Fetches page start_num of the current type's collection. onPostExecute then fills or extends
	 * the list bound to lv, updates count and load-more, and shows the empty message.
	 */
	public class GetMyNewList extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String respose = null;
			// Type "2" requests the topic collection list; any other value falls through to the
			// news collection call. The page size is fixed at "10".
			if(type.equals("2")){
				respose=JavaHttpPostDate.getMyTopicList(context, "bbs/v1/topic/collection/list", start_num+"",  "10");
			}else{
				respose =JavaHttpPostDate.questionCollectList(context,start_num+"","10");
			}
			
			return respose;
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			if(result!=null){
				// In the news branch, run_number and count come from Util after the response is
				// parsed, not read from result directly.
				if(type.equals("1")){
					ArrayList<News> list = JavaHttpJsonUtile.getNewsList(result);
					switch (Integer.parseInt(Util.getRun_number())) {
	                case HttpResponseCode.SUCCESS:
	                	count =  Integer.parseInt(Util.getCount());
	                	if(!isLoadMore){
	                		newslists=new ArrayList<News>();
	                		for(News item3:list){
	                			newslists.add(item3);
	                		}
	                		// For example, with count 23 and a first page of 10, load-more stays
	                		// enabled; with count 8 and 8 items it is switched off.
	                		if(list.size()>=count){
								lv.setCanLoadMore(false); 
							}
	                		else{
								lv.setCanLoadMore(true);
							}
	                		if(list.size()==0){
	                			no_content.setText("暂时没有记录哦!");
	    	                	no_llyout.setVisibility(View.VISIBLE);
	                		}
							else {
								no_llyout.setVisibility(View.GONE);
							}
							informationAdapter=new InforAdapter(context, newslists);
							lv.setAdapter(informationAdapter);
							lv.onRefreshComplete(); 
				         }else{
				        	 // Appending reuses informationAdapter, so it relies on an earlier
				        	 // full reload having created that adapter for this list.
				        	 for(News item3:list){
			                	newslists.add(item3);
			                 }
				        	 informationAdapter.notifyDataSetChanged();
							lv.onLoadMoreComplete();
				         }
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(),
								Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
				}else if(type.equals("2")){
					// In the topic branch, run_number is read from result before the list is
					// parsed, and the list is parsed only on success.
					String number = JavaHttpJsonUtile.getrun_Number(result);
					switch (Integer.parseInt(number)) {
					case HttpResponseCode.SUCCESS:
						tlb = JavaHttpJsonUtile.getMyTopicList(result,2);
						count =  Integer.parseInt(Util.getCount());
						List<TopicListItemBean> topicList=tlb.getTopic();
						if (!isLoadMore) {
							topics=new ArrayList<TopicListItemBean>();
							for(TopicListItemBean item3:topicList){
								topics.add(item3);
							}
	                		
							if(topics.size()>=count){
								lv.setCanLoadMore(false); 
							}
							else{
								lv.setCanLoadMore(true);
							}
							adapter=new TopicListAdapter(context, topics);
							lv.setAdapter(adapter);
							lv.onRefreshComplete(); 
						} else {
							for(TopicListItemBean item3:topicList){
			                	topics.add(item3);
			                 }
							adapter.notifyDataSetChanged();
							lv.onLoadMoreComplete();
						}
						// This check uses only the page just received and also runs on load-more,
						// so an empty later page hides the list and shows the empty message.
						if(topicList.size()==0){
							no_content.setText("暂时没有记录哦!");
		                	no_llyout.setVisibility(View.VISIBLE);
		                	lv.setVisibility(View.GONE);
						}
						else {
							no_llyout.setVisibility(View.GONE);
							lv.setVisibility(View.VISIBLE);
						}
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					case HttpResponseCode.BIND_PHONE:
						BindPhoneActivity.startActivity(context);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(),
								Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
				}
				// Closes the progress dialog a second time, after both branches.
				closeDialog();
			}
		}
	};
	/**
	 * Refetches the first page of the current tab every time the screen returns to the front, for example
	 * after a detail screen opened with request code 102. Without a network connection only a
	 * toast is shown.
	 */
	@Override
	protected void onResume() {
		// Each return to the front resets paging, so items loaded by load-more are replaced by the
		// first 10.
		super.onResume();
		if (NetworkUtil.isNetwork(context)) {
			isLoadMore = false;
			start_num = 1;
			new GetMyNewList().execute();
		}else{
			Toast.makeText(context, "请连接网络",Toast.LENGTH_LONG).show(); 
		}
		
	}
}
