/*
 * Shows a course comparison chart through a HistogramView1 fed with sample AnalyClassModel
 * entries. Above it sits a month label that the user steps with left and right arrows or picks
 * from a year-and-month dialog. The arrow listeners store a direction in num and call setdate,
 * which rewrites the label and toggles the left arrow. The right title button opens
 * ClassForMonthActivity, passing the current label.
 */
package com.alravo.client.activity.schoolanalysis;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.model.AnalyClassModel;
import com.alravo.client.pedemeter.widet.HistogramView1;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.view.DateCustomView;

import java.util.ArrayList;

/**
 * 课程对比
 */
public class PersonHistogramActivity extends BaseActivity {
	private Context context;
	private HistogramView1 histogramView1;
	private TextView tv_class;
	private int type;

	private TextView title_right_tv;

	private ImageView img_left, img_right;
	protected int num;

	private TextView tv_yearandmonth;

	@Override
	protected void setContentView() {

		// Both layout variants must define every id looked up in initView, since findViewById
		// returns null for a missing one.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.analysis_classformonth_circle); // 纵向
		} else {
			setContentView(R.layout.analysis_classformonth_circle1);// 横向
		}

		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("课程对比");
		histogramView1 = (HistogramView1) findViewById(R.id.histograms);

		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("课程列表");
		tv_yearandmonth = (TextView) findViewById(R.id.tv_yearandmonth);
		img_left = (ImageView) findViewById(R.id.img_left);
		img_right = (ImageView) findViewById(R.id.img_right);
	}

	@Override
	protected void initdata() {
		type = getIntent().getIntExtra("id", 0);

		type = 10;

		histogramView1.setProgress(getAnaList());

	}

	/**
	 * Has the single View parameter that an XML onClick handler needs; the title passed on is the
	 * current month label with 课程列表 appended.
	 */
	public void goRight(View v) {
		Intent intent = new Intent(context, ClassForMonthActivity.class);
		intent.putExtra("title", tv_yearandmonth.getText() + "课程列表");
		startActivity(intent);
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void setOnClickListener() {

		img_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// num carries the step direction into setdate: -1 here, +1 for the right arrow.
				num = -1;
				setdate();
			}
		});
		img_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				num = 1;
				setdate();
			}
		});

		tv_yearandmonth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The label is turned back into a dash-separated string ending in day 01, which is
				// handed to the picker as its starting value.
				String datestr = tv_yearandmonth.getText().toString().replace("年", "-").replace("月", "-") + "01";

				DateCustomView.showDateTimePickerForYearAndMonth(context, tv_yearandmonth, datestr, new ChatCallback() {
					@Override
					public void onCallback(String pChatValue, int PchatFlg) {
						switch (PchatFlg) {

						}

					}
				});

			}
		});

	}

	/**
	 * A label of the form YYYY年MM月 becomes YYYY-MM-01 by replacing both characters with dashes and
	 * appending 01. That string and num go to TimeUtil.formatDate, and its result, formatted back
	 * as %04d年%02d月, is shown.
	 */
	private void setdate() {
		String datestr = tv_yearandmonth.getText().toString().replace("年", "-").replace("月", "-") + "01";
		String timeStr = TimeUtil.formatDate(datestr, num, "%04d年%02d月");
		tv_yearandmonth.setText(timeStr);

		// The left arrow is disabled only while the label equals this fixed month string, which
		// stops further stepping back; every other value re-enables it.
		if (tv_yearandmonth.getText().equals("2015年01月")) {
			img_left.setEnabled(false);
		} else {
			img_left.setEnabled(true);
		}

	}

	private ArrayList<AnalyClassModel> getAnaList() {
		ArrayList<AnalyClassModel> analist = new ArrayList<AnalyClassModel>();

		analist.add(new AnalyClassModel("张三", "100", "18"));
		analist.add(new AnalyClassModel("李四", "80", "12"));
		analist.add(new AnalyClassModel("王五", "70", "10"));
		analist.add(new AnalyClassModel("西西", "80", "30"));
		analist.add(new AnalyClassModel("西西1", "180", "30"));

		analist.add(new AnalyClassModel("东东", "100", "20"));
		analist.add(new AnalyClassModel("南南", "60", "15"));
		analist.add(new AnalyClassModel("北北", "40", "10"));

		analist.add(new AnalyClassModel("东东1", "100", "20"));
		analist.add(new AnalyClassModel("南南1", "60", "15"));
		analist.add(new AnalyClassModel("北北1", "40", "10"));

		return analist;

	}

}
