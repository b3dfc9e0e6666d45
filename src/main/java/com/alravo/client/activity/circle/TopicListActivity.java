/*
 * Shows one circle's topics in a pull-to-refresh list, with a header holding the circle's intro
 * and icon. TopicList fetches pages of ten. A refresh (isLoadMore false) asks for page 1 together
 * with the circle info and pinned topics, and rebuilds the list. A load-more fetches the next page
 * and appends it. RoleTask, started only for logged-in users, gathers the user's roles for this
 * circle into purviews; these show the admin entry and are copied as boolean extras into the topic
 * detail and admin center intents.
 */
package com.alravo.client.activity.circle;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.admin.AdminManagerCenterActivity;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.adapter.TopicListAdapter;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.CircleListBean;
import com.alravo.client.model.Role;
import com.alravo.client.model.TopicListBean;
import com.alravo.client.model.TopicListItemBean;
import com.alravo.client.model.UserRole;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 圈子的帖子列表（extras "title"、"id"）：圈子简介（进入 CircleDetailActivity）、置顶帖与帖子分页、发帖。
 * 用户在本圈的管理权限（bbs/v1/roles/get 的 purviewEnname）以 "is"+英文名 的布尔 extra 传给帖子详情和版务中心。
 */
public class TopicListActivity extends BaseActivity {
	/**
	 * Circle id from the "id" extra; it is used for topic requests, the new-post screen and
	 * matching this circle's roles.
	 */
	private String bbsId;
	private RefreshListView lv;
	private LinearLayout no_llyout;
	private TextView tv_bbs_info, tv_admin;
	private ImageView iv_bbs_photo;
	private TopicListAdapter adapter;
	/**
	 * Backing list of the adapter; the tasks change it in place and then notify the adapter.
	 */
	private ArrayList<TopicListItemBean> topics = new ArrayList<TopicListItemBean>();
	/**
	 * Circle info from the first page; it stays null until a refresh succeeds, and header clicks
	 * do nothing while it is null.
	 */
	private CircleListBean bbs;
	private ArrayList<Role> purviews = new ArrayList<Role>();
	/**
	 * start_num is the 1-based page number; count is the server's total topic count, used to
	 * decide whether more pages remain.
	 */
	private int start_num = 1, count = 0;
	/**
	 * Chooses refresh or append mode for the next TopicList run, and with it the request flag and
	 * the JSON parser.
	 */
	private boolean isLoadMore = false;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_topic_list);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText(getIntent().getStringExtra("title"));
		LinearLayout title_right_tv_lin = (LinearLayout) findViewById(R.id.title_right_tv_lin);
		title_right_tv_lin.setVisibility(View.VISIBLE);
		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setVisibility(View.VISIBLE);
		title_right_tv.setText("发帖");
		title_right_tv_lin.setOnClickListener(this);
		lv = (RefreshListView) findViewById(R.id.listview);
		no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
		View header = LayoutInflater.from(context).inflate(R.layout.topic_list_header, null);
		tv_bbs_info = (TextView) header.findViewById(R.id.tv_bbs_info);
		iv_bbs_photo = (ImageView) header.findViewById(R.id.iv_bbs_photo);
		tv_admin = (TextView) header.findViewById(R.id.tv_admin);
		tv_admin.setOnClickListener(this);
		// Header clicks reach onClick and fall into the circle-intro branch.
		header.setOnClickListener(this);
		lv.addHeaderView(header);
		adapter = new TopicListAdapter(context, topics);
		lv.setAdapter(adapter);
	}

	@Override
	protected void initdata() {
		bbsId = getIntent().getStringExtra("id");
		if (NetworkUtil.isNetwork(context)) {
			new TopicList().execute();
			// Roles need a logged-in user, so guests never get purviews or role extras.
			if (UserUtil.islogin(context)) {
				new RoleTask().execute();
			}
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
				new TopicList().execute();
			}
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			public void onLoadMore() {
				isLoadMore = true;
				start_num++;
				new TopicList().execute();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition counts the header row, which does not yield a
				// TopicListItemBean, so the instanceof check skips it.
				Object item = parent.getItemAtPosition(position);
				if (item instanceof TopicListItemBean) {
					Intent intent = new Intent(context, TopicDetailActivity.class);
					intent.putExtra("id", ((TopicListItemBean) item).getTopicId());
					startActivity(purviewExtras(intent));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Posting is gated by checkLoginOperaion; the post screen opens only when it returns true.
		if (v.getId() == R.id.title_right_tv_lin) {
			if (UserHelper.getInstance().checkLoginOperaion(context)) {
				Intent intent = new Intent(context, PostCircleActivity.class);
				intent.putExtra("bbs_id", bbsId);
				startActivity(intent);
			}
		} else if (v.getId() == R.id.tv_admin) {// 版务中心
			startActivity(purviewExtras(new Intent(context, AdminManagerCenterActivity.class)));
		} else if (bbs != null) {// 圈子简介
			Intent intent = new Intent(context, CircleDetailActivity.class);
			intent.putExtra("bbs", bbs);
			startActivity(intent);
		}
	}

	/**
	 * Adds one true boolean extra per role, named "is" plus the role's purview_enname. With no
	 * roles, the intent is returned unchanged.
	 */
	private Intent purviewExtras(Intent intent) {
		for (Role role : purviews) {
			intent.putExtra("is" + role.getPurview_enname(), true);
		}
		return intent;
	}

	public void goBack(View v) {
		finish();
	}

	/**
	 * 帖子列表：第一页带圈子信息（bbsInfo=1）与置顶帖
	 */
	public class TopicList extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// 圈子列表中的都是标准圈，bbsType 为 "1"
			return JavaHttpPostDate.getTopicList(context, bbsId, "1", isLoadMore ? "0" : "1", start_num + "", "10");
		}

		@Override
		protected void onPostExecute(String result) {
			// Both completion calls run on every result, so whichever indicator started this task
			// stops.
			lv.onRefreshComplete();
			lv.onLoadMoreComplete();
			if (result == null) {
				closeDialog();
				alertToast("网络异常", Toast.LENGTH_SHORT);
				// A failed load-more rolls back the page: if page 2 fails, start_num returns to 1
				// and the next load asks for 2 again.
				if (isLoadMore) {
					start_num--;
				}
				return;
			}
			// Refresh responses carry the circle info and pinned topics, so they use a different
			// parser from load-more pages.
			TopicListBean tlb = isLoadMore ? JavaHttpJsonUtile.getTopicList(result)
					: JavaHttpJsonUtile.getTopicCircle(result);
			// The result code and message are read from Util after parsing and before closeDialog
			// runs at the end.
			String runNumber = Util.getRun_number();
			String runMess = Util.getRun_mess();
			// Any non-success code during load-more also undoes the page increment.
			if (isLoadMore && !"1".equals(runNumber)) {
				start_num--;
			}
			if ("1".equals(runNumber)) {
				// An empty count string counts as 0, which stops further loading.
				count = Integer.parseInt("".equals(Util.getCount()) ? "0" : Util.getCount());
				if (!isLoadMore) {
					// A refresh rebuilds the list with pinned topics first and the regular topics
					// after them.
					topics.clear();
					topics.addAll(tlb.getTopic_top());
					bbs = tlb.getCirclebbs();
					tv_bbs_info.setText(bbs.getBbsInfo());
					ClientApplication.imageLoader.displayImage(bbs.getBbsIco(), iv_bbs_photo);
				}
				topics.addAll(tlb.getTopic());
				adapter.notifyDataSetChanged();
				// More pages remain while pages loaded times ten is below count. With count 25,
				// page 2 gives 20 < 25, so more remain; page 3 gives 30, so loading stops.
				lv.setCanLoadMore(start_num * 10 < count);
				no_llyout.setVisibility(topics.size() == 0 ? View.VISIBLE : View.GONE);
			} else if ("11".equals(runNumber)) {
				UserUtil.userPastDue(context);
			} else if ("12".equals(runNumber)) {
				BindPhoneActivity.startActivity(context);
			} else {
				alertToast(runMess, Toast.LENGTH_LONG);
			}
			closeDialog();
		}
	}

	/**
	 * 当前用户在本圈的管理权限
	 */
	public class RoleTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.getRole(context);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result == null) {
				return;
			}
			// Rebuilt on each result. Only roles whose bbs_id equals this circle's id are kept,
			// and a null bbsId keeps none.
			purviews.clear();
			// data 为角色数组（与登录返回的 roles 同形）
			for (UserRole userRole : JavaHttpJsonUtile.getUserRole(JSON.parseObject(result).getString("data"))) {
				if (bbsId != null && bbsId.equals(userRole.getBbs_id())) {
					purviews.addAll(userRole.getRoles());
				}
			}
			// The admin entry is visible only when at least one role matched.
			tv_admin.setVisibility(purviews.isEmpty() ? View.GONE : View.VISIBLE);
		}
	}
}
