/*
 * Shows two web charts of online statistics, one for doctors and one for users. Loading starts in
 * initdata through the Online task: it shows a progress dialog, fetches the statistics off the
 * main thread, then parses them once and hands the same list to both chart adapters before loading
 * each chart's HTML page and closing the dialog. The back image, backBtn and the hardware back key
 * all just finish the screen.
 */
package com.alravo.client.activity.ichart;

import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.StatisticalSize;

import java.util.ArrayList;

public class StatisticalActivity extends BaseActivity {
	@Override
	protected void setContentView() {
		setContentView(R.layout.chara);
		// Keeps this activity as the context used by the background request.
		context=this;
	}

	private ImageView newcases_back_img;
	private WebChartView doctor;
	private WebChartView user;
	private Context context;
	@Override
	protected void initView() {
		newcases_back_img = (ImageView) findViewById(R.id.newcases_back_img);
		doctor=(WebChartView) findViewById(R.id.doctor);
		user=(WebChartView) findViewById(R.id.user);
	}

	@Override
	protected void setOnClickListener() {
		newcases_back_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initdata() {
		new Online().execute();
	}
	
	public void backBtn(View v) {
		finish();
	}

	public void updateBtn(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key after finishing, so the default handling is
		// skipped.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class Online extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = HttpPostDate.Online(context);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			ArrayList<StatisticalSize> list = JsonUtil.getStatisticalSizeList(result);
			// Each view gets its adapter before its page is loaded.
			doctor.registAdapter(new DoctorJiChartAdapter(list));
	        doctor.loadUrl("file:///android_asset/mianji_chart_doctor.html");
			doctor.loadUrl("javascript:clearTimer()");
			
			user.registAdapter(new UserJiChartAdapter(list));
			user.loadUrl("file:///android_asset/mianji_chart_user.html");
			
			user.loadUrl("javascript:clearTimer()");
			closeDialog();
		}

	}
}
