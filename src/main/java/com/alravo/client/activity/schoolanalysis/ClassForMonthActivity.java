/*
 * Activity listing courses for one month. BaseActivity hooks set the layout, find the widgets,
 * fill a RefreshListView from a fixed six-item list and wire the month controls. The arrows set
 * num to -1 or 1 and call setdate, which rewrites the year-month text; tapping the text opens a
 * month picker whose callback takes no action here.
 */
package com.alravo.client.activity.schoolanalysis;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.AnalysisClassForMonthAdapter;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.model.AnalyClassModel;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.view.DateCustomView;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

/**
 * 按月份的课程列表
 */
public class ClassForMonthActivity extends BaseActivity {
	private RefreshListView lv;
	private TextView title_right_tv;
	private Context context;
	private ImageView img_left, img_right;
	private TextView tv_yearandmonth;
	/**
	 * Month offset handed to TimeUtil.formatDate; each arrow sets it just before calling setdate.
	 */
	protected int num;
	@Override
	protected void setContentView() {
		setContentView(R.layout.analysis_classformonth);
		// Kept for the adapter and picker calls made inside listeners, where this would be the
		// listener.
		context = this;
	}

	public void goBack(View view) {
		finish();
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("课程列表");
		lv = (RefreshListView) findViewById(R.id.listview);
		tv_yearandmonth = (TextView) findViewById(R.id.tv_yearandmonth);
		img_left = (ImageView) findViewById(R.id.img_left);
		img_right = (ImageView) findViewById(R.id.img_right);
	}

	@Override
	protected void initdata() {
		AnalysisClassForMonthAdapter adapter = new AnalysisClassForMonthAdapter(
				context, getAnaList());
		lv.setAdapter(adapter);
	}

	@Override
	protected void setOnClickListener() {
		img_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				num=-1;
				setdate();
			}
		});
		img_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				num=1;
				setdate();
			}
		});
		tv_yearandmonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Same conversion as setdate: the two unit markers become dashes and "01" is
				// appended, giving a year-month-day string for the picker.
				String datestr=tv_yearandmonth.getText().toString().replace("年", "-").replace("月", "-")+"01";
				
				DateCustomView.showDateTimePickerForYearAndMonth(context,
						tv_yearandmonth, datestr, new ChatCallback() {
							
							@Override
							public void onCallback(String pChatValue, int PchatFlg) {
								// Every flag reaches default and nothing happens.
								switch (PchatFlg) {
								default:
									break;
								}
							}
						});
			}
		});

	}
	private void setdate(){
		// Turns the shown text (four-digit year, 年, two-digit month, 月) into year-month-01 so
		// TimeUtil can parse it.
		String datestr=tv_yearandmonth.getText().toString().replace("年", "-").replace("月", "-")+"01";
		// The pattern writes the result back in the same year-month form, so the next arrow press
		// can convert it again.
		String timeStr = TimeUtil.formatDate(datestr, num, "%04d年%02d月");
		tv_yearandmonth.setText(timeStr);
		// The left arrow is disabled only when the text equals the fixed earliest month; any other
		// month re-enables it, and the right arrow is never disabled.
		if (tv_yearandmonth.getText().equals("2015年01月")) {
			img_left.setEnabled(false);
		} else {
			img_left.setEnabled(true);
		}
		
	}
	/**
	 * 课程列表的模拟数据
	 */
	private ArrayList<AnalyClassModel> getAnaList() {
		// Six fixed entries, each a course name followed by two numeric strings.
		ArrayList<AnalyClassModel> analist = new ArrayList<AnalyClassModel>();
		analist.add(new AnalyClassModel("母乳喂养", "100", "12"));
		analist.add(new AnalyClassModel("快乐分娩", "200", "19"));
		analist.add(new AnalyClassModel("孕期营养", "300", "16"));
		analist.add(new AnalyClassModel("新生儿护理", "400", "45"));
		analist.add(new AnalyClassModel("母乳喂养1", "500", "56"));
		analist.add(new AnalyClassModel("母乳喂养2", "40", "2"));
		return analist;

	}
}
