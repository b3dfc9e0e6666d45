/*
 * Shows a paged list of hospitals that match a search key, city id and clinic type taken from the
 * launching intent, asking for ten rows per request. Each fetch runs in the search_hospital_more
 * task, which makes the request off the main thread with the current start_num. Its onPostExecute
 * either replaces the list (on the first load or a pull-to-refresh) or appends to it (on load
 * more). The listeners and the task share the isLoadMore flag and start_num, so each listener sets
 * them before it starts a task. Tapping a row opens that hospital's doctor list.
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
import com.alravo.client.adapter.HospitalListAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ClinicDoctorModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class ClinicListActivity extends BaseActivity{
	private String clinicType;
	private RefreshListView listview;
	private Context context;
	/**
	 * Rows shown by the adapter; a new list is built on each first-page load, and later pages are
	 * appended to it.
	 */
	public ArrayList<ClinicDoctorModel> hospital;
	/**
	 * Total row count from the last response, compared with the loaded size to decide whether
	 * another page exists.
	 */
	private int count=0;
	/**
	 * One-based page number sent with each request.
	 */
	public int start_num = 1;
	protected boolean isonRefresh;
	protected boolean isLoadMore;
	private HospitalListAdapter adapter;
    private LinearLayout no_llyout;
    private TextView no_content;
	private String key;
	private String cityId;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_clinic_doctorlist);// 页面布局
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);// 顶部标题view
		mTvTitle.setText("相关医院");
		listview = (RefreshListView) findViewById(R.id.lv);// 下拉刷新
		no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
        no_content = (TextView) findViewById(R.id.no_content);

	}

	@Override
	protected void initdata() {// 初始化变量数据
		Intent intent = getIntent();
		clinicType = intent.getStringExtra("clinicType");
		// A missing key or city id becomes an empty string, so the request always carries a value;
		// clinicType is passed on as given, possibly null.
		key=intent.getStringExtra("key")==null?"":intent.getStringExtra("key");
		cityId=intent.getStringExtra("city_id")==null?"":intent.getStringExtra("city_id");
		if(NetworkUtil.isNetwork(context)){//先判断是否有网络，有再联网请求数据
			new search_hospital_more().execute();
		}else{
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}
	public void goBack(View v){
		finish();
	}

	/**
	 * Undoes the page step taken by onLoadMore so a retry asks for the same page again, e.g.
	 * start_num 3 falls back to 2, and stops whichever spinner is running.
	 */
	private void loadFailed() {
		if (isLoadMore) {
			start_num--;
			listview.onLoadMoreComplete();
		} else {
			listview.onRefreshComplete();
		}
	}

	@Override
	protected void setOnClickListener() {//设置事件监听
		// 下拉刷新的监听
		listview.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
        		isonRefresh = false;
				isLoadMore = false;// 加载更多
				// Going back to page 1 with isLoadMore false makes onPostExecute rebuild the list
				// instead of appending to it.
				start_num = 1;
				new search_hospital_more().execute();
			}
		});
		// 加载更多的监听
		listview.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// count is the total the server reported, so reaching it means every page is
				// already loaded.
				if (hospital.size() >= count) {
					listview.setCanLoadMore(false);
					alertToast("无更多数据", Toast.LENGTH_SHORT);
				} else {
					isLoadMore = true;
					isonRefresh = false;
					start_num++;
					new search_hospital_more().execute();
				}
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are one ahead of the list: position 1 opens hospital.get(0), and
				// position 0 maps to no row.
				if (position > 0) {
					Intent intent=new Intent(context,ClinicDocListByHospitalActivity.class);
					intent.putExtra("hospital_id", hospital.get(position-1).getHospital_id());
					startActivity(intent);
				}
			}
		});
	
	}
	public class search_hospital_more extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {//请求数据
			// start_num is read when the task runs, so it already holds the value set by the
			// listener that started the task.
			String doc = JavaHttpPostDate.search_hospital_more(context, key, start_num+"","10",cityId,clinicType);
			return doc;
		}

		@Override
		protected void onPostExecute(String doc) {//返回数据,解析显示
			if (doc != null) {
				ArrayList<ClinicDoctorModel> data = JavaHttpJsonUtile.getHospitalList(doc);
				// Count and result code are read from Util right after getHospitalList has parsed
				// doc.
				count = Integer.parseInt(Util.getCount());//计数
				switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS:
						if (!isLoadMore) {
			                hospital = new ArrayList<ClinicDoctorModel>();
		                    for(ClinicDoctorModel clinicOrderModel:data){
			                    hospital.add(clinicOrderModel);
		                    }
							// Example: with count 25, a first page of 10 rows leaves load more on;
							// after two more pages hospital.size() reaches 25 and onLoadMore turns
							// it off.
							if (data.size() >= count) {
								listview.setCanLoadMore(false);
							} else {
								listview.setCanLoadMore(true);
							}
			                if (data.size()==0){//无数据显示无内容提示
	                            no_content.setText("暂时没有记录哦!");
	                            no_llyout.setVisibility(View.VISIBLE);
	                        }else {
	                            no_llyout.setVisibility(View.GONE);
			                }
			                adapter = new HospitalListAdapter(context,hospital);// 初始化列表适配器
			                listview.setAdapter(adapter);
			                listview.onRefreshComplete();//刷新完成
		                }else{
		                	for(ClinicDoctorModel clinicOrderModel:data){
			                    hospital.add(clinicOrderModel);
		                    }
		                	adapter.notifyDataSetChanged();
			                listview.onLoadMoreComplete();//刷新完成
		                }
						break;
					case HttpResponseCode.LOGIN_CODE://用户过期或在其它地方登陆
						UserUtil.userPastDue(context);
						loadFailed();
						break;
					default:
						alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
						Util.setRun_mess("");
						loadFailed();
			}
		} else {
			loadFailed();
		}
		// The progress dialog opened in onPreExecute is closed on every path, success or failure.
		closeDialog();
	}
}

}
