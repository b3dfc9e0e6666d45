/*
 * Shows one of four moderator lists of topics, picked by the integer in the "flg" intent extra,
 * and for the deleted-topic list lets the moderator restore the selected topic. initdata sets the
 * title and list endpoint, then topicActionList fetches pages in the background and either
 * replaces the rows (first page or refresh) or appends to them (load more). The list callbacks set
 * start_num, isLoadMore and isonRefresh before each fetch, and onPostExecute reads them back;
 * loadFailed undoes a page step on failure. Tapping a row sets topic_id, which topicRollback
 * sends, and a successful restore reloads page one.
 */
package com.alravo.client.activity.admin;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.adapter.AdminActionAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.TopicCls;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 删帖恢复、移动的帖子、编辑的帖子、举报的帖子
 * */
public class AdminRecoveryActivity extends BaseActivity {
	private AdminActionAdapter adapter;
	
	/**
	 * Rows shown by the adapter; replaced by a new list on each first-page load, extended in place
	 * on load more.
	 */
	private ArrayList<TopicCls> list = new ArrayList<TopicCls>();
	public String topic_id;
	/**
	 * True only for a load that should show the blocking progress dialog; pull-to-refresh and load
	 * more clear it, and onPostExecute sets it back to true afterwards.
	 */
	private boolean isonRefresh = true;
	private boolean isLoadMore = false;
	/**
	 * One-based page index sent with each list request; incremented before load more, reset to 1
	 * on refresh.
	 */
	private int start_num = 1;
	/**
	 * Total row count taken from the last successful response; load more stops once the shown list
	 * reaches it.
	 */
	private int count = 10;
	public String pagenum = "15";
	
	private TextView title_right_tv;
	private RefreshListView lv;
	
	/**
	 * Mode from the flg extra, 0 deleted, 1 moved, 2 edited, 3 reported; also passed to the
	 * adapter.
	 */
	private int actionMode = 0;
	
	private String actionFuncName = "";
	
	/**
	 * Guards goRight so only one restore request runs at a time.
	 */
	public boolean isloading = false;

	@Override
	protected void setContentView() {
		setContentView(R.layout.admin_activitylist);
	}

	@Override
	protected void initView() {
		this.findViewById(R.id.lin_left).setVisibility(View.VISIBLE);
		this.findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView)findViewById(R.id.title_right_tv);
		mTvTitle = (TextView)findViewById(R.id.tv_title_name);
		lv = (RefreshListView)findViewById(R.id.lv_admin);
		lv.setCanLoadMore(false);
	}
	
	@Override
	protected void setOnClickListener() {
		
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				isonRefresh = false;
				isLoadMore = false;
				start_num = 1;
				new topicActionList().execute();
			}
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// Example: with count 23 and 15 rows per page, the first page holds 15 so load
				// more fetches page 2; after it the list holds 23 and the next attempt stops here.
				if(list.size() >= count){
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
					return;
				}
				isLoadMore = true;
				isonRefresh = false;
				start_num++;
				new topicActionList().execute();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View view,
					int position, long id) {
				// list positions are offset by one; clamp to the first item
				adapter.selectposition = position - 1 >= 0 ? position - 1 : 0;
				adapter.notifyDataSetChanged();
				// topic_id follows the tapped row so goRight restores that topic.
				topic_id = list.get(adapter.selectposition).getTopic_id();
			}
		});
		
	}
	public void goBack(View v){
		finish();
	}
	public void goRight(View v){
		if(!isloading){
			// isloading is cleared in topicRollback.onPostExecute whatever the result.
			isloading = true;
			new topicRollback().execute();
		}
	}

	@Override
	protected void initdata() {
		// flg arrives as a string and Integer.parseInt throws if it is missing or not a number; a
		// value outside 0 to 3 leaves the title unchanged and actionFuncName empty.
		actionMode = Integer.parseInt(getIntent().getStringExtra("flg"));
		
		switch (actionMode) {
		case 0:
			mTvTitle.setText("删帖恢复");
			title_right_tv.setText("恢复");
			actionFuncName = "bbs/v1/topic/del/list";
			break;
		case 1:
			mTvTitle.setText("移动的帖子");
			title_right_tv.setText("");
			// Only the deleted-topic mode keeps the restore button; the other modes hide it.
			findViewById(R.id.title_right_tv_lin).setVisibility(View.GONE);
			actionFuncName = "bbs/v1/topic/move/list";
			break;
		case 2:
			mTvTitle.setText("编辑的帖子");
			title_right_tv.setText("");
			findViewById(R.id.title_right_tv_lin).setVisibility(View.GONE);
			actionFuncName = "bbs/v1/topic/update/list";
			break;
		case 3:
			mTvTitle.setText("举报的帖子");
			title_right_tv.setText("");
			findViewById(R.id.title_right_tv_lin).setVisibility(View.GONE);
			actionFuncName = "bbs/v1/report/list";
			break;
		default: break;
		}

		new topicActionList().execute();
		
	}
	
	/**
	 * Undoes the start_num increment of a failed load more so the next attempt asks for the same
	 * page again, and ends whichever loading indicator is active.
	 */
	private void loadFailed(){
		if(isLoadMore){
			start_num--;
			lv.onLoadMoreComplete();
		}else{
			lv.onRefreshComplete();
		}
	}
	
	public class topicActionList  extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			String data = JavaHttpPostDate.Topic_manage_list(context, start_num+"",
					pagenum, actionFuncName);
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			if (isonRefresh) {
				closeDialog();
			}else{
				isonRefresh = true;
			}
			if(result != null){
				ArrayList<TopicCls> lists = JavaHttpJsonUtile.getTopicActionList(result);
				// The status code is read from Util.run_number after parsing, not from the result
				// string itself.
				switch (Integer.parseInt(Util.run_number)) {
				case HttpResponseCode.SUCCESS:
					count =  Integer.parseInt(Util.getCount());
					if(!isLoadMore){
						// An empty first page clears the shown rows and topic_id, so a restore has
						// nothing selected.
						if(lists.size() == 0){
							lv.setCanLoadMore(false);
							list.clear();
							if(adapter != null){
								adapter.notifyDataSetChanged();
							}
							topic_id = null;
							lv.onRefreshComplete();
							return;
						}
						list = new ArrayList<TopicCls>();
						for (TopicCls model : lists) {
							list.add(model);
						}
						if(list.size() >= count){
							lv.setCanLoadMore(false);
						}else{
							lv.setCanLoadMore(true);
						}
						// A fresh adapter is set on each first-page load because list now refers
						// to a new object.
						adapter = new AdminActionAdapter(context, list,actionMode);
						lv.setAdapter(adapter);
						// Preselects the first row's topic so a restore without a tap targets it.
						topic_id = list.get(0).getTopic_id();
						lv.onRefreshComplete();
					}else{
						for (TopicCls model : lists) {
							list.add(model);
						}
						// The adapter exists here because load more is only enabled after a
						// non-empty first page built it.
						adapter.notifyDataSetChanged();
						lv.onLoadMoreComplete();
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					loadFailed();
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:
					loadFailed();
					BindPhoneActivity.startActivity(context);
					break;
				default:
					loadFailed();
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}else{
				loadFailed();
			}
		}
	}
	
	public class topicRollback extends AsyncTask<String, Void, String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			// Always calls the deleted-topic rollback endpoint with the current topic_id.
			String data = JavaHttpPostDate.Topic_manage(context, 
					topic_id,"bbs/v1/topic/del/rollback");
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			// Cleared before the result is checked so a failed or null response still lets goRight
			// start a new request.
			isloading = false;
			if(result != null){
				String run_number = JsonUtil.getrun_Number(result);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					// The toast names the row at the adapter's selected position, then page one is
					// reloaded without the progress dialog.
					alertToast(""+list.get(adapter.selectposition).getTopic_title()+"帖子已经恢复", Toast.LENGTH_SHORT);
					isonRefresh = false;
					isLoadMore = false;
					start_num = 1;
					new topicActionList().execute();
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:
					BindPhoneActivity.startActivity(context);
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
