/*
 * Shows a paged list of doctors filtered by either a disease or a time value taken from the
 * launching intent. initdata records which filter is set in from and starts visitList, which
 * fetches page start_num with a page size of 10 in the background. The pull-to-refresh and
 * load-more listeners set start_num and isLoadMore before each run. onPostExecute then uses
 * isLoadMore to either rebuild the list and adapter or append to doctors. The server's total, kept
 * in count, decides whether load-more stays enabled.
 */
package com.alravo.client.activity.clinic;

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
import com.alravo.client.adapter.ClinicVisitDoctorAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 条件搜索的医生列表
 */
public class DoctorListActivity extends BaseActivity {
	/** 下拉刷新的listview **/
	private RefreshListView listview;
	/** 医生 **/
	public ArrayList<ClinicDoctorModel> doctors;
	/** 就诊医生适配器 **/
	private ClinicVisitDoctorAdapter adapter;
	/** 是否刷新 **/
	protected boolean isonRefresh;
	/** 是否加载更多 **/
	protected boolean isLoadMore;
	/** 总数量 **/
	private int count = 0;
	/** 页码 **/
	public int start_num = 1;
	/** 上下文 **/
	private Context context;
	/** 中间文字显示 **/
	private TextView no_content;
	/** 无记录布局 **/
	private LinearLayout no_llyout;
	/** 疾病 **/
	private String diease;
	/** 时间 **/
	private String time;
	/** 标识符 **/
	private String from = "";

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_clinic_doctorlist);
		context = this;
	}

	@Override
	protected void initView() {
		// 标题
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("相关医生");
		// 下拉刷新
		listview = (RefreshListView) findViewById(R.id.lv);
		no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
		no_content = (TextView) findViewById(R.id.no_content);
	}

	@Override
	protected void initdata() {
		// 获取数据
		Intent intent = getIntent();
		// Missing extras become empty strings, so the equals checks below never see null.
		diease = intent.getStringExtra("diease") == null ? "" : intent
				.getStringExtra("diease");
		time = intent.getStringExtra("time") == null ? "" : intent
				.getStringExtra("time");
		// 标识哪个值不为空就取哪个的值
		if (!diease.equals("")) {
			from = "diease";
		} else if (!time.equals("")) {
			from = "time";
		}
		if (NetworkUtil.isNetwork(context)) {
			new visitList().execute();
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void setOnClickListener() {
		// 下拉刷新
		listview.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isonRefresh = false;
				isLoadMore = false;
				// Refresh returns to the first page and clears isLoadMore, so onPostExecute
				// replaces the list instead of appending.
				start_num = 1;
				new visitList().execute();
			}
		});
		// 加载
		listview.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// More pages exist only while the loaded total is below the server's total
				// count.
				if (doctors.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					// Example: with count 25 and 10 rows loaded this requests page 2, and with 20
					// loaded page 3; at 25 the else branch disables loading.
					start_num++;
					new visitList().execute();
				} else {
					listview.setCanLoadMore(false);
					alertToast("无更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
		// 点击相应的条目
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are offset by one: position 0 is skipped and position 1 opens
				// doctors.get(0).
				if(position > 0){
					Intent intent = new Intent(context,
							ClinicDetailsFragmentActivity.class);
					intent.putExtra("id", doctors.get(position-1).getDoctor_id());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 返回键监听
	 * 
	 * @param view
	 */
	public void goBack(View view) {
		finish();
	}

	/**
	 * 获取条件筛选的医生列表
	 */
	public class visitList extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String info = "";
			if (from.equals("diease")) {
				info = JavaHttpPostDate
						.doctor_list(context, from, start_num + "", "10",
								diease);
			} else if (from.equals("time")) {
				// Only the first 8 characters of time are sent, so the time extra must be at least
				// 8 characters long or substring throws.
				info = JavaHttpPostDate.doctor_list(context, from,
						start_num + "", "10", time.substring(0, 8));
			}
			return info;
		}

		@Override
		protected void onPostExecute(String result) {
			boolean loaded = false;
			if (result != null) {
				ArrayList<ClinicDoctorModel> models = JavaHttpJsonUtile
						.getClinicDoctorList(result);
				// The total and the result code are read from Util right after getClinicDoctorList
				// parses this response.
				count = Integer.parseInt(Util.getCount());
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					loaded = true;
					// 不是加载更多
					if (!isLoadMore) {
						doctors = new ArrayList<ClinicDoctorModel>();
						for (ClinicDoctorModel model : models) {
							doctors.add(model);
						}
						// 是否能加载更多
						if (models.size() >= count) {
							listview.setCanLoadMore(false);
						} else {
							listview.setCanLoadMore(true);
						}
						// 无记录
						if (models.size() == 0) {
							no_content.setText("暂时没有记录哦!");
							no_llyout.setVisibility(View.VISIBLE);
						} else {
							no_llyout.setVisibility(View.GONE);
						}
						// A new adapter wraps the fresh doctors list; later load-more pages append
						// to that same list and call notifyDataSetChanged.
						adapter = new ClinicVisitDoctorAdapter(context, doctors);
						listview.setAdapter(adapter);
						// 结束下拉刷新
						listview.onRefreshComplete();

					} else {
						// 是加载更多
						for (ClinicDoctorModel model : models) {
							// 添加
							doctors.add(model);
						}
						adapter.notifyDataSetChanged();
						listview.onLoadMoreComplete();
					}
					break;
				case HttpResponseCode.LOGIN_CODE:// 过期
					UserUtil.userPastDue(context);
					break;
				default:
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					// Clears the shared message once it has been shown.
					Util.setRun_mess("");
					break;
				}
			}
			// A load-more that got no response or a non-success code steps start_num back, so a
			// failed page 3 leaves start_num at 2 and the next load-more asks for page 3 again;
			// the load-more footer is released as well.
			if (!loaded && isLoadMore) {
				start_num--;
				listview.onLoadMoreComplete();
			}
			closeDialog();
		}
	}

}
