/*
 * Shows the hospitals under the region id that CityListActivity passes in the "main_id" extra. It
 * reuses the city list layout with its own title. The hospitalList task fetches and parses the
 * list, and listhandler binds it. A tap stores the chosen Hospital through Util.setHospital and
 * closes the screen. No result intent is set, so the caller has to read the choice from Util
 * rather than from onActivityResult.
 */
package com.alravo.client.activity.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.alravo.client.adapter.HospitalAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Hospital;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.alravo.client.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HospitalListActivity extends Activity {
	private Context context;
	private ListView browse_list;
	private ArrayList<Hospital> hospitals = new ArrayList<Hospital>();
	private HospitalAdapter hospitalAdapter;
	private ProgressDialog mDialog;
	/**
	 * The "0" default is overwritten in initdata by the intent extra before any request is made.
	 */
	private String main_id = "0";
	private TextView list_title_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylist);
		context = this;
		initView();
		initdata();
		setListener();
	}

	private void initView() {
		browse_list = (ListView) findViewById(R.id.browse_list);
		list_title_name = (TextView) findViewById(R.id.list_title_name);
		list_title_name.setText("选择医院");
	}

	public void initdata() {
		// If the extra is absent, getStringExtra returns null, and that null is passed to the
		// request unchanged.
		main_id = getIntent().getStringExtra("main_id");
		if (NetworkUtil.isNetwork(context)) {
			new hospitalList().execute();
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	private void setListener() {
		browse_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Rows line up with hospitals by position because the adapter was built from this
				// same list.
				Util.setHospital(hospitals.get(arg2));
				finish();
			}
		});
	}

	private void showProgressDialog() {
		String title = context.getResources().getString(
				R.string.tipinfo_progress_segment_loading_title);
		String msg = context.getResources().getString(
				R.string.tipinfo_progress_segment_loading_msg);
		mDialog = ProgressDialogWrapper.showDialog(context, title, msg);
	}

	/**
	 * This task loads hospitals for main_id.
	 */
	public class hospitalList extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.hospital_List(context, main_id);
		}

		@Override
		protected void onPostExecute(String result) {
			// On a null reply hospitals stays empty, so no row can be tapped, but the dialog is
			// still dismissed.
			if (result != null) {
				hospitals = JsonUtil.getListhospital(result);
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
		// This runs on the main thread, because the handler is created during activity
		// construction there. It binds a new adapter to the latest hospitals list.
		public void handleMessage(Message msg) {
			hospitalAdapter = new HospitalAdapter(context, hospitals);
			browse_list.setAdapter(hospitalAdapter);
			hospitalAdapter.notifyDataSetChanged();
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
