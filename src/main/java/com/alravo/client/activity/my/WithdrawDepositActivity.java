/*
 * Shows the balance passed in the "balance" extra and checks a withdrawal amount before handing it
 * to WithdrawDepositDetailsActivity in the "price" extra. The activity adds itself to
 * ClientApplication.activities so that the details screen can finish it after a successful
 * submission.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.main.WebViewActivity;

/**
 * 余额提现
 * 
 * 
 */
public class WithdrawDepositActivity extends BaseActivity {
	private WithdrawDepositActivity context;

	private EditText et_price;

	private LinearLayout title_right_tv_lin;

	private TextView title_right_tv, tv_cost;
	/**
	 * balance defaults to "0", so submit compares against zero when no extras arrive.
	 */
	private String play_type = "1", balance = "0";

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_withdraw_deposit);
		context = this;

		// Registering here is what lets WithdrawDepositDetailsActivity close this screen after a
		// successful request.
		ClientApplication.activities.add(context);
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("余额转出");
		title_right_tv_lin = (LinearLayout) findViewById(R.id.title_right_tv_lin);
		title_right_tv_lin.setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setBackgroundResource(0);
		title_right_tv.setText("提现须知");
		tv_cost = (TextView) findViewById(R.id.tv_cost);
		et_price = (EditText) findViewById(R.id.et_price);

	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void initdata() {
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			balance = bun.getString("balance");
			// A missing or empty balance becomes "0", so Double.parseDouble in submit has a number
			// to parse.
			if (TextUtils.isEmpty(balance)) {
				balance = "0";
			}
			tv_cost.setText(balance + "元");
		}
	}

	public void goBack(View v) {
		finish();
	}

	public void goRight(View v) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", "提现须知");
		intent.putExtra("url", "http://www.app-host.example/api_withdraw.php");
		startActivity(intent);
	}

	public void submit(View v) {
		String price = et_price.getText().toString().trim();
		// isNumber follows Double.parseDouble, so input such as "1e3" or "-5" passes this check.
		if (TextUtils.isEmpty(price) || !isNumber(price)) {
			alertToast("请输入提现金额", Toast.LENGTH_LONG);
		} else if (Double.parseDouble(balance) < Double.parseDouble(price)) {
			alertToast("当前余额不足", Toast.LENGTH_LONG);
		} else {
			Intent intent = new Intent(context,
					WithdrawDepositDetailsActivity.class);
			intent.putExtra("price", price);
			startActivity(intent);
		}

	}

	/**
	 * Returns false only when Double.parseDouble throws NumberFormatException.
	 */
	private static boolean isNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
