/*
 * Lets the user drill down a region hierarchy on one screen, then hands the final choice to
 * HospitalListActivity. It first loads the top list for main_id "0". Each tap stores the tapped
 * row's city id in main_id and starts a new cityList task, which shows a progress dialog and
 * fetches the children with HttpPostDate.city_List off the main thread. The task then parses the
 * reply into cities and posts to listhandler, which rebuilds the adapter. The click listener and
 * the task share main_id, cities and level.
 */
package com.alravo.client.activity.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.adapter.CityAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.City;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CityListActivity extends Activity {
	private Context context;
	private ListView browse_list;
	private ArrayList<City> cities = new ArrayList<City>();
	private CityAdapter cityAdapter;
	private ProgressDialog mDialog;
	private String main_id = "0";
	private TextView list_title_name;
	/**
	 * Number of levels already chosen: 0 at start, at most 2. Taps 1 and 2 each load a deeper
	 * list. Tap 3, with level at 2, hands main_id on to the hospital list.
	 */
	private int level = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylist);
		context = this;
		initView();
		initdata();
		setListener();
	}

	/**
	 * Only the list is looked up here; the title view is fetched later in the click handler, and
	 * only when level reaches 2.
	 */
	private void initView() {
		browse_list = (ListView) findViewById(R.id.browse_list);
	}

	/**
	 * 数据
	 */
	public void initdata() {
		// The first request uses main_id "0", the field's starting value, so it loads the top
		// level of the hierarchy.
		if (NetworkUtil.isNetwork(context)) {
			new cityList().execute();
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	private void setListener() {
		browse_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Trace: level 0, tap, level 1 and reload; tap, level 2, title changes and reload;
				// tap, and the chosen id goes to HospitalListActivity while this screen finishes.
				if (level == 2) {
					Intent intent = new Intent(context,
							HospitalListActivity.class);
					main_id = cities.get(arg2).getCityid();
					intent.putExtra("main_id", main_id);
					context.startActivity(intent);
					finish();
				} else {
					level++;
					if (level == 2) {
						list_title_name = (TextView) findViewById(R.id.list_title_name);
						list_title_name.setText("选择市/区");
					}
					// main_id must be set before execute, because doInBackground reads the field
					// when the background work runs.
					main_id = cities.get(arg2).getCityid();
					// This empties the list the current adapter was built with; onPostExecute
					// later replaces the field with a freshly parsed list.
					cities.clear();
					new cityList().execute();
				}
			}
		});
	}

	/**
	 * 返回键
	 * 
	 * @param v
	 */
	public void goBack(View v) {
		this.finish();
	}

	private void showProgressDialog() {
		String title = context.getResources().getString(
				R.string.tipinfo_progress_segment_loading_title);
		String msg = context.getResources().getString(
				R.string.tipinfo_progress_segment_loading_msg);
		mDialog = ProgressDialogWrapper.showDialog(context, title, msg);
	}

	/**
	 * 城市列表任务类
	 * 
	 */
	public class cityList extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.city_List(context, main_id);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null reply skips the refresh, but the dialog is still dismissed below.
			if (result != null) {
				cities = JsonUtil.getListCity(result);
				Message msg = new Message();
				listhandler.sendMessage(msg);
			}
			mDialog.dismiss();
		}
	}

	/**
	 * 刷新UI页面
	 */
	public Handler listhandler = new Handler() {
		// The list shows new data only through this handler, and each time it builds a new
		// adapter, because cities now refers to a different list object.
		public void handleMessage(Message msg) {
			cityAdapter = new CityAdapter(context, cities);
			browse_list.setAdapter(cityAdapter);
			cityAdapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}
}
