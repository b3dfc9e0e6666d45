/*
 * Fetches the list of circles from the server in a background task and shows it in a
 * pull-to-refresh list, with the count in the header. The isonRefresh flag tells the task whether
 * this is the first load or a pull refresh. A first load shows a progress dialog and disables
 * load-more, while a pull refresh only closes the refresh header. The task restores the flag to
 * true when it finishes. The search bar opens SearchCircleActivity.
 */
package com.alravo.client.activity.circle;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.discover.SearchCircleActivity;
import com.alravo.client.adapter.CircleListAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.model.CircleListBean;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CircleListActivity extends BaseActivity {

	private RefreshListView lv;
	private List<CircleListBean> list = new ArrayList<CircleListBean>();
	private CircleListAdapter adapter;
	private TextView tv_num;
	/**
	 * true means the next load is the initial one; it is false only while a pull refresh is
	 * running.
	 */
	private boolean isonRefresh = true;
	private RelativeLayout ll_search;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_circle_list);
	}

	@Override
	protected void initView() {
		lv = (RefreshListView) findViewById(R.id.browse_list);
		tv_num = (TextView) findViewById(R.id.tv_num);
		ll_search = (RelativeLayout) findViewById(R.id.ll_search);

	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				isonRefresh = false;
				// Refresh skips the network check made in initdata.
				new httpList().execute(new String[0]);
			}
		});
		ll_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, SearchCircleActivity.class));
			}
		});
	}

	@Override
	protected void initdata() {
		if (NetworkUtil.isNetwork(context)) {
			new httpList().execute(new String[0]);
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	public class httpList extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				lv.setCanLoadMore(false);
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread and returns the raw response text or null; on null,
			// onPostExecute only closes the dialog or header.
			return JavaHttpPostDate.getBbsList(context);
		}

		@Override
		protected void onPostExecute(String result) {
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
				lv.onRefreshComplete();
			}
			if (result != null) {
				try {
					// The response holds a "query" object with run_number and run_mess, and a
					// "data" object whose "bbs" array lists the circles; any parse failure is
					// printed and otherwise ignored.
					JSONObject jsonObj = JSON.parseObject(result);
					JSONObject codeObj = JSONObject.parseObject(jsonObj
							.getString("query"));
					JSONObject obj = JSONObject.parseObject(jsonObj
							.getString("data"));
					Util.setRun_mess(codeObj.getString("run_mess"));
					switch (Integer.parseInt(codeObj.getString("run_number"))) {
					case HttpResponseCode.SUCCESS:
						// A successful reply replaces the list and adapter outright, and the
						// header shows the count, e.g. "(3)" for three circles.
						list = JSON.parseArray(obj.getString("bbs"),
								CircleListBean.class);
						tv_num.setText("(" + list.size() + ")");
						adapter = new CircleListAdapter(context, list);
						lv.setAdapter(adapter);
						// The refresh header is closed again once the new list is shown.
						lv.onRefreshComplete();
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						// Other codes show the server message once, then clear it.
						alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
						Util.setRun_mess("");
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
