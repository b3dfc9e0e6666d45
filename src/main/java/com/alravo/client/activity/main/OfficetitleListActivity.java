/*
 * Lets the user pick a department from a list fetched with HttpPostDate.office_List and returns
 * its name to the caller. The officeList task shows a progress dialog and fetches off the main
 * thread. It then parses the reply with the same JsonUtil.getJob parser and JobAdapter used for
 * job titles, and posts to listhandler to bind the rows. Only rows whose type is "1" can be
 * chosen.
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
import com.alravo.client.adapter.JobAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.ListType;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OfficetitleListActivity extends Activity {
	private Context context;
	private ListView browse_list;
	/**
	 * This stays null until a reply is parsed; the list has no rows to tap before then.
	 */
	private ArrayList<ListType> listTypes;
	private JobAdapter jobAdapter;
	private ProgressDialog mDialog;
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
		list_title_name.setText("选择科室");

	}

	/**
	 * 数据
	 */
	public void initdata() {
		if (NetworkUtil.isNetwork(context)) {
			new officeList().execute();
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	private void setListener() {
		browse_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Only type "1" rows end the screen; taps on other rows are ignored.
				if (listTypes.get(arg2).getType().equals("1")) {
					Intent intent = new Intent();
					intent.putExtra("name", listTypes.get(arg2).getName());
					// Result code 1 equals RESULT_FIRST_USER, which separates this choice from the
					// job-title screen's code 0 and from a back press (RESULT_CANCELED, with null
					// data).
					setResult(1, intent);
					finish();
				}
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

	public class officeList extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.office_List(context);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// The department reply is read with the job parser, so it must use the same JSON
				// shape as the job-title list.
				listTypes = JsonUtil.getJob(result);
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
		// This runs on the main thread, via a handler created during activity construction. It
		// rebinds a new adapter to the latest list.
		public void handleMessage(Message msg) {
			jobAdapter = new JobAdapter(context, listTypes);
			browse_list.setAdapter(jobAdapter);
			jobAdapter.notifyDataSetChanged();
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
