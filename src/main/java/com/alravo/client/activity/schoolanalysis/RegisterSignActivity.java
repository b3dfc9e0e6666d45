/*
 * Shows the school statistics screen as three WebChartView panels, each loaded in initdata from a
 * local asset HTML page. Right after each page is requested, a second loadUrl call runs the
 * clearTimer JavaScript function in that panel.
 */
package com.alravo.client.activity.schoolanalysis;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.ichart.WebChartView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 学堂统计
 */

public class RegisterSignActivity extends BaseActivity {

	private TextView bminote;

	private TextView bmisize;
	private EditText weight_et;
	private TextView regist_tv;
	private TextView weight_target;
	private ImageView share_tv;
	private TextView now_weight;
	private TextView weight_type;
	private float number, weight;
	private EditText createweight, weeks, height_et;
	private LinearLayout share_layout;
	private WebChartView bmqdweb, dbweb, kcryweb;

	/**
	 * The Umeng share service is obtained once per activity instance, at field initialisation,
	 * before any lifecycle method runs.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private Float bmi = 0.0f;
	private int week = 0;

	@Override
	protected void setContentView() {
		setContentView(R.layout.bmqd);
	}

	@Override
	protected void initView() {
		// 标题
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("学堂统计");

		bmqdweb = (WebChartView) findViewById(R.id.bmqdweb);
		kcryweb = (WebChartView) findViewById(R.id.kcryweb);
		dbweb = (WebChartView) findViewById(R.id.dbweb);

	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void initdata() {

		// Each panel gets its own page and its own clearTimer call; the javascript: URL relies on
		// that page defining the function.
		bmqdweb.loadUrl("file:///android_asset/mainji_chart_bmkc.html");
		bmqdweb.loadUrl("javascript:clearTimer()");

		kcryweb.loadUrl("file:///android_asset/mainji_chart_kcry.html");
		kcryweb.loadUrl("javascript:clearTimer()");

		dbweb.loadUrl("file:///android_asset/mainji_chart_db.html");
		dbweb.loadUrl("javascript:clearTimer()");

	}

}
