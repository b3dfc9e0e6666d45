/*
 * Android screen that turns height, pre-pregnancy weight, pregnancy week and current weight into a
 * BMI, a weight class and a weekly weight-gain chart. onCreate finds the views, shows a
 * placeholder chart through initdata and then attaches listeners. Both the calculate button and
 * the Done key on the current-weight field run the same checks, store week, number and bmi in
 * fields, and call init(40). init reads those fields to choose the gain rates, fill the result
 * texts and redraw the chart in the WebChartView. goRelease later shares the stored bmi together
 * with the raw inputs.
 */
package com.alravo.client.activity.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.activity.ichart.WebChartView;
import com.alravo.client.adapter.BmiJiChartAdapter;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.utils.Util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * ClassName:BmiCalculateActivity <br/>
 * 功能说明: Bmi计算器页面. <br/>
 * 
 */
public class BmiCalculateActivity extends Activity {

	/**
	 * Holds the BMI rounded to one decimal. It stays 0 until a calculation succeeds, and init
	 * skips classification while it is not positive.
	 */
	private Float bmi = 0f;// 计算的BMI值
	/**
	 * Current weight minus pre-pregnancy weight, e.g. 55 - 50 = 5. init plots it at the entered
	 * week only when the current weight is the larger one.
	 */
	private float number;// 当前体重与孕前体重的差值
	/**
	 * Set by init from the pre-pregnancy field and added to the chart bounds to turn gains into
	 * absolute weights.
	 */
	private float weight;// 孕前体重
	/**
	 * Parsed from the week field by either listener. init reads it to choose the chart slot and
	 * the bounds, and 0 means no week was given.
	 */
	private int week = 0;// 当前孕周
	private TextView mTvTitle;
	private TextView regist_tv;// 开始计算
	private TextView bmisize;// bmi值
	private TextView weight_target;// 孕期理想增重目标
	private TextView weight_type;// 当前体重属于类型
	private TextView now_weight;// 当前体重增长情况
	private TextView bminote;//提醒信息
	private EditText height_et;// 身高
	private EditText weight_et;// 孕前体重
	private EditText weeks;// 孕周
	private EditText createweight;// 当前体重
	private WebChartView bmiweb;
	private LinearLayout share_layout;
	private ImageView share_tv;

	/**
	 * The order matters: initView must find the views before initdata registers an adapter on
	 * bmiweb and before listeners are attached to the fields.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculate);
		initView();
		initdata();
		setOnClickListener();

	}

	private void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("BMI计算");
		regist_tv = (TextView) findViewById(R.id.regist_tv);
		bmisize = (TextView) findViewById(R.id.bmisize);
		weight_target = (TextView) findViewById(R.id.weight_target);
		weight_type = (TextView) findViewById(R.id.weight_type);
		now_weight = (TextView) findViewById(R.id.now_weight);
		height_et = (EditText) findViewById(R.id.height_et);
		weight_et = (EditText) findViewById(R.id.weight_et);
		weeks = (EditText) findViewById(R.id.weeks);
		createweight = (EditText) findViewById(R.id.createweight);
		bmiweb = (WebChartView) findViewById(R.id.bmiweb);
		bmiweb.setWebChromeClient(new WebChromeClient());
		// The title bar's right slot is made visible and given the share icon.
		share_layout = (LinearLayout) findViewById(R.id.lin_right);
		share_layout.setVisibility(View.VISIBLE);
		share_tv = (ImageView) findViewById(R.id.imv_right);
		share_tv.setBackgroundResource(R.drawable.share_title);
		bminote = (TextView) findViewById(R.id.bminote);
	}

	public void goBack(View v) {
		this.finish();
	}
	
	/**
	 * Builds the share text from the stored bmi and a relative share path whose query v1 to v4
	 * carries the trimmed height, pre-pregnancy weight, week and current weight as typed, with no
	 * URL encoding. The ".0" pattern prints one decimal and no leading zero, so 21.5 gives "21.5"
	 * and the initial 0 gives ".0".
	 */
	public void goRelease(View v){
		DecimalFormat df = new DecimalFormat(".0");
		ShareHelper.getInstance().showShareDialog(this, "孕前体重BMI值:",
				"孕前体重BMI值:" + df.format(bmi),
				"/wap/share/other/bmi?v1=" + height_et.getText().toString().trim()+"&v2="+weight_et.getText().toString().trim()+
				"&v3="+weeks.getText().toString().trim()+"&v4="+createweight.getText().toString().trim(), null, null);
	}

	
	private void setOnClickListener() {
		regist_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chart always spans 40 weeks, one array slot per week.
				int mxweeks = 40;
				// An empty week field sets week to 0, so it fails the range check below.
				if (!weeks.getText().toString().trim().equals("")) {
					// Text that is not an integer makes parseInt throw here, before any of the
					// checks below run.
					week = Integer.parseInt(weeks.getText().toString().trim());
				} else {
					week = 0;
				}

				if (height_et.getText().toString().trim().length() < 1) {
					Toast.makeText(BmiCalculateActivity.this, "身高不能为空", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (weight_et.getText().toString().trim().length() < 1) {
					Toast.makeText(BmiCalculateActivity.this, "体重不能为空", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// Checks run in a fixed order and stop at the first failure with a toast, so each
				// tap shows at most one message.
				if (week < 1 || week > 40) {
					Toast.makeText(BmiCalculateActivity.this, "孕周不能小于1周并且不能大于40",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (createweight.getText().toString().trim().length() < 1) {
					Toast.makeText(BmiCalculateActivity.this, "当前体重不能为空", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// Only the exact text "0" is rejected. These checks come after the emptiness
				// checks, so every field is non-empty at this point.
				if (height_et.getText().toString().trim().equals("0")){
					Toast.makeText(BmiCalculateActivity.this, "请正确输入身高", Toast.LENGTH_SHORT)
					.show();
					return;
				}
				if (weight_et.getText().toString().trim().equals("0")){
					Toast.makeText(BmiCalculateActivity.this, "请正确输入体重", Toast.LENGTH_SHORT)
					.show();
					return;
				}
				if (createweight.getText().toString().trim().equals("0")){
					Toast.makeText(BmiCalculateActivity.this, "请正确输入当前体重", Toast.LENGTH_SHORT)
					.show();
					return;
				}
				// The keyboard is closed only after every check has passed.
				Util.closeKeyboard(BmiCalculateActivity.this,regist_tv);
				number = Float.parseFloat(createweight.getText().toString()
						.trim())
						- Float.parseFloat(weight_et.getText().toString()
								.trim());
				// The BMI comes from Util.getBim using the height and the pre-pregnancy weight,
				// not the current weight.
				bmi = Util.getBim(height_et.getText().toString().trim(),
						weight_et.getText().toString().trim());
				// BigDecimal with HALF_UP rounds to one decimal, so 21.46 becomes 21.5. init
				// classifies this rounded value.
				BigDecimal b = new BigDecimal(bmi);
				bmi = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
				DecimalFormat df = new DecimalFormat(".0");
				// The prefix "孕前BMI值为:" is 8 characters long, so the span starting at index 8
				// colours only the number.
				String str = "孕前BMI值为:" + df.format(bmi);
				Spannable span1 = new SpannableString(str);
				span1.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 8, str.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				bmisize.setText(span1);
				// init reads the bmi, number and week fields set above, so it must run after them.
				init(mxweeks);
			}
		});
		
		// Pressing Done on the current-weight field repeats the button's checks and calculation.
		// It returns true to consume the action in every handled case, failed checks included.
		// Other actions return false so their default handling continues.
		createweight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			   @Override
			   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			        if (actionId == EditorInfo.IME_ACTION_DONE) {
			        	int mxweeks = 40;
			        	if (!weeks.getText().toString().trim().equals("")) {
			        		week = Integer.parseInt(weeks.getText().toString().trim());
			        	} else {
			        		week = 0;
			        	}
			        	if (height_et.getText().toString().trim().length() < 1) {
							Toast.makeText(BmiCalculateActivity.this, "身高不能为空", Toast.LENGTH_SHORT).show();
							return true;
			        	}
			        	if (weight_et.getText().toString().trim().length() < 1) {
			        		Toast.makeText(BmiCalculateActivity.this, "体重不能为空", Toast.LENGTH_SHORT).show();
			        		return true;
			        	}
			        	if (week < 1 || week > 40) {
			        		Toast.makeText(BmiCalculateActivity.this, "孕周不能小于1周并且不能大于40",Toast.LENGTH_SHORT).show();
			        		return true;
			        	}
			        	if (createweight.getText().toString().trim().length() < 1) {
			        		Toast.makeText(BmiCalculateActivity.this, "当前体重不能为空", Toast.LENGTH_SHORT).show();
							return true;
			        	}
			        	if (height_et.getText().toString().trim().equals("0")){
			        		Toast.makeText(BmiCalculateActivity.this, "请正确输入身高", Toast.LENGTH_SHORT).show();
			        		return true;
			        	}
			        	if (weight_et.getText().toString().trim().equals("0")){
			        		Toast.makeText(BmiCalculateActivity.this, "请正确输入体重", Toast.LENGTH_SHORT).show();
			        		return true;
			        	}
			        	if (createweight.getText().toString().trim().equals("0")){
			        		Toast.makeText(BmiCalculateActivity.this, "请正确输入当前体重", Toast.LENGTH_SHORT).show();
			        		return true;
			        	}
			        	Util.closeKeyboard(BmiCalculateActivity.this,regist_tv);
			        	number = Float.parseFloat(createweight.getText().toString()
			        			.trim())
			        			- Float.parseFloat(weight_et.getText().toString()
			        					.trim());
			        	bmi = Util.getBim(height_et.getText().toString().trim(),
			        			weight_et.getText().toString().trim());
			        	BigDecimal b = new BigDecimal(bmi);
			        	bmi = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
			                        	
			        	// String.valueOf replaces the button's ".0" format here. For values of 1
			        	// or more both print one decimal, e.g. 21.5.
			        	String str = "孕前BMI值为:" + String.valueOf(bmi);
			        	Spannable span1 = new SpannableString(str);
			        	span1.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 8, str.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			        	bmisize.setText(span1);
			        	init(mxweeks);
			        	return true;
			       }
			        return false;
			   }
			});
		
	}

	/**
	 * Shows a placeholder chart before any input. It builds three one-point series, the first 0
	 * and the other two 1, hands them to BmiJiChartAdapter in list order and loads the chart page
	 * from assets.
	 */
	protected void initdata() {
		List<double[]> values = new ArrayList<double[]>();
		double[] userbim = new double[1];
		double[] onbim = { 1d };
		double[] offbim = { 1d };
		values.add(userbim);
		values.add(onbim);
		values.add(offbim);
		bmiweb.registAdapter(new BmiJiChartAdapter(BmiCalculateActivity.this,
				values));
		bmiweb.loadUrl("file:///android_asset/mainji_chart_bmi.html");
	}

	// 读取assets下的html文件
	public String getFromAssets(String fileName) {
		// Reads the whole asset into one string, joining lines without their line breaks. Any
		// failure while opening or reading yields an empty string.
		String Result = "";
		BufferedReader bufReader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(
					getResources().getAssets().open(fileName));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			while ((line = bufReader.readLine()) != null)
				Result += line;
		} catch (Exception e) {
			e.printStackTrace();
			Result = "";
		} finally {
			// The reader is closed in finally whether or not reading succeeded. A failure to close
			// is only logged.
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return Result;
	}

	// 解决javascript交互
	private class JsInterface {
		/**
		 * Series data from the constructor. getData reads indexes 0, 1 and 2, so the list needs at
		 * least three arrays.
		 */
		private List<double[]> values = new ArrayList<double[]>();

		public JsInterface(List<double[]> values) {
			this.values = values;
		}

		/**
		 * Serialises the three arrays into a JSON array of series objects, each with a name, a
		 * colour and values formatted with "#.00", e.g. 2.004 becomes "2.00" and 0.5 becomes
		 * ".50". Output order matches list order. A JSONException is logged, and the array is
		 * returned as built up to that point.
		 */
		@JavascriptInterface
		public String getData(String name) {
			JSONArray jsonArray = new JSONArray();
			try {
				JSONObject object1 = new JSONObject();
				JSONArray jadata1 = new JSONArray();
				object1.put("name", "上线体重增长");
				object1.put("color", "#75c6c2");
				for (int i = 0; i < values.get(0).length; i++) {
					DecimalFormat format = new DecimalFormat("#.00");
					String number = format.format(values.get(0)[i]);
					jadata1.put(number);
				}
				object1.put("value", jadata1);

				JSONObject object21 = new JSONObject();
				JSONArray jadata2 = new JSONArray();
				object21.put("name", "个人体重增长");
				object21.put("color", "#ff7d7d");
				for (int i = 0; i < values.get(1).length; i++) {
					DecimalFormat format = new DecimalFormat("#.00");
					String number = format.format(values.get(1)[i]);
					jadata2.put(number);
				}
				object21.put("value", jadata2);

				JSONObject object31 = new JSONObject();
				JSONArray jadata3 = new JSONArray();
				object31.put("name", "下限体重增长");
				object31.put("color", "#95b2eb");
				for (int i = 0; i < values.get(2).length; i++) {
					DecimalFormat format = new DecimalFormat("#.00");
					String number = format.format(values.get(2)[i]);
					jadata3.put(number);
				}
				object31.put("value", jadata3);

				jsonArray.put(object1);
				jsonArray.put(object21);
				jsonArray.put(object31);
			} catch (JSONException e) {
				e.printStackTrace();
				System.out.println("===" + e);
			}
			return jsonArray.toString();
		}
	}

	/**
	 * 
	 * init:图表显示. <br/>
	 * 
	 */
	public void init(int mxweeks) {
		// mxweeks sets the length of every series and must be at least 40, because week 40 writes
		// slot 39.
		List<double[]> values = new ArrayList<double[]>();
		double[] userbim = new double[mxweeks];// 个人体重增长
		double[] startarry = new double[mxweeks];
		double[] onbim = new double[mxweeks];
		double[] offbim = new double[mxweeks];
		// Weekly gain rates in kg used from slot 13 on. The defaults equal the rates of the first
		// band, and the BMI class below replaces them.
		float up = 0.58f;
		float down = 0.44f;
		if (bmi > 0) {
			weight = Float.parseFloat(weight_et.getText().toString().trim());
			// The bands are below 18.5, 18.5 to 24.9, above 24.9 to 29.9, and above 29.9. Because
			// bmi has one decimal, they leave no gaps. Each band sets the type label, a target
			// range added to the pre-pregnancy weight (50 kg in the normal band gives 61.5 to 66)
			// and its own up and down rates.
			if (bmi < 18.5) {
				String str = "孕前体重属于:过轻";
				// The label prefix is 7 characters and the target prefix 8, so each span starts
				// right after the colon.
				Spannable span1 = new SpannableString(str);
				span1.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 7, str.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				weight_type.setText(span1);
				String str1 = "孕期理想体重值:"
						+ Util.getFloatValue(weight + 12.5) + "~"
						+ Util.getFloatValue(weight + 18) + "kg";
				Spannable span2 = new SpannableString(str1);
				span2.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 8, str1.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				weight_target.setText(span2);
				up = 0.58f;
				down = 0.44f;
			} else if (bmi >= 18.5 && bmi <= 24.9) {
				String str = "孕前体重属于:正常";
				Spannable span1 = new SpannableString(str);
				span1.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 7, str.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				weight_type.setText(span1);
				String str1 = "孕期理想体重值:"
						+ Util.getFloatValue(weight + 11.5) + "~"
						+ Util.getFloatValue(weight + 16) + "kg";
				Spannable span2 = new SpannableString(str1);
				span2.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 8, str1.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				weight_target.setText(span2);
				up = 0.5f;
				down = 0.35f;
			} else if (bmi > 24.9 && bmi <= 29.9) {
				String str = "孕前体重属于:超重";
				Spannable span1 = new SpannableString(str);
				span1.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 7, str.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				weight_type.setText(span1);
				String str1 = "孕期理想体重值:" + Util.getFloatValue(weight + 7.0f) + "~"
						+ Util.getFloatValue(weight + 11.5) + "kg";
				Spannable span2 = new SpannableString(str1);
				span2.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 8, str1.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				weight_target.setText(span2);
				up = 0.33f;
				down = 0.23f;
			} else if (bmi > 29.9) {
				String str = "孕前体重属于:肥胖";
				Spannable span1 = new SpannableString(str);
				span1.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 7, str.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				weight_type.setText(span1);
				String str1 = "孕期理想体重值:" + Util.getFloatValue(weight + 5.0f) + "~"
						+ Util.getFloatValue(weight + 9) + "kg";
				Spannable span2 = new SpannableString(str1);
				span2.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 8, str1.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				weight_target.setText(span2);
				up = 0.23f;
				down = 0.17f;
			}
		}

		// Slots 0 to 12 rise from 0 at 0.167 and 0.042 kg per slot, reaching about 2.0 and 0.5 at
		// slot 12. From slot 13 the curves continue from 2 and 0.5 at the up and down rates, e.g.
		// slot 39 in the normal band gives 27 × 0.5 + 2 = 15.5 and 27 × 0.35 + 0.5 = 9.95. The
		// personal series defaults to the midpoint of the two.
		for (int i = 0; i < mxweeks; i++) {
			startarry[i] = i + 1;
			if (i < 13) {
				onbim[i] = 0.167 * i;
				offbim[i] = 0.042 * i;
				userbim[i] = (onbim[i] + offbim[i]) / 2.0;
			} else {
				onbim[i] = (i - 12) * up + 2;
				offbim[i] = (i - 12) * down + 0.5;
				userbim[i] = (onbim[i] + offbim[i]) / 2.0;
			}
		}
		double onsize = 0;
		double offsize = 0;
		// For weeks 1 to 39 the user's gain goes into slot week - 1, while the bounds come from
		// slot week. Week 40 uses slot 39 for both, since slot 40 does not exist. The gain
		// replaces the midpoint only when current weight exceeds pre-pregnancy weight.
		if (week > 0) {
			if (week == 40) {
				if (Float
						.parseFloat(createweight.getText().toString().trim()) > Float
						.parseFloat(weight_et.getText().toString().trim())) {
					userbim[39] = number;
				}
				onsize = onbim[39] + weight;
				offsize = offbim[39] + weight;
			} else {
				if (Float
						.parseFloat(createweight.getText().toString().trim()) > Float
						.parseFloat(weight_et.getText().toString().trim())) {
					userbim[week - 1] = number;
				}
				onsize = onbim[week] + weight;
				offsize = offbim[week] + weight;
			}
		}
		// The bounds are absolute weights, so the current weight is compared with them directly.
		// For 50 kg in the normal band at week 20, the bounds are 50 + 6 = 56 and 50 + 3.3 = 53.3,
		// so 55 kg is reported as normal. Above the upper bound counts as too fast and below the
		// lower bound as too slow.
		if (!createweight.getText().toString().trim().equals("")) {
			float c_weight = Float.parseFloat(createweight.getText().toString()
					.trim());
			if (c_weight > onsize) {
				String str = "现在体重增长:过快";
				Spannable span1 = new SpannableString(str);
				span1.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 7, str.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				now_weight.setText(span1);
				bminote.setText("体重增长过快，告别高热量食物！坚持运动。");
			} else if (c_weight < offsize) {
				String str = "现在体重增长:过慢";
				Spannable span1 = new SpannableString(str);
				span1.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 7, str.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				now_weight.setText(span1);
				bminote.setText("体重增长缓慢，吃饱~喝好~适当锻炼。");
			} else {
				String str = "现在体重增长:正常";
				Spannable span1 = new SpannableString(str);
				span1.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.titie_bg)), 7, str.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				now_weight.setText(span1);
				bminote.setText("看好你哦！您孕期体重增长刚刚好，注意保持哦~");
			}
		}

		// The adapter receives the series in the order upper, personal, lower. A new adapter is
		// registered and the page reloaded so the chart redraws with these values.
		values.add(onbim);
		values.add(userbim);
		values.add(offbim);
		BmiJiChartAdapter bmiJiChartAdapter = new BmiJiChartAdapter(
				BmiCalculateActivity.this, values);
		bmiweb.registAdapter(bmiJiChartAdapter);
		bmiweb.loadUrl("file:///android_asset/mainji_chart_bmi.html");
	}

}
