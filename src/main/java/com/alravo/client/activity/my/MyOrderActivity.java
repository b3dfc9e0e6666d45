/*
 * Shows the user's orders in a pull-to-refresh list, fetching pages of 10 rows through the
 * outpatientList AsyncTask. initdata makes the first request with a progress dialog.
 * Pull-to-refresh and load-more reuse the same task after setting isonRefresh, isLoadMore and
 * start_num. onPostExecute reads those flags to decide whether to replace or append rows and which
 * list completion call to make. count holds the server's total and decides whether more pages may
 * be requested.
 */
package com.alravo.client.activity.my;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.OutpatientListAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.OutpatientBean;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {
	private RefreshListView lv;
	
	private MyOrderActivity context;
	private TextView tv_message;
	/**
	 * True while the running request fetches a next page to append; false when its rows replace
	 * the whole list.
	 */
	private boolean isLoadMore = false;
	/**
	 * Row offset sent to the server: 0 for a first page, list.size() for a next page.
	 */
	private int start_num = 0;
	private int count = 0;
	private ArrayList<OutpatientBean> list = new ArrayList<OutpatientBean>();
	
	/**
	 * While true, the task shows and closes a progress dialog; refresh and load-more clear it, and
	 * onPostExecute sets it back to true after those requests.
	 */
	private boolean isonRefresh = true;		//是否刷新
	public OutpatientListAdapter outpatientAdapter;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_my_order);
		context = this;
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("我的订单");
		
		lv = (RefreshListView) findViewById(R.id.lv);
		// Paging stays off until the first successful response shows the total exceeds the rows
		// held.
		lv.setCanLoadMore(false);
		tv_message = (TextView) findViewById(R.id.tv_message);
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// The pull gesture runs without the progress dialog and restarts at offset 0, so
				// its rows replace the list.
				isonRefresh = false;
				isLoadMore = false;
				start_num = 0;
				new outpatientList().execute();
			}
		});
		
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// count is the server total from the last response; once the rows held reach it
				// there is no further page to request.
				if (list.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					// With 10 rows held and count 25, start_num becomes 10 and the server is asked
					// for rows from 10.
					start_num = list.size();
					new outpatientList().execute();
				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	@Override
	protected void initdata() {
		new outpatientList().execute();
	}

	public void goBack(View v) {
		finish();
	}
	
	public class outpatientList extends AsyncTask<String, Void, String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}
		
		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.getOutpatientList(context,"",
					start_num + "", "10");
		}
		@Override
		protected void onPostExecute(String result) {
			if (isonRefresh) {
				closeDialog();
			} else isonRefresh = true;
			if (result != null) {
				ArrayList<OutpatientBean>  outpatients = JsonUtil.getOutpatientList(result);
				// count is refreshed on every response, load-more pages included.
				count = Integer.parseInt(Util.getCount());
				switch (Integer.parseInt(Util.run_number)) {
					case HttpResponseCode.SUCCESS: {
						if (!isLoadMore) {
							list = new ArrayList<OutpatientBean>();
							for (OutpatientBean outpatient : outpatients) {
								list.add(outpatient);
							}
							// With 10 rows and count 25, load-more is enabled; with 8 rows and
							// count 8 it is disabled.
							if (list.size() >= count) {
								lv.setCanLoadMore(false);
							} else {
								lv.setCanLoadMore(true);
							}
							
							outpatientAdapter = new OutpatientListAdapter(context, list);
							lv.setAdapter(outpatientAdapter);
							lv.onRefreshComplete();
							
							// The empty-state message depends on the server total, not on the rows
							// parsed.
							if (count == 0) {
		                        tv_message.setVisibility(View.VISIBLE);
		                    } else {
		                        tv_message.setVisibility(View.GONE);
		                    }
						} else {
							// Appends to the same list the adapter was built with. This branch
							// runs only after a first page has created outpatientAdapter.
							for (OutpatientBean outpatient : outpatients) {
								list.add(outpatient);
							}
							outpatientAdapter.notifyDataSetChanged();
							lv.onLoadMoreComplete();
						}
						
						break;
					}
					case HttpResponseCode.LOGIN_CODE: {
						UserUtil.userPastDue(context);
					}
					default: {
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						if (isLoadMore) {
							lv.onLoadMoreComplete();
						} else {
							lv.onRefreshComplete();
						}
						break;
					}
				}
			} else if (isLoadMore) {
				lv.onLoadMoreComplete();
			} else {
				lv.onRefreshComplete();
			}
		}
	}
}
