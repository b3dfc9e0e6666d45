/*
 * Screen for buying the private doctor service. It sets its layout and title and binds a listener
 * to the submit button, and goBack closes the screen.
 */
package com.alravo.client.activity.home;

import android.view.View;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;

public class PrivateDoctorPayActivity extends BaseActivity {
	private TextView submit_doctor;

	@Override
	protected void setContentView() {
		setContentView(R.layout.privatedoctorpay);
		// The button is looked up right after the layout is set, because findViewById only finds
		// views once the layout is inflated.
		submit_doctor=(TextView) findViewById(R.id.submit_doctor);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("购买私人医生服务");
	}

	@Override
	protected void initdata() {
		
	}

	@Override
	protected void setOnClickListener() {
		submit_doctor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}

	public void goBack(View v) {
		finish();
	}
	
}
