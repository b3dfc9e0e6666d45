/*
 * Shows a doctor's encouragements as a paged list with pull-to-refresh and load-more, ten items
 * per request. Every load (initial, refresh or more) runs encouraglist with doctorId and
 * currentPage. The flags isonRefresh and isLoadMore tell onPostExecute whether a dialog was shown
 * and whether to replace or append to list. currentPage holds the next page to request and
 * advances only while pages remain.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.EncourageAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.EncouragModel;
import com.alravo.client.model.EncourageListObj;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class EncouragementActivity extends BaseActivity{
	private Context context;
	private RefreshListView listview;
	private List<EncouragModel> model;
	/**
	 * True only for a load that shows the progress dialog. Refresh and load-more clear it, and
	 * onPostExecute sets it back to true.
	 */
	private boolean isonRefresh = true;
	private boolean isLoadMore = false;
	/**
	 * Next page to fetch. Refresh resets it to 1; load-more uses the value advanced by the last
	 * successful load.
	 */
	private int currentPage= 1;
	private int count=0;
	private ArrayList<EncouragModel> list = new ArrayList<EncouragModel>();
	private EncourageAdapter adapter;
	private String doctorId = "";

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_encouragement);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("用户鼓励");
		listview = (RefreshListView)findViewById(R.id.browse_list);
	}

	@Override
	protected void initdata() {
		doctorId = getIntent().getStringExtra("doctorId");
		new encouraglist().execute(new String[]{});
	}

	@Override
	protected void setOnClickListener() {
		listview.setOnRefreshListener(new RefreshListView.OnRefreshListener() {//设置下拉刷新的监听事件
			@Override
			public void onRefresh() {
				isonRefresh = false;
				isLoadMore = false;
				currentPage = 1;
				new encouraglist().execute(new String[]{});
			}
		});
		listview.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {//设置加载更多的监听事件
			@Override
			public void onLoadMore() {
				isonRefresh = false;
				isLoadMore = true;
				new encouraglist().execute(new String[]{});
			}
		});
	}

	public void goBack(View view){
		finish();
	}

	/**
	 * Stops whichever spinner the current load started; used on the failure and login paths.
	 */
	private void completeLoading() {
		if (isLoadMore) {
			listview.onLoadMoreComplete();
		} else {
			listview.onRefreshComplete();
		}
	}

	public class encouraglist extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.encouragelist(context, doctorId, currentPage+"","10");
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// For refresh and load-more, no dialog was shown, so the flag is only restored for the
			// next load.
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
			if(result != null){
				EncourageListObj encourageListObj = JavaHttpJsonUtile.encouraglist(result);
				model = encourageListObj.mEncouragModelList;
				switch (Integer.valueOf(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					// For example, after page 1 of 3, currentPage becomes 2 and load-more stays
					// on. After page 3 of 3, it stays 3 and load-more is turned off.
					if (currentPage < encourageListObj.totalPage) {
						currentPage += 1;
						listview.setCanLoadMore(true);
					} else {
						listview.setCanLoadMore(false);
					}
					// A first load or a refresh builds a new list and adapter. Load-more appends
					// to the existing list and relies on the adapter made by an earlier load.
					if(isLoadMore == false){ //不是加载更多
						list = new ArrayList<EncouragModel>();
						for (EncouragModel encourage : model) {
							list.add(encourage);
						}
						adapter = new EncourageAdapter(context,list);
						listview.setAdapter(adapter);
						listview.onRefreshComplete();
					} else { //加载更多的数据
						for(EncouragModel encourage : model){
							list.add(encourage);
						}
						adapter.notifyDataSetChanged();
						listview.onLoadMoreComplete();
					}
					if (model.size()==0) {
						listview.setVisibility(View.GONE);
					}else {
						listview.setVisibility(View.VISIBLE);
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					completeLoading();
					UserUtil.userPastDue(context);
					break;
				default:
					completeLoading();
					EncouragementActivity.this.alertToast(Util.getRun_mess(),Toast.LENGTH_SHORT);
					Util.setRun_mess("");
					break;
				}
			} else {
				completeLoading();
			}
		}
	}
}
