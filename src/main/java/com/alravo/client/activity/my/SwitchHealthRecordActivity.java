/*
 * Lets the user pick one of their health records and returns its id to the calling screen. The
 * result intent always carries an "ehrId" extra: the tapped record's id with RESULT_OK, or an
 * empty id with RESULT_CANCELED when going back. getAllRecords loads the list at start and again
 * after AddRecordActivity returns. It clears mHealthBeanList on the UI thread, parses records into
 * its own list in the background, and copies them into the adapter's list in onPostExecute.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.question.AddRecordActivity;
import com.alravo.client.adapter.HealthRecordAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.model.HealthRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchHealthRecordActivity extends BaseActivity {
	private Context context;
	private ListView mRecordList;
	private TextView mTvTitle, mTvAddRecord;
	private HealthRecordAdapter mHealthRecordAdapter;
	
	/**
	 * Request code for AddRecordActivity, checked in onActivityResult.
	 */
	private final int REQUESTCODE_ADD = 100;
	/**
	 * Page size, sent to the server as a string.
	 */
	private final int mPageRow = 10;
	/**
	 * Shared with the adapter and changed only on the UI thread, by onPreExecute and
	 * onPostExecute.
	 */
	private ArrayList<HealthRecord> mHealthBeanList = new ArrayList<HealthRecord>();

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_healthrecord);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("切换档案");
		
		findViewById(R.id.tv_chose_who).setVisibility(View.GONE);
		mRecordList = (ListView) findViewById(R.id.browse_list);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecordList.getLayoutParams();
		// Sets the top margin to 20 pixels and keeps the other margins from the layout.
		params.setMargins(params.leftMargin, 20, params.rightMargin, params.bottomMargin);
		mRecordList.setLayoutParams(params);
		
		mTvAddRecord = (TextView) findViewById(R.id.tv_addrecord);
	}

	@Override
	protected void initdata() {
		// The adapter is bound to mHealthBeanList before the first load, so later
		// notifyDataSetChanged calls redraw the same list.
		mHealthRecordAdapter = new HealthRecordAdapter(context, mHealthBeanList);
		mRecordList.setAdapter(mHealthRecordAdapter);
		
		new getAllRecords().execute();
	}

	@Override
	protected void setOnClickListener() {
		mRecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HealthRecord item = (HealthRecord) mHealthRecordAdapter.getItem(position);
				// Returns the tapped record's id to the caller and closes the screen.
				setDataAndFinish(RESULT_OK, item.getId());
			}
		});
		
		mTvAddRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(SwitchHealthRecordActivity.this, AddRecordActivity.class), REQUESTCODE_ADD);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads after AddRecordActivity returns, whatever its resultCode.
		if(requestCode == REQUESTCODE_ADD) {
			new getAllRecords().execute();
		}
	}
	
	public void goBack(View v) {
		setDataAndFinish(RESULT_CANCELED, "");
	}
	
	public void setDataAndFinish(int resultcode, String data) { 
		Intent intent = new Intent();
		intent.putExtra("ehrId",data);
		setResult(resultcode, intent);
		finish();
	}
	
	public class getAllRecords extends AsyncTask<String, Void, String> {
		/**
		 * Each task instance has its own list, so a reload starts empty and the shared list is not
		 * changed off the UI thread.
		 */
		private final ArrayList<HealthRecord> mLoadedList = new ArrayList<HealthRecord>();

		@Override
		protected void onPreExecute() {
			showProgressDialog();
			// Clearing here also means the offset sent in doInBackground is 0, since the list size
			// is read after this step.
			mHealthBeanList.clear();
			mHealthRecordAdapter.notifyDataSetChanged();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = HttpPostDate.getAllHealthRecords(context, (mHealthBeanList.size()) + "", mPageRow + "");
			// no response (e.g. network failure): leave the list empty
			if (result == null) {
				return null;
			}
			try {
				JSONObject object = new JSONObject(result).getJSONObject("data").getJSONObject("list");
				int totalRow = Integer.parseInt(object.optString("totalRow"));
				JSONArray gridModel = object.getJSONArray("gridModel");
				// The loop runs totalRow times over gridModel; a JSONException ends it, and the
				// records parsed before it are kept.
				for (int i = 0; i < totalRow; i++) {
					JSONObject jsonRecord = gridModel.getJSONObject(i);
					HealthRecord healthRecord = new HealthRecord();
					healthRecord.setId(jsonRecord.optString("id"));
					healthRecord.setName(jsonRecord.optString("username"));
					// Sex "1" maps to 男 and any other value to 女.
					healthRecord.setSex(TextUtils.equals("1", jsonRecord.optString("sex")) ? "男" : "女");
					healthRecord.age = jsonRecord.optString("age");
					mLoadedList.add(healthRecord);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The result is always null. onPostExecute copies mLoadedList, which was
			// filled above, into mHealthBeanList.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			closeDialog();
			// Copied here, on the UI thread, so the adapter receives all new rows in a single
			// notifyDataSetChanged call.
			mHealthBeanList.addAll(mLoadedList);
			mHealthRecordAdapter.notifyDataSetChanged();
		}
	}

}
