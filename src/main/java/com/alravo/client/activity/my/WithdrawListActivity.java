/*
 * Lists withdrawal records in pages of 20, with pull-to-refresh and load-more on a
 * RefreshListView. The gesture listeners set start_num, isLoadMore and isonRefresh before running
 * withdrawList. The task reads start_num in the background and uses the flags in onPostExecute to
 * either replace the list and adapter or append and notify. count holds the server total from
 * Util.getCount and decides whether more pages exist. A progress dialog shows only when
 * isonRefresh is true; both gesture listeners clear it, and onPostExecute sets it back.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.adapter.WithdrawAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.WithdrawBean;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 提现记录
 * 
 * 
 */
public class WithdrawListActivity extends BaseActivity {
	private WithdrawListActivity context;
	private View title_right_tv_lin;

	private TextView title_right_tv;

	private RefreshListView lv;

	/**
	 * True only while a load-more request is in flight, so onPostExecute appends instead of
	 * replacing.
	 */
	private boolean isLoadMore = false;

	/**
	 * start_num is the offset sent to the server and count is the total it reports.
	 */
	private int start_num = 0, count = 0;// 默认显示第几条记录

	public WithdrawAdapter withdrawAdapter;// 提现记录列表适配器

	private ArrayList<WithdrawBean> list = new ArrayList<WithdrawBean>();

	/**
	 * True means the next task shows a blocking dialog; this holds for the first load from
	 * initdata, since both gesture listeners clear it.
	 */
	private boolean isonRefresh = true;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_withdraw_list);
		context = this;
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("提现记录");
		title_right_tv_lin = (LinearLayout) findViewById(R.id.title_right_tv_lin);
		title_right_tv_lin.setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setBackgroundResource(0);
		title_right_tv.setText("提现须知");
		lv = (RefreshListView) findViewById(R.id.lv);
		// Load-more stays off until a response shows that fewer rows are loaded than count.
		lv.setCanLoadMore(false);
	}

	@Override
	protected void setOnClickListener() {
		// 下拉刷新
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			public void onRefresh() {
				isonRefresh = false;
				isLoadMore = false;
				// A refresh restarts from offset 0, and because isLoadMore is false, the result
				// replaces the list.
				start_num = 0;
				new withdrawList().execute();
			}
		});
		// 加载更多
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			public void onLoadMore() {
				// More records remain while the list size is below the total. For example,
				// with 20 of 45 loaded, the next request starts at 20.
				if (list.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					// 从第几条记录开始显示
					start_num = list.size();
					new withdrawList().execute();
				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	@Override
	protected void initdata() {
		new withdrawList().execute();
	}

	public void goBack(View v) {
		finish();
	}

	public void goRight(View v) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", "提现须知");
		intent.putExtra("url", "http://www.app-host.example//api_withdraw.php");
		startActivity(intent);
	}

	// 提现列表
	public class withdrawList extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}

		}

		@Override
		protected String doInBackground(String... params) {
			// The offset and the page size "20" are sent as strings.
			return HttpPostDate.getWithdrawList(context, "", start_num + "", "20");
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed only when one was opened; otherwise the flag is restored so a
			// later load that no gesture started shows the dialog again.
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
			if (null != result) {
				ArrayList<WithdrawBean> arrayList = JsonUtil.getWithdrawList(result);
				// count is updated on every non-null response before the code check, so the total
				// from a failed response is also kept.
				count = Integer.parseInt(Util.getCount());
				if (Util.run_number.equals("1")) {
					if (!isLoadMore) {
						// A new list and adapter replace the old ones; for example, count 45 with
						// 20 rows enables load-more, while count 15 with 15 rows disables it.
						list = new ArrayList<WithdrawBean>();
						for (WithdrawBean bean : arrayList) {
							list.add(bean);
						}
						if (list.size() >= count) {
							lv.setCanLoadMore(false);
						} else {
							lv.setCanLoadMore(true);
						}
						withdrawAdapter = new WithdrawAdapter(
								context, list);
						lv.setAdapter(withdrawAdapter);
						lv.onRefreshComplete();
					} else {
						// Appends to list, the object handed to the adapter when it was built,
						// then asks the adapter to redraw.
						for (WithdrawBean bean : arrayList) {
							list.add(bean);
						}
						withdrawAdapter.notifyDataSetChanged();
						lv.onLoadMoreComplete();
					}
				} else if (isLoadMore) {
					lv.onLoadMoreComplete();
				} else {
					lv.onRefreshComplete();
				}
			} else if (isLoadMore) {
				lv.onLoadMoreComplete();
			} else {
				lv.onRefreshComplete();
			}
		}
	}
}
