/*
 * Shows a pregnancy weight-gain screen: it reads the user's stored BMI records, puts the
 * pre-pregnancy BMI of the last record into one of four bands, and draws a 40-week line chart of
 * the user's gain between an upper and a lower bound curve. initdata() builds the bound curves
 * from the band's per-week rates, keeps one record per pregnancy week in the weeks field, and
 * writes each of those weeks' gain over a default curve. buildDataset() turns the three arrays
 * into chart series and reads weeks again to label one point, so it depends on initdata() having
 * filled weeks first. getDemoRenderer() styles the series in the same order they are added.
 */
package com.alravo.client.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.dao.BmiDao;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.Bmi_User;
import com.alravo.client.model.User;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class BmiActivity extends BaseActivity {

	private LinearLayout layout;
	private TextView add_bmi;// 添加BMI
	private BmiDao bmiDao;// 数据库操作类
	private User user;
	/**
	 * The last record returned by findAllBmi_User; its firstweight is the baseline for every gain
	 * on the chart.
	 */
	private Bmi_User bmi_User;// 当前BMI对象
	private Context context;// 上下文
	private TextView weight_target;// Bmi目标
	private TextView weight_type;// Bmi类型
	private TextView weight;// 体重的加减
	private GraphicalView mChartView;// 曲线图
	private int mxweeks = 0;// 最大周数
	/**
	 * Each element is a one-entry map from a week key to the createtime of the record kept for
	 * that week; initdata() fills it and buildDataset() reads its last element.
	 */
	private ArrayList<HashMap<String, String>> weeks = new ArrayList<HashMap<String, String>>();// 周数集合
	private TextView look_bmi;

	@Override
	protected void setContentView() {
		setContentView(R.layout.bmi);
		// context is assigned here and used by the click listeners, initdata() and the renderers,
		// so this hook has to run before them.
		context = this;
	}

	@Override
	protected void initView() {

		mTvTitle = (TextView) findViewById(R.id.tv_title_name);// 标题
		mTvTitle.setText("孕期BMI体重管理");
		layout = (LinearLayout) findViewById(R.id.chart);// 曲线图容器
		weight = (TextView) findViewById(R.id.weight);
		weight_type = (TextView) findViewById(R.id.weight_type);
		weight_target = (TextView) findViewById(R.id.weight_target);
		add_bmi = (TextView) findViewById(R.id.add_bmi);// 添加BMI按钮
		look_bmi = (TextView) findViewById(R.id.look_bmi);
	}

	@Override
	protected void setOnClickListener() {
		// Both buttons start another screen and finish this one, so Back from the new screen does
		// not return to this chart.
		add_bmi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, CreaterBmiActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		look_bmi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,AddBmiActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void initdata() {
		bmiDao = new BmiDao(context);
		user = MyPreferences.getUser(context);
		// Takes the last element as the current record; an empty list makes get(-1) throw
		// IndexOutOfBoundsException, so the user needs at least one record.
		ArrayList<Bmi_User> bmi_Users = bmiDao
				.findAllBmi_User(user.getUserid());
		bmi_User = bmi_Users.get(bmi_Users.size() - 1);
		String titles[] = new String[] { "个人体重", "上限体重", "下限体重" };
		List<double[]> values = new ArrayList<double[]>();
		// Gain so far is the current weight minus the pre-pregnancy weight, both parsed from
		// strings; for example "62.5" and "55" give 7.5.
		float number = Float.parseFloat(bmi_User.getCreateweight()) - Float.parseFloat(bmi_User.getFirstweight());
		mxweeks = 40;
		weight.setText("您的体重比孕前增长:" +( Util.getFloatValue(number )+ "kg"));
		double startarry[] = new double[mxweeks];// 时间
		double uparry[] = new double[mxweeks];// 上限
		double userbim[] = new double[mxweeks];// 宝妈
		double lowarry[] = new double[mxweeks];// 下限
		Float bmi = Util.getBim(bmi_User.getFirsthight(),
				bmi_User.getFirstweight());
		// Rounding to one decimal with HALF_UP decides the band: 24.94 becomes 24.9 and counts as
		// normal, while unrounded it would pass bmi>24.9 and count as overweight.
		BigDecimal b = new BigDecimal(bmi);
		bmi = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		// Per-week slopes for the upper and lower bounds after week 12; the defaults equal the
		// underweight band's values and each other band overwrites both.
		float perupweight=0.58f;
		float perlowweight=0.44f;
		if (bmi < 18.5) {
			Spannable word = new SpannableString("您孕前体重属于过轻");
			// The span starts at index 7, after the seven-character lead-in, so only the
			// two-character band name at the end is colored.
			word.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titie_bg)), 7,
						"您孕前体重属于过轻".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			weight_type.setText(word);
			Spannable word1 = new SpannableString("建议孕期体重增长目标:12.5~18kg");
			// Index 11 is just past the colon, so only the numeric range and its kg unit are
			// colored.
			word1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titie_bg)), 11,
						"建议孕期体重增长目标:12.5~18kg".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			weight_target.setText(word1);
			perupweight=0.58f;
			perlowweight=0.44f;
		} else if(bmi>=18.5&&bmi<=24.9){
			Spannable word = new SpannableString("您孕前体重属于正常");
			word.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titie_bg)), 7,
					"您孕前体重属于正常".length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			weight_type.setText(word);
			Spannable word1 = new SpannableString("建议孕期体重增长目标:11.5~16kg");
			word1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titie_bg)), 11,
						"建议孕期体重增长目标:11.5~16kg".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			weight_target.setText(word1);
			perupweight=0.5f;
			perlowweight=0.35f;
		}else if(bmi>24.9&&bmi<=29.9){
			Spannable word = new SpannableString("您孕前体重属于超重");
			word.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titie_bg)), 7,
						"您孕前体重属于超重".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			weight_type.setText(word);
			Spannable word1 = new SpannableString("建议孕期体重增长目标:7~11.5kg");
			word1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titie_bg)), 11,
						"建议孕期体重增长目标:7~11.5kg".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			weight_target.setText(word1);
			perupweight=0.33f;
			perlowweight=0.23f;
		}else if(bmi>29.9){
			Spannable word = new SpannableString("您孕前体重属于肥胖");
			word.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titie_bg)), 7,
						"您孕前体重属于肥胖".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			weight_type.setText(word);
			Spannable word1 = new SpannableString("建议孕期体重增长目标:5~9kg");
			word1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titie_bg)), 11,
						"建议孕期体重增长目标:5~9kg".length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			weight_target.setText(word1);
			perupweight=0.23f;
			perlowweight=0.17f;
		}
		for (int i = 0; i < mxweeks; i++) {// 有四个值的集合（上限，下限，Bmi曲线，以及时间）
			startarry[i] = i + 1;
			// Indices 0 to 12 use fixed slopes from 0, reaching 2.004 and 0.504 at i=12; from i=13
			// the band's rates continue from 2 and 0.5.
			if (i < 13) {
				uparry[i] = 0.167 * i;
				lowarry[i] = 0.042 * i;
				// The personal curve defaults to the bounds' midpoint; only weeks with a record
				// are overwritten below, so weeks without data show this midpoint.
				userbim[i] = (uparry[i] + lowarry[i]) / 2;
			} else {
				// Example, normal band at i=20 (x=21): upper 2+8*0.5=6, lower 0.5+8*0.35=3.3,
				// personal default 4.65.
				uparry[i] = 2 + (i - 12) * perupweight;
				lowarry[i] =  0.5 + (i - 12) * perlowweight;
				userbim[i] = (uparry[i] + lowarry[i]) / 2;
			}
		}
		// 校验BIM周数用
		for (int i = 0; i < bmi_Users.size(); i++) {
			// The day count between the record's createtime and firsttime goes through
			// TimeUtil.getWeek; the part before the first dash becomes the week key.
			int tian = (int) TimeUtil.getTian(
					bmi_Users.get(i).getCreatetime(),
					bmi_Users.get(i).getFirsttime());
			String time = TimeUtil.getWeek(tian);
			String[] str = time.split("-");
			String value = bmi_Users.get(i).getCreatetime();
			/* weeks用HashMap区分是否到次周数并用List集合储存 */
			/* 第一次进来 */
			if (weeks.size() == 0) {
				// 第一次添加BMI
				HashMap<String, String> map = new HashMap<String, String>();
				if (str[0].equals("")) {
					map.put("0", value);
				} else {
					map.put(str[0], value);
				}
				weeks.add(map);
			} else {
				// 有可能。集合类中包含这个值
				String key = str[0].equals("") ? "0" : str[0];
				boolean found = false;
				// Only the first map holding this key is checked. If TimeUtil.istime(value,
				// stored) returns true, that map is removed and a new one appended, which moves
				// the week to the end of the list; otherwise the stored record stays.
				for (int j = 0; j < weeks.size() && !found; j++) {
					String Createtime = weeks.get(j).get(key);
					if (Createtime != null) {
						found = true;
						if (TimeUtil.istime(value, Createtime)) {
							weeks.remove(j);
							HashMap<String, String> map = new HashMap<String, String>();
							map.put(key, value);
							weeks.add(map);
						}
					}
				}
				// A week not yet seen gets its own map, so weeks holds at most one map per key.
				if (!found) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(key, value);
					weeks.add(map);
				}
			}
		}
		for (int j = 0; j < weeks.size(); j++) {
			Iterator<Map.Entry<String, String>> it = weeks.get(j).entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				// Fetches the full record by createtime to get that week's weight; its gain is
				// measured against the current record's firstweight.
				Bmi_User bmi_User1 = bmiDao.findbmi_user_createtime(
						user.getUserid(), entry.getValue().toString());
				float fnumber = Float.parseFloat(bmi_User1.getCreateweight()) - Float.parseFloat(bmi_User.getFirstweight());
				// The arrays have 40 slots, so week "40" goes into the last index, 39. Every other
				// week w goes into index w-1, held within the array bounds.
				if (entry.getKey().toString().equals("40")) {
					userbim[39] = fnumber;
				} else {
					// Key "0" clamps to index 0 and shares that slot with week 1; whichever comes
					// later in weeks wins.
					userbim[Math.min(Math.max(Integer.parseInt(entry.getKey().toString()) - 1, 0), mxweeks - 1)] = fnumber;
				}
			}
		}
		// This order must match titles and the colors and point styles in getDemoRenderer():
		// personal gain, then upper, then lower.
		values.add(userbim);
		values.add(uparry);
		values.add(lowarry);
		List<double[]> x = new ArrayList<double[]>();// 设置X轴值 时间
		// All three series share the x values 1 to 40 from startarry.
		for (int i = 0; i < titles.length; i++) {
			x.add(startarry);
		}
		mChartView = ChartFactory.getLineChartView(this,
				buildDataset(titles, x, values), getDemoRenderer());
		layout.addView(mChartView);

	}

	/**
	 * Pairs xValues.get(i) with yValues.get(i) point by point under titles[i]; the x array sets
	 * the length, so each y array must be at least that long.
	 */
	protected XYMultipleSeriesDataset buildDataset(String[] titles,
			List<double[]> xValues, List<double[]> yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			XYSeries series = new XYSeries(titles[i]);
			double[] xV = xValues.get(i);// 时间X轴值
			double[] yV = yValues.get(i);
			int seriesLength = xV.length;
			for (int k = 0; k < seriesLength; k++) {
				series.add(xV[k], yV[k]);
			}
			dataset.addSeries(series);
		}
		// Labels only the personal-gain series, using the last map in weeks, which is the most
		// recently added or replaced week rather than the highest week number. The label text
		// shows the current record's createweight while the y position is that entry's own gain.
		XYSeries series = dataset.getSeriesAt(0);
		HashMap<String, String> map = weeks.get(weeks.size() - 1);
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			Bmi_User bmi_User1 = bmiDao.findbmi_user_createtime(
					user.getUserid(), entry.getValue().toString());
			float fnumber = Float.parseFloat(bmi_User1.getCreateweight()) - Float.parseFloat(bmi_User.getFirstweight());
			if (entry.getKey().toString().equals("40")) {
				series.addAnnotation("末次体重" + bmi_User.getCreateweight() + "kg",Integer.parseInt(entry.getKey().toString()), fnumber);
			}else {
				// Placed so the label sits on the same x as the data point (startarry =
				// i+1). Week 40 already sits at x=40.
				series.addAnnotation("末次体重" + bmi_User.getCreateweight() + "kg",Math.min(Math.max(Integer.parseInt(entry.getKey().toString()), 1), mxweeks), fnumber);
			}
		}
		return dataset;
	}

	/**
	 * Builds series renderers in the dataset's order, then replaces the text sizes and margins
	 * buildRenderer() took from dimension resources, because later setter calls overwrite earlier
	 * ones.
	 */
	private XYMultipleSeriesRenderer getDemoRenderer() {
		int[] colors = new int[] {
				context.getResources().getColor(R.color.titie_bg),
				context.getResources().getColor(R.color.c6),
				context.getResources().getColor(R.color.b2) };
		PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE,
				PointStyle.DIAMOND, PointStyle.TRIANGLE };
		XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
		int length = renderer.getSeriesRendererCount();
		for (int i = 0; i < length; i++) {
			((XYSeriesRenderer) renderer.getSeriesRendererAt(i))
					.setFillPoints(true);
		}
		// The first view spans weeks 0 to 10 and 0 to 60 kg; the pan limits below keep scrolling
		// within x 0 to 41 and y 0 to 60.
		setChartSettings(renderer, "", "孕期时间(周)", "体重增长(kg)", 0, 10, 0, 60);
		renderer.setXLabels(12);
		renderer.setYLabels(20);
		renderer.setShowGrid(true);
		renderer.setZoomEnabled(false, false);// 缩放
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.WHITE);
		renderer.setMarginsColor(Color.WHITE);
		renderer.setXLabelsAlign(Paint.Align.RIGHT);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setZoomButtonsVisible(true);
		renderer.setPanLimits(new double[] { 0, 41, 0, 60 });
		// mxweeks is already 40 here because initdata() sets it before building the chart, giving
		// an x limit of 41.
		renderer.setZoomLimits(new double[] { 0, mxweeks + 1, 0, 60 });
		renderer.setAxisTitleTextSize(32);
		renderer.setChartTitleTextSize(30);
		renderer.setLabelsTextSize(30);
		renderer.setLegendTextSize(30);
		renderer.setPointSize(10f);
		renderer.setMargins(new int[] { 80, 90, 80, 0 });
		return renderer;
	}

	/**
	 * colors and styles are read at the same index, so styles must be at least as long as colors;
	 * each pair becomes one series renderer in order.
	 */
	protected XYMultipleSeriesRenderer buildRenderer(int[] colors,PointStyle[] styles) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(getResources().getDimensionPixelSize(R.dimen.size20));
		renderer.setChartTitleTextSize(getResources().getDimensionPixelSize(R.dimen.size20));
		renderer.setLabelsTextSize(getResources().getDimensionPixelSize(R.dimen.size20));
		renderer.setLegendTextSize(getResources().getDimensionPixelSize(R.dimen.size20));
		int marginssize1 = getResources().getDimensionPixelSize(R.dimen.size20);
		int marginssize2 = getResources().getDimensionPixelSize(R.dimen.size50);
		// In achartengine the margins array is top, left, bottom, right.
		renderer.setMargins(new int[] { marginssize1, marginssize2,marginssize2, 0 });
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	protected void setChartSettings(XYMultipleSeriesRenderer renderer,
			String title, String xTitle, String yTitle, double xMin,
			double xMax, double yMin, double yMax) {
		renderer.setChartTitle(title);
		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		renderer.setXAxisMin(xMin);
		renderer.setXAxisMax(xMax);
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);
		renderer.setAxesColor(Color.BLACK);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);
		renderer.setGridColor(Color.BLACK);
		// With the legend off, the series titles passed to buildDataset are not drawn.
		renderer.setShowLegend(false);
	}

}
