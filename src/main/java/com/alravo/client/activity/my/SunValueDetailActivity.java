/*
 * Shows the user's gold log entries in a list. initdata starts GoldLog, which fetches the log on a
 * background thread, parses it on the UI thread and, on a success status, posts a message to
 * listhandler. The handler then builds a fresh GoldLogAdapter over gold_logs and attaches it to
 * the list.
 */
package com.alravo.client.activity.my;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.GoldLogAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.Gold_log;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

/**
 * @note 阳光值明细
 *
 */
public class SunValueDetailActivity extends BaseActivity {

	private ListView gold_log_list;
	private GoldLogAdapter goldLogAdapter;
	private ArrayList<Gold_log> gold_logs = new ArrayList<Gold_log>();
	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_sunvaluedetail);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("阳光值明细");
		gold_log_list=(ListView) findViewById(R.id.gold_log_list);
	}

	@Override
	protected void initdata() {
		new GoldLog().execute();
	}

	@Override
	protected void setOnClickListener() {

	}
	
	public void goBack(View v) {
		finish();
	}
	public class GoldLog extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			String result=JavaHttpPostDate.GoldInfo(context);
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			if(result!=null){
				// gold_logs is replaced before the status check, so it holds the parsed list
				// whatever status follows.
				gold_logs=JavaHttpJsonUtile.getGold_logList(result);
				// The status comes from Util.getRun_number(), not from result itself.
				switch (Integer.valueOf(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					Message ms=new Message();
					listhandler.sendMessage(ms);
					break;
				case HttpResponseCode.BIND_PHONE:
					BindPhoneActivity.startActivity(context);
					break;
				default:
					break;
				}
			}
			// The dialog is closed for every outcome, a null result included.
			closeDialog();
		}
	
	}
	/**
	 * Created as the activity is built on the main thread, so handleMessage runs there, and each
	 * message replaces the adapter.
	 */
	private Handler listhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			goldLogAdapter=new GoldLogAdapter(context, gold_logs);
			gold_log_list.setAdapter(goldLogAdapter);
			goldLogAdapter.notifyDataSetChanged();
		}
	};
}
