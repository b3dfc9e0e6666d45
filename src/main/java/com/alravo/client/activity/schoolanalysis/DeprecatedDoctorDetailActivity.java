/*
 * Activity showing a bar chart for a chosen month. initdata builds an achartengine renderer,
 * applies the axis settings and adds a bar chart of two six-bar series of random values to
 * layout_map. The month text under the arrows drives the title: setdate shifts the month by num,
 * and the picker callback sets the title from its value. Both paths also toggle the left arrow at
 * the fixed earliest month. goSearch opens DoctorAnalysisActivity with the shown month text as its
 * "time" extra.
 */
package com.alravo.client.activity.schoolanalysis;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.view.DateCustomView;

import java.util.Random;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 医生统计详情
 *
 */
public class DeprecatedDoctorDetailActivity extends BaseActivity {

	private LinearLayout layout;
	private ImageView img_left, img_right;
	private TextView tv_yearandmonth;
	private GraphicalView mBarChartView;// 绘图曲线对象
	protected int num;

	@Override
	protected void setContentView() {
		// Set before the layout so initdata and the click handlers can pass it to the chart
		// factory, the picker and intents.
		context = this;
		setContentView(R.layout.activity_doctordetail);

	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		findViewById(R.id.title_search_lin).setVisibility(View.VISIBLE);
		ImageView image2 = (ImageView) findViewById(R.id.title_right_img);
		image2.setImageDrawable(getResources().getDrawable(
				R.drawable.admincenter6));
		layout = (LinearLayout) findViewById(R.id.layout_map);
		tv_yearandmonth = (TextView) findViewById(R.id.tv_yearandmonth);
		img_left = (ImageView) findViewById(R.id.img_left);
		img_right = (ImageView) findViewById(R.id.img_right);
	}

	@Override
	protected void initdata() {

		// The renderer holds the labels and the two series renderers; axis settings are applied to
		// it before the chart view is created from it.
		XYMultipleSeriesRenderer renderer = getBarDemoRenderer();
		setChartSettings(renderer);
		// The title is built from the month shown when the chart is first drawn. setdate and the
		// month picker's callback keep it in step afterwards.
		mTvTitle.setText(tv_yearandmonth.getText().toString() + "医生统计");
		mBarChartView = ChartFactory.getBarChartView(context,
				getBarDemoDataset(), renderer, BarChart.Type.DEFAULT);
		// The chart is appended to the layout container once, when initdata runs.
		layout.addView(mBarChartView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

	}

	private void setChartSettings(XYMultipleSeriesRenderer renderer) {
		renderer.setXTitle("用户名");
		renderer.setYTitle("人数");
		// X from 0.3 to 6.3 frames six bars at x 1 to 6 with a margin on each side; Y from 0 to
		// 100 covers every generated value (0 to 99).
		renderer.setXAxisMin(0.3f);
		renderer.setXAxisMax(6.3f);
		renderer.setYLabels(6);
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(100);
		renderer.setAxesColor(Color.BLACK);
		renderer.setBackgroundColor(0xfff4f4f4);
		// The background colour is not applied, so only the margin area takes the light grey.
		renderer.setApplyBackgroundColor(false);
		renderer.setMarginsColor(0xfff4f4f4);
	}

	private XYMultipleSeriesDataset getBarDemoDataset() {

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		Random r = new Random();
		int k = 0;
		CategorySeries series = new CategorySeries("新增用户");
		// r.nextInt() % 100 lies in -99 to 99 and Math.abs makes it 0 to 99, e.g. -1234567 % 100
		// is -67, which gives 67; taking the remainder first means abs never sees
		// Integer.MIN_VALUE.
		for (k = 0; k < 6; k++) {
			series.add(Math.abs(r.nextInt() % 100));
		}
		// The text labels placed at x 1 to 6 in getBarDemoRenderer name the six bars of each
		// series.
		dataset.addSeries(series.toXYSeries());
		CategorySeries series1 = new CategorySeries("签到用户");
		for (k = 0; k < 6; k++) {
			series1.add(Math.abs(r.nextInt() % 100));
		}
		dataset.addSeries(series1.toXYSeries());
		return dataset;
	}

	public XYMultipleSeriesRenderer getBarDemoRenderer() {

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(); // Holds
																			// a
																			// collection
																			// of
																			// XYSeriesRenderer
																			// and
																			// customizes
																			// the
																			// graph
		renderer.setAxisTitleTextSize(26);
		renderer.setChartTitleTextSize(26);
		renderer.setLabelsTextSize(30);
		renderer.setLegendTextSize(30);
		renderer.setPanEnabled(true, true);
		renderer.setZoomEnabled(true, true);
		// Zero numeric X labels, so only the text labels added below appear on the X axis.
		renderer.setXLabels(0);

		renderer.addTextLabel(1.0, "张静");
		renderer.addTextLabel(2.0, "李静");
		renderer.addTextLabel(3.0, "王静");
		renderer.addTextLabel(4, "林静");
		renderer.addTextLabel(5, "赵静");
		renderer.addTextLabel(6, "刘静");

		// 柱状图之间距离
		renderer.setBarSpacing(0.3f);
		// 横轴之间距离
		renderer.setXLabelsPadding(10);
		renderer.setMargins(new int[] { 30, 80, 60, 0 });
		// Series renderers pair with dataset series by order: red for the first series added, blue
		// for the second.
		SimpleSeriesRenderer r = new SimpleSeriesRenderer();// Single series
															// render
		r.setColor(Color.RED);
		renderer.addSeriesRenderer(r);
		SimpleSeriesRenderer r2 = new SimpleSeriesRenderer();// Single series
																// render
		r2.setColor(Color.BLUE);
		renderer.addSeriesRenderer(r2);
		// Each bar shows its value as text at size 24.
		renderer.setDisplayChartValues(true);
		renderer.setChartValuesTextSize(24);

		return renderer;
	}

	@Override
	protected void setOnClickListener() {
		img_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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

				String datestr = tv_yearandmonth.getText().toString()
						.replace("年", "-").replace("月", "-")
						+ "01";

				DateCustomView.showDateTimePickerForYearAndMonth(context,
						tv_yearandmonth, datestr, new ChatCallback() {

							@Override
							public void onCallback(String pChatValue,
									int PchatFlg) {
								switch (PchatFlg) {
								default:
									// The picker wrote the chosen month; the title and the left
									// arrow follow it as they do in setdate.
									mTvTitle.setText(pChatValue + "医生统计");
									img_left.setEnabled(!pChatValue.equals("2015年01月"));
									break;
								}
							}
						});
			}
		});

	}

	/**
	 * Passes the displayed month text unchanged as the "time" extra.
	 */
	public void goSearch(View v){
		startActivity(new Intent(context, DoctorAnalysisActivity.class)
				.putExtra("time", tv_yearandmonth.getText().toString()));
	}
	public void goBack(View v) {
		finish();
	}

	private void setdate() {
		// Same year-month conversion and formatting as in the month list screen; the title is also
		// rebuilt from the new month.
		String datestr = tv_yearandmonth.getText().toString().replace("年", "-")
				.replace("月", "-")
				+ "01";
		String timeStr = TimeUtil.formatDate(datestr, num, "%04d年%02d月");
		tv_yearandmonth.setText(timeStr);
		mTvTitle.setText(timeStr + "医生统计");
		// Left arrow is disabled only at the fixed earliest month string; the picker callback
		// applies the same rule to its own value.
		if (tv_yearandmonth.getText().equals("2015年01月")) {
			img_left.setEnabled(false);
		} else {
			img_left.setEnabled(true);
		}
	}
}
