/*
 * Shows the articles of one doctor as a refreshable list, fetched from the server in pages of 10.
 * initdata starts the first fetch. Pull-to-refresh starts again from offset 0, and load-more
 * continues from the number of items already held. Each fetch is a doctorNewsList task. The
 * listeners set the shared fields isonRefresh, isLoadMore and start_num before calling execute.
 * onPostExecute either replaces or extends doctor_News, stores the server total in count and turns
 * load-more on or off.
 */
package com.alravo.client.activity.home;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor_News;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 医生文章
 */
public class DoctorWordList extends BaseActivity {
	
	private Context context;//上下文
	
	private RelativeLayout rl_layout_01;
	
	private LinearLayout l_layout_01;
	private RefreshListView lv;// 下拉刷新列表	
	
	private String doctor_id;// 医生ID 
	
	private ArrayList<Doctor_News> doctor_News = new ArrayList<Doctor_News>();
	/**
	 * While true, onPreExecute opens the progress dialog and onPostExecute closes it. Only the
	 * first fetch, from initdata, runs with it true, because both list listeners clear it.
	 */
	private boolean isonRefresh = true;// 下拉刷新
	/**
	 * Read in onPostExecute to choose between appending the page (true) and replacing the whole
	 * list (false).
	 */
	private boolean isLoadMore = false;// 加载更多
	/**
	 * Offset sent as the request's start: 0 for the first fetch and for a refresh, and the number
	 * of items held for load-more.
	 */
	private int start_num = 0;// 开始序号
	/**
	 * Server total, refreshed from Util after every non-null response and compared with
	 * doctor_News.size() to decide whether more pages exist.
	 */
	private int count = 0;// 总的条数
	
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.schoolindex);
		context = this;
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		
		lv = (RefreshListView) findViewById(R.id.browse_list_01);
		// Load-more stays off until a first page reports fewer items than the total.
		lv.setCanLoadMore(false);
		
		l_layout_01 = (LinearLayout) findViewById(R.id.l_layout_01);
		l_layout_01.setVisibility(View.GONE);
		
		rl_layout_01 = (RelativeLayout) findViewById(R.id.rl_layout_01);
		rl_layout_01.setVisibility(View.GONE);
	}

	@Override
	protected void setOnClickListener() {
		// 下拉刷新
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh runs without the progress dialog. onPostExecute sets the flag
				// back to true when the request finishes.
				isonRefresh = false; // 下拉刷新不需要显示弹出框
				isLoadMore = false;
				start_num = 0;
				new doctorNewsList().execute();
			}
		});
		// 加载更多
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Pages of 10 are fetched until the loaded size reaches the server total. With a
				// total of 25 the starts are 0, 10 and 20, and the fourth attempt stops here.
				if (doctor_News.size() < count) { // 判断是否还有更多数据
					isLoadMore = true;
					isonRefresh = false;
					start_num = doctor_News.size();
					new doctorNewsList().execute();
				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}
		});	
	}

	/** 返回 控制按钮 */
	public void goBack(View v) {
		finish();
	}

	@Override
	protected void initdata() {
		tv_title_name.setText("专家文章");
		// Read from the launching intent's "doctor_id" extra and sent with every page request.
		doctor_id = getIntent().getStringExtra("doctor_id");
		new doctorNewsList().execute();
	}


	/**
	 * 调用接口获取 专家最新列表
	 */
	public class doctorNewsList extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			// Asks for up to 10 items from start_num. A null return only ends the list's pending
			// refresh or load in onPostExecute.
			return HttpPostDate.doctorNewsList(context, doctor_id, start_num+ "", "10");
		}
		@Override
		protected void onPostExecute(String result) {
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
			if (result != null) {
				ArrayList<Doctor_News> listcDoctor_Newse=JsonUtil.getListcDoctor_Newse(result);
				count = Integer.parseInt(Util.getCount());
				switch (Integer.parseInt(Util.run_number)) {
				case HttpResponseCode.SUCCESS: // 正确
					// A first fetch or a refresh builds a new list, so pages loaded earlier are
					// dropped. For example, a count of 25 with 10 items returned gives 10 < 25,
					// which turns load-more on.
					if (!isLoadMore) { // 判断是否需要加载更多操作
						doctor_News = new ArrayList<Doctor_News>();
						for (Doctor_News ad : listcDoctor_Newse) {
							doctor_News.add(ad);
						}
						if (doctor_News.size() >= count) {
							lv.setCanLoadMore(false);
						} else {
							lv.setCanLoadMore(true);
						}
						lv.onRefreshComplete(); // 更新页面
					} else {
						// Appending does not re-check count here; the next onLoadMore compares the
						// size with count instead.
						for (Doctor_News ad : listcDoctor_Newse) {
							doctor_News.add(ad);
						}
						lv.onLoadMoreComplete(); // 加载更多
					}
					return;
				// No break: after userPastDue the default case runs, and the server message below
				// is still shown.
				case HttpResponseCode.LOGIN_CODE: // 没有权限
					UserUtil.userPastDue(context);
				default:
					break;
				}
				// Reached for every code other than SUCCESS. Clearing run_mess afterwards keeps
				// the same text from being shown again.
				Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
				Util.setRun_mess("");
			} else if (!isLoadMore) {
				lv.onRefreshComplete();
			} else {
				lv.onLoadMoreComplete();
			}
		}
	}
}
