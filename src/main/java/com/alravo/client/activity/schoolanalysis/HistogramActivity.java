/*
 * Draws a grouped bar chart of per-course figures with AChartEngine and adds it to a layout
 * container. initView builds sample data, then derives a renderer (text sizes, axis labels,
 * colors) and a dataset from that same list, so both see the courses in the same order. The chart
 * view is created from the two and added to the layout. The screen title comes separately from the
 * "title" intent extra in initdata.
 */
package com.alravo.client.activity.schoolanalysis;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.model.AnalyClassModel;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 柱状图
 */
public class HistogramActivity extends BaseActivity {
	private Context context;
	private GraphicalView mBarChartView;
	private LinearLayout layout;
	private TextView tv_class;
	ArrayList<AnalyClassModel> dataList;

	@Override
	protected void setContentView() {
		setContentView(R.layout.analysis_classformonth_histogram);

		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		layout = (LinearLayout) findViewById(R.id.layout_map); // 图

		// 创建图表数据
		dataList = getAnaList();
		// dataList must be assigned before the renderer and dataset are built, since both read it
		// by index; building them first would throw a NullPointerException.
		XYMultipleSeriesRenderer renderer = getBarDemoRenderer();
		// setting the renderer settings
		setChartSettings(renderer);

		mBarChartView = ChartFactory.getBarChartView(context, getBarDemoDataset(), renderer, BarChart.Type.DEFAULT);

		layout.addView(mBarChartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

	}

	private void setChartSettings(XYMultipleSeriesRenderer renderer) {
		renderer.setXTitle("课程");
		renderer.setYTitle("人数");

		// The visible X range 0.5 to 5.5 frames bars one to five, each centred on an integer; the
		// sample list has seven courses, so bars six and seven are only reached by panning.
		renderer.setXAxisMin(0.5);

		renderer.setXAxisMax(5.5);

		// Ten Y labels over 0 to 1000 give a tick roughly every 100; values above 1000 fall
		// outside the initial view.
		renderer.setYLabels(10);
		// 起点
		renderer.setYAxisMin(0);
		// 最大值
		renderer.setYAxisMax(1000);

		renderer.setAxesColor(Color.BLACK);

		renderer.setBackgroundColor(Color.WHITE);

		renderer.setApplyBackgroundColor(true);

		// Alpha 0 makes the margin area fully transparent despite the red component.
		renderer.setMarginsColor(Color.argb(0, 255, 0, 0));

	}

	@Override
	protected void initdata() {
		String str_title = getIntent().getStringExtra("title");
		mTvTitle.setText(str_title);
	}

	/**
	 * Returns the dataset that contains the current data
	 */
	private XYMultipleSeriesDataset getBarDemoDataset() {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		CategorySeries series = new CategorySeries("新增用户");

		CategorySeries series1 = new CategorySeries("签到用户");

		for (int i = 0; i < dataList.size(); i++) {
			AnalyClassModel temp = dataList.get(i);
			// Integer.parseInt throws NumberFormatException on a non-numeric string, which aborts
			// chart creation; the first series takes getItem_Count and the second getItem_New, in
			// list order.
			series.add(Integer.parseInt(temp.getItem_Count()));
			series1.add(Integer.parseInt(temp.getItem_New()));
		}

		// Series are added in the same order in which the renderer adds its SimpleSeriesRenderers,
		// which pairs the first series with red and the second with blue.
		dataset.addSeries(series.toXYSeries());

		dataset.addSeries(series1.toXYSeries());

		return dataset;
	}

	/**
	 * Returns the renderer that will be used to customize the current chart
	 * rendering.
	 */
	public XYMultipleSeriesRenderer getBarDemoRenderer() {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

		// 坐标标题字体大小

		renderer.setAxisTitleTextSize(26);

		renderer.setChartTitleTextSize(26);

		renderer.setLabelsTextSize(30);

		renderer.setLegendTextSize(30);
		// 对视图的放大缩小，缺省启动
		boolean pan = true;
		boolean zoom = true;
		renderer.setPanEnabled(pan, zoom);
		renderer.setZoomEnabled(pan, zoom);

		// X坐标轴文字
		for (int i = 0; i < dataList.size(); i++) {
			AnalyClassModel temp = dataList.get(i);
			// Labels sit at x = 1, 2, 3… to match the bar positions from toXYSeries.
			renderer.addTextLabel(i + 1, temp.getItem_Name());// 课程名称
		}

		// bar与bar间的间隙

		renderer.setBarSpacing(0.5);

		renderer.setXLabelsPadding(10);

		renderer.setYLabelsPadding(30);

		// 设置坐标的位置

		renderer.setMargins(new int[] { 30, 80, 60, 30 });

		// 画设置

		SimpleSeriesRenderer r = new SimpleSeriesRenderer();

		// Renderers are matched to dataset series by index, so adding or reordering a series here
		// needs the same change in getBarDemoDataset.
		r.setColor(Color.RED);

		renderer.addSeriesRenderer(r);

		r = new SimpleSeriesRenderer();

		r.setColor(Color.BLUE);

		renderer.addSeriesRenderer(r);

		renderer.setDisplayChartValues(true);

		renderer.setChartValuesTextSize(24);
		return renderer;
	}

	@Override
	protected void setOnClickListener() {
	}

	public void goBack(View v) {
		finish();
	}

	// 模拟数据

	private ArrayList<AnalyClassModel> getAnaList() {
		ArrayList<AnalyClassModel> analist = new ArrayList<AnalyClassModel>();

		analist.add(new AnalyClassModel("母乳喂养", "100", "50"));
		analist.add(new AnalyClassModel("快乐分娩", "200", "70"));
		analist.add(new AnalyClassModel("孕期营养", "300", "100"));
		analist.add(new AnalyClassModel("新生儿护理", "400", "200"));
		analist.add(new AnalyClassModel("母乳喂养1", "500", "300"));
		analist.add(new AnalyClassModel("母乳喂养2", "510", "100"));
		analist.add(new AnalyClassModel("母乳喂养3", "410", "50"));

		return analist;
	}

}
