/*
 * Lists the doctors available for the personal doctor service given by the "personalDoctorId"
 * extra, in pages of ten, and opens ServerDoctorDetailsActivity for the tapped doctor. The
 * visitList task fetches page start_num, parses it, then reads the total count and response code
 * from Util. The first page replaces hots and builds a new adapter, while later pages append to
 * hots. Paging stops once hots holds count doctors. The activity registers with SunActivityManager
 * on creation and removes itself on both back paths.
 */
package com.alravo.client.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.question.ServerDoctorDetailsActivity;
import com.alravo.client.adapter.ServerDoctorAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.Doctor_Hot;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.SunActivityManager;

import java.util.ArrayList;

public class ServerDoctorListActivity extends BaseActivity {
	protected boolean isonRefresh;
	protected boolean isLoadMore;
	private ServerDoctorAdapter adapter;
	protected ArrayList<Doctor_Hot> hots;
	/**
	 * Total number of doctors from the last response; onLoadMore compares hots.size() against it.
	 */
	private int count = 0;
	/**
	 * One-based page number sent with each request; onLoadFailed steps it back after a failed
	 * load-more.
	 */
	public int start_num = 1;
	private TextView no_content;
	private Context context;
	private RefreshListView listview;
	private LinearLayout no_llyout;
	private String personalDoctorId;
	private String serverid;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_clinic_doctorlist);
		context = this;
		SunActivityManager.getAppManager().addActivity(this);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("选择私人医生");
		listview = (RefreshListView) findViewById(R.id.lv);
		no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
		no_content = (TextView) findViewById(R.id.no_content);

	}

	@Override
	protected void initdata() {
		personalDoctorId = getIntent().getStringExtra("personalDoctorId");
		serverid = getIntent().getStringExtra("serverid");
		// With no network the list is not requested at all, and only a toast is shown.
		if (NetworkUtil.isNetwork(context)) {
			new visitList().execute();
		} else {
			alertToast(Util.getString(R.string.no_net_tip), Toast.LENGTH_SHORT);
		}

	}

	@Override
	protected void setOnClickListener() {
		listview.setOnRefreshListener(new RefreshListView.OnRefreshListener() {			
			@Override
			public void onRefresh() {
				isonRefresh = false;
				isLoadMore = false;
				// Refresh goes back to page 1, and the success branch then decides whether paging
				// is turned on again.
				start_num = 1;
				new visitList().execute();
			}
		});
		listview.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {			
			@Override
			public void onLoadMore() {
				// Paging continues while fewer doctors are loaded than the total count from the
				// last response. Once it is reached, paging is turned off instead.
				if (hots.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					start_num++;
					new visitList().execute();
				} else {
					listview.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,
						ServerDoctorDetailsActivity.class);
				// The position is shifted down by one before indexing hots, so position 1 opens
				// the first doctor.
				intent.putExtra("doctorId", hots.get(position - 1)
						.getDoctorId());
				intent.putExtra("personalDoctorId", personalDoctorId);
				// personalDoctorId and serverid from this screen's own intent are passed on with
				// the chosen doctor's id.
				intent.putExtra("serverid", serverid);
				startActivity(intent);
			}
		});

	}

	/** 返回 */
	public void goBack(View v) {
		SunActivityManager.getAppManager().finishActivity(this);
		finish();
	}

	public class visitList extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.personaldoctor_list(context,
					personalDoctorId, start_num + "", "10");
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				ArrayList<Doctor_Hot> data = JavaHttpJsonUtile
						.Doctor_Hotlist(result);
				// The total count and response code come from Util, read right after the parse
				// call, not from data itself.
				count = Integer.parseInt(Util.getCount());
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					if (!isLoadMore) {
						hots = new ArrayList<Doctor_Hot>();
						for (Doctor_Hot hot : data) {
							hots.add(hot);
						}
						// Example: a count of 25 with a first page of 10 keeps paging on, while a
						// count of 10 with a first page of 10 turns it off.
						if (data.size() >= count) {
							listview.setCanLoadMore(false);
						} else {
							listview.setCanLoadMore(true);
						}

						if (data.size() == 0) {
							no_content.setText("暂时没有记录哦!");
							no_llyout.setVisibility(View.VISIBLE);
						} else {
							no_llyout.setVisibility(View.GONE);
						}
						// Each first-page load builds a new adapter over the new hots list;
						// load-more instead adds to that list and notifies the existing adapter.
						adapter = new ServerDoctorAdapter(context, hots);
						listview.setAdapter(adapter);
						listview.onRefreshComplete();
					} else {
						for (Doctor_Hot hot : data) {
							hots.add(hot);
						}
						adapter.notifyDataSetChanged();
						listview.onLoadMoreComplete();
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					// Login session has expired
					UserUtil.userPastDue(context);
					onLoadFailed();
					break;
				default:
					// Any other code shows the server message and then resets it to an empty
					// string.
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					Util.setRun_mess("");
					onLoadFailed();
					break;
				}
			} else {
				onLoadFailed();
			}
			// The dialog is closed on every path, whether the load succeeded or failed.
			closeDialog();
		}

		/**
		 * Stops whichever indicator matches the request. After a failed load-more, start_num goes
		 * back one (for example, 3 back to 2) so the next attempt repeats that page.
		 */
		private void onLoadFailed() {
			if (isLoadMore) {
				start_num--;
				listview.onLoadMoreComplete();
			} else {
				listview.onRefreshComplete();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Removes the activity from SunActivityManager before the default back handling finishes
		// it, the same as goBack.
		SunActivityManager.getAppManager().finishActivity(this);
		super.onBackPressed();
	}

}
