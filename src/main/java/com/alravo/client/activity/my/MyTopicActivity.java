/*
 * Lists the topics the current user has posted, ten per page, in a pull-to-refresh list that can
 * also load more. start_num is the next page to request, and count is the total the server
 * reported. isLoadMore decides whether a successful page replaces topics or is appended to it. A
 * refresh resets to page 1, and load-more moves on one page while fewer than count rows are held.
 * MyTopicList moves the page back whenever a load-more attempt fails.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.circle.TopicDetailActivity;
import com.alravo.client.adapter.TopicListAdapter;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.TopicListBean;
import com.alravo.client.model.TopicListItemBean;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 我的帖子：我发表的帖子，分页 10 条，点击进入帖子详情
 */
public class MyTopicActivity extends BaseActivity {
	/** 我的发布，与收藏列表 bbs/v1/topic/collection/list 同一形式 */
	private static final String MY_TOPIC_URL = "bbs/v1/topic/my/list";
	private RefreshListView lv;
	private LinearLayout no_llyout;
	private TextView no_content;
	private TopicListAdapter adapter;
	/**
	 * The adapter holds this same list by reference, so changes made here appear after
	 * notifyDataSetChanged.
	 */
	private ArrayList<TopicListItemBean> topics = new ArrayList<TopicListItemBean>();
	/**
	 * start_num is a 1-based page number. count stays 0 until the first successful response sets
	 * it.
	 */
	private int start_num = 1, count = 0;
	private boolean isLoadMore = false;

	@Override
	protected void setContentView() {
		setContentView(R.layout.my_post_bar);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("我的帖子");
		lv = (RefreshListView) findViewById(R.id.listview);
		no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
		no_content = (TextView) findViewById(R.id.no_content);
		adapter = new TopicListAdapter(context, topics);
		lv.setAdapter(adapter);
	}

	@Override
	protected void initdata() {
		if (NetworkUtil.isNetwork(context)) {
			new MyTopicList().execute();
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			public void onRefresh() {
				isLoadMore = false;
				start_num = 1;
				new MyTopicList().execute();
			}
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			public void onLoadMore() {
				// For example, with count 25 and 20 rows held, page 3 is requested. Once 25 rows
				// are held, this branch turns load-more off instead.
				if (topics.size() < count) {
					isLoadMore = true;
					start_num++;
					new MyTopicList().execute();
				} else {
					lv.setCanLoadMore(false);
					alertToast("无更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// Only TopicListItemBean rows open the detail page. Anything else returned for the
				// tapped position is ignored.
				if (item instanceof TopicListItemBean) {
					Intent intent = new Intent(context, TopicDetailActivity.class);
					intent.putExtra("id", ((TopicListItemBean) item).getTopicId());
					startActivity(intent);
				}
			}
		});
	}

	public void goBack(View v) {
		finish();
	}

	public class MyTopicList extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// start_num is read when the task runs, so the page number the listener set before
			// execute is the one sent. The page size is fixed at "10".
			return JavaHttpPostDate.getMyTopicList(context, MY_TOPIC_URL, start_num + "", "10");
		}

		@Override
		protected void onPostExecute(String result) {
			// Both indicators are cleared first, so the list leaves its loading state whatever the
			// outcome.
			lv.onRefreshComplete();
			lv.onLoadMoreComplete();
			if (result == null) {
				closeDialog();
				alertToast("网络异常", Toast.LENGTH_SHORT);
				if (isLoadMore) {
					// A failed load-more undoes the increment from onLoadMore, so the next attempt
					// asks for the same page again.
					start_num--;
				}
				return;
			}
			TopicListBean tlb = JavaHttpJsonUtile.getMyTopicList(result, 1);
			String runNumber = Util.getRun_number();
			String runMess = Util.getRun_mess();
			if ("1".equals(runNumber)) {
				// An empty count string is taken as 0, and with count 0 load-more is turned off
				// below.
				count = Integer.parseInt("".equals(Util.getCount()) ? "0" : Util.getCount());
				// A refresh replaces the rows, and a load-more appends the new page after the rows
				// already shown.
				if (!isLoadMore) {
					topics.clear();
				}
				topics.addAll(tlb.getTopic());
				adapter.notifyDataSetChanged();
				// Load-more stays possible only while fewer rows are held than the server total.
				lv.setCanLoadMore(topics.size() < count);
				if (topics.size() == 0) {
					no_content.setText("暂时没有记录哦!");
					no_llyout.setVisibility(View.VISIBLE);
				} else {
					no_llyout.setVisibility(View.GONE);
				}
			} else if ("11".equals(runNumber)) {
				UserUtil.userPastDue(context);
			} else if ("12".equals(runNumber)) {
				BindPhoneActivity.startActivity(context);
			} else {
				alertToast(runMess, Toast.LENGTH_LONG);
			}
			// Any code other than "1" also undoes a load-more's page increment, as the null-result
			// path does above.
			if (!"1".equals(runNumber) && isLoadMore) {
				start_num--;
			}
			closeDialog();
		}
	}
}
