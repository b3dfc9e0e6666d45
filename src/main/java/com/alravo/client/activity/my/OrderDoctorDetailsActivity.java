/*
 * Shows the details of an offline outpatient order passed in the intent extras under "bean": date,
 * time of day, address, decoded notice text and order number. Nothing is fetched from the server;
 * initdata calls setData once to fill the views.
 */
package com.alravo.client.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.model.OutpatientBean;
import com.alravo.client.utils.StringUtil;

/**
* 线下订单详情
* 
*/
public class OrderDoctorDetailsActivity extends BaseActivity {
	private OrderDoctorDetailsActivity context;
	private TextView tv_date;
	private TextView tv_time;
	private TextView tv_address;
	private TextView tv_announcements;
	private TextView tv_torder_number;
	protected String doctorName = "";

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_order_doctor_details);
		context = OrderDoctorDetailsActivity.this;
		ClientApplication.activities.add(context);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("订单详情");
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_announcements = (TextView) findViewById(R.id.tv_announcements);
		tv_torder_number = (TextView) findViewById(R.id.tv_torder_number);
	}

	@Override
	protected void setOnClickListener() {
		
	}

	@Override
	protected void initdata() {
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			OutpatientBean bean = (OutpatientBean) bun.getSerializable("bean");
			setData(bean);
		}
	}

	public void goBack(View v) {
		finish();
	}

	public void setData(OutpatientBean outpatientBean) {
		tv_date.setText(outpatientBean.getDoctor_outpatient_date());
		String apm = outpatientBean.getDoctor_outpatient_apm();
		// Time-of-day codes map "0" to morning, "1" to afternoon and "2" to evening; any other
		// value leaves tv_time unchanged.
		if (apm.equals("0")) {
			tv_time.setText("上午");
		} else if (apm.equals("1")) {
			tv_time.setText("下午");
		} else if (apm.equals("2")) {
			tv_time.setText("晚上");
		}
		tv_address.setText(outpatientBean.getOutpatient_address());
		// The notice text arrives base64-encoded and is decoded before display.
		tv_announcements.setText(StringUtil.base64decode(outpatientBean.getOutpatient_should_mess()));
		outpatientBean.getOrder();
		tv_torder_number.setText(outpatientBean.getOutpatient_num());
	}
}
