/*
 * Lists the classrooms the user attends in a pull-to-refresh list of ten per page. A refresh
 * resets start_num to 1 and replaces the list. A load-more first compares the list size with the
 * server's total count, then increments start_num and appends. On failure or a non-success code,
 * AttendList rolls back a load-more increment, so the next attempt repeats that page.
 */
package com.alravo.client.activity.home;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.adapter.SchoolAdapter;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.Classroom;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 我参与的课堂（classroom/v1/course/attend），分页 10 条，点击进入课堂详情
 */
public class DoctorSchoolList extends BaseActivity {
	private RefreshListView lv;
	private LinearLayout no_llyout;
	private TextView no_content;
	private SchoolAdapter schoolAdapter;
	private ArrayList<Classroom> list = new ArrayList<Classroom>();
	/**
	 * start_num is the 1-based page number; count is the total reported by the server on the last
	 * success.
	 */
	private int start_num = 1, count = 0;
	private boolean isLoadMore = false;

	@Override
	protected void setContentView() {
		setContentView(R.layout.doctor_school_list);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("我参与的");
		lv = (RefreshListView) findViewById(R.id.listview);
		no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
		no_content = (TextView) findViewById(R.id.no_content);
		// The adapter holds this same list instance, so changing list and then notifying refreshes
		// the rows.
		schoolAdapter = new SchoolAdapter(context, list, "");
		lv.setAdapter(schoolAdapter);
	}

	@Override
	protected void initdata() {
		if (NetworkUtil.isNetwork(context)) {
			new AttendList().execute();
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
				new AttendList().execute();
			}
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			public void onLoadMore() {
				// A request is made only while fewer rows are loaded than count: with count 12 and
				// 10 rows the second page is fetched, and with 12 rows loading stops.
				if (list.size() < count) {
					isLoadMore = true;
					start_num++;
					new AttendList().execute();
				} else {
					lv.setCanLoadMore(false);
					alertToast("无更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	public void goBack(View v) {
		finish();
	}

	public class AttendList extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.classroomList(context, start_num + "", "10");
		}

		@Override
		protected void onPostExecute(String result) {
			lv.onRefreshComplete();
			lv.onLoadMoreComplete();
			if (result == null) {
				// Undo the increment so the next load asks for the same page again.
				if (isLoadMore) {
					start_num--;
				}
				closeDialog();
				alertToast("网络异常", Toast.LENGTH_SHORT);
				return;
			}
			ArrayList<Classroom> classrooms = JavaHttpJsonUtile.getClassroomList(result);
			String runNumber = Util.getRun_number();
			String runMess = Util.getRun_mess();
			if (isLoadMore && !"1".equals(runNumber)) {
				start_num--;
			}
			if ("1".equals(runNumber)) {
				// An empty count string counts as 0, which turns off further loading.
				count = Integer.parseInt("".equals(Util.getCount()) ? "0" : Util.getCount());
				if (!isLoadMore) {
					list.clear();
				}
				list.addAll(classrooms);
				schoolAdapter.notifyDataSetChanged();
				// Loading stays enabled only while the loaded rows are fewer than count.
				lv.setCanLoadMore(list.size() < count);
				if (list.size() == 0) {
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
			// closeDialog 会清空 run_number / run_mess，故最后调用
			closeDialog();
		}
	}
}
