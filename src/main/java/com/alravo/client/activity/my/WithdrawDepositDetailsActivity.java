/*
 * Collects the account holder's name, card number, bank and branch for a withdrawal of the amount
 * passed in the "price" extra, and posts the request through HttpPostDate.getWithdrawAdd in the
 * outpatientAdd task. submit copies the trimmed inputs into the fields the background task reads,
 * so they are filled before execute. On success the task finishes every activity in
 * ClientApplication.activities, including the amount screen, and then this one.
 */
package com.alravo.client.activity.my;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

import java.util.List;

/**
 * 余额提现
 * 
 * 
 */
public class WithdrawDepositDetailsActivity extends BaseActivity {
	private WithdrawDepositDetailsActivity context;

	private EditText et_name, et_bank_number, et_bank, et_bank_address;

	/**
	 * price stays "" when there are no extras; with extras but no "price" key it becomes null from
	 * getString.
	 */
	private String price = "", name = "", number = "", bank = "", address = "";

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_withdraw_deposit_details);
		context = this;
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("转到银行卡");
		et_name = (EditText) findViewById(R.id.et_name);
		et_bank_number = (EditText) findViewById(R.id.et_bank_number);
		et_bank = (EditText) findViewById(R.id.et_bank);
		et_bank_address = (EditText) findViewById(R.id.et_bank_address);

	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void initdata() {
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			price = bun.getString("price");

		}
	}

	public void goBack(View v) {
		finish();
	}

	public void goBank(View v) {
		
	}
	public void submit(View v) {
		name = et_name.getText().toString().trim();
		number = et_bank_number.getText().toString().trim();
		bank = et_bank.getText().toString().trim();
		address = et_bank_address.getText().toString().trim();
		// Checks run in field order and stop at the first empty one, so one message shows per tap
		// and the request is sent only when all four are filled.
		if (TextUtils.isEmpty(name)) {
			alertToast("请输入姓名", Toast.LENGTH_LONG);
		} else if (TextUtils.isEmpty(number)) {
			alertToast("请输入银行卡号", Toast.LENGTH_LONG);
		} else if (TextUtils.isEmpty(bank)) {
			alertToast("请选择银行", Toast.LENGTH_LONG);
		} else if (TextUtils.isEmpty(address)) {
			alertToast("请输入开户行", Toast.LENGTH_LONG);
		} else {
			new outpatientAdd().execute();
		}
	}

	// 提交提现申请
	public class outpatientAdd extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.getWithdrawAdd(context, price, name, number,
					bank, address);
		}

		@Override
		protected void onPostExecute(String result) {
			if (null != result) {
				String run_number = JsonUtil.getrun_Number(result);
				// An empty or null code skips the switch, so no message appears, though the dialog
				// still closes below.
				if (!TextUtils.isEmpty(run_number)) {
					switch (Integer.parseInt(run_number)) {
					case HttpResponseCode.SUCCESS:
						List<Activity> activities = ClientApplication.activities;
						// Finishes each activity that registered itself in the shared list, such
						// as WithdrawDepositActivity, so the user leaves the whole withdrawal
						// flow.
						for (Activity activity : activities) {
							activity.finish();
						}
						finish();
						break;
					case HttpResponseCode.LOGIN_CODE:
						// UserUtil handles the expired session, and then the server's message is
						// shown and cleared.
						UserUtil.userPastDue(context);
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
				}

			} else {
				alertToast("提交失败", Toast.LENGTH_LONG);
			}
			// Runs on every path, so the dialog from onPreExecute never stays open.
			closeDialog();
		}
	}
}
