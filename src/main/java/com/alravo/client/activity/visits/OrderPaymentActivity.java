/*
 * Shows the doctor name and cost passed in as extras on the payment screen. The submit handler
 * only shows a toast, and the outpatientId extra is not read in this class.
 */
package com.alravo.client.activity.visits;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;

/**
 * 加号预约：支付订单（extras "doctorName"、"cost"、"outpatientId"）。
 * 此旧流程没有在线支付接口，支付始终未完成，订单保持未支付。
 */
public class OrderPaymentActivity extends BaseActivity {
	private TextView tv_doctor_name, tv_cost;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_order_payment);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("支付订单");
		tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
		tv_cost = (TextView) findViewById(R.id.tv_cost);
	}

	@Override
	protected void initdata() {
		tv_doctor_name.setText(getIntent().getStringExtra("doctorName"));
		// The cost extra is shown as given after the currency sign. A missing extra is
		// concatenated as "null".
		tv_cost.setText("¥ " + getIntent().getStringExtra("cost"));
	}

	@Override
	protected void setOnClickListener() {
	}

	public void goBack(View v) {
		finish();
	}

	/**
	 * 支付：未完成
	 */
	public void submit(View v) {
		alertToast("支付未完成", Toast.LENGTH_SHORT);
	}
}
