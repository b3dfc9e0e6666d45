/*
 * Lets the user cancel an outpatient order by picking one of three reasons and optionally adding a
 * description. The chosen reason is kept in type, which the cause1 to cause3 click handlers set.
 * submit refuses to send while type is empty; otherwise an AsyncTask posts the order id, reason
 * code and text. On success the screen closes, and an expired login or missing phone binding is
 * sent to its own flow.
 */
package com.alravo.client.activity.my;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

/**
 * 取消订单
 * 
 */
public class OrderCancelActivity extends BaseActivity {

	private OrderCancelActivity context;
	private TextView et_description;
	/**
	 * Free-text description, trimmed at submit; it may be empty.
	 */
	public String cause = "";// 取消原因
	/**
	 * Reason code "1", "2" or "3"; an empty string means no reason has been chosen yet.
	 */
	public String type = "";
	private ImageView imv_cause1, imv_cause2, imv_cause3;
	private String outpatientId;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_order_cancel);
		context = OrderCancelActivity.this;
		// Registers this screen in the application's shared activity list.
		ClientApplication.activities.add(context);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("订单取消");
		et_description = (TextView) findViewById(R.id.et_description);
		imv_cause1 = (ImageView) findViewById(R.id.imv_cause1);
		imv_cause2 = (ImageView) findViewById(R.id.imv_cause2);
		imv_cause3 = (ImageView) findViewById(R.id.imv_cause3);
	}

	@Override
	protected void setOnClickListener() {
		
	}

	@Override
	protected void initdata() {
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			// Order id sent with the cancel request; it stays null if the intent has no extras.
			outpatientId = bun.getString("outpatientId");
		}
	}

	public void goBack(View v) {
		finish();
	}

	public void cause1(View v) {
		// Each cause handler sets its own code and sets all three images, so only the chosen
		// reason shows as selected.
		type = "1";
		imv_cause1.setBackgroundResource(R.drawable.selected_g);
		imv_cause2.setBackgroundResource(R.drawable.selected_no);
		imv_cause3.setBackgroundResource(R.drawable.selected_no);
	}

	public void cause2(View v) {
		type = "2";
		imv_cause1.setBackgroundResource(R.drawable.selected_no);
		imv_cause2.setBackgroundResource(R.drawable.selected_g);
		imv_cause3.setBackgroundResource(R.drawable.selected_no);
	}

	public void cause3(View v) {
		type = "3";
		imv_cause1.setBackgroundResource(R.drawable.selected_no);
		imv_cause2.setBackgroundResource(R.drawable.selected_no);
		imv_cause3.setBackgroundResource(R.drawable.selected_g);
	}

	public void submit(View v) {
		if (type.equals("")) {
			alertToast("请您选择取消原因", Toast.LENGTH_LONG);
		} else {
			cause = et_description.getText().toString().trim();
			new outpatientCancel().execute();
		}
	}

	/**
	 * 访问接口
	 * 
	 */
	public class outpatientCancel extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.getOutpatientCancel(context, outpatientId, type, cause);
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			if (result != null) {
				String run_number = JsonUtil.getrun_Number(result);
				// A response without a result code is dropped without any message to the user.
				if (!TextUtils.isEmpty(run_number)) {
					switch (Integer.parseInt(run_number)) {
					case HttpResponseCode.SUCCESS:
						alertToast("取消成功", Toast.LENGTH_LONG);
						finish();
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					case HttpResponseCode.BIND_PHONE:
						BindPhoneActivity.startActivity(context);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
				}
			}
		}
	}
}
