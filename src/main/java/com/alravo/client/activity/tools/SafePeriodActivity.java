/*
 * Calculates an ovulation window and two surrounding safe periods from an average cycle length and
 * the date picked in tv_date. calculate first calls isCalculate, which reads both inputs into
 * fields, then converts the cycle to day offsets passed to TimeUtil.getDay and shows the formatted
 * ranges.
 */
package com.alravo.client.activity.tools;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.view.DateCustomView;

import java.text.SimpleDateFormat;

/**
 * 安全期计算
 */
public class SafePeriodActivity extends BaseActivity {
	private Context context;
	private TextView tv_title_name;
	private EditText et_menstrual_cycle;
	private TextView tv_date;
	// 排卵期时间
	private TextView tv_ovulatory_time;
	// 月经安全时间
	private TextView tv_safe_time;
	private String menstrualCycleStr;
	private String dateStr;
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_safe_period);
		context = this;

	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("排卵期计算");
		
		et_menstrual_cycle = (EditText) findViewById(R.id.et_menstrual_cycle);
		
		// Moves the cursor to the end of any text already present in the cycle field.
		CharSequence text = et_menstrual_cycle.getText();  
	    if (text instanceof Spannable) {  
	    	Spannable spanText = (Spannable)text;  
	       Selection.setSelection(spanText, text.length());   
	    }
		
		tv_date = (TextView) findViewById(R.id.et_date_y);
		// The date defaults to the TimeUtil.getTimeYMD() value, and setDate opens a picker that
		// writes into the same view.
		tv_date.setText(TimeUtil.getTimeYMD());
		
		
		tv_ovulatory_time = (TextView) findViewById(R.id.tv_ovulatory_time);
		tv_safe_time = (TextView) findViewById(R.id.tv_safe_time);
		
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void initdata() {
		

	}
	public void goBack(View v) {
		finish();

	}
	
	public void setDate(View v){
		DateCustomView.showDateTimePicker(context, TimeUtil.getTimeYMD(), tv_date);

	}
	
	
	
	public void calculate(View v){
		if(isCalculate()){
			InputMethodManager imm = (InputMethodManager) et_menstrual_cycle.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard once the inputs have passed validation.
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
			int menstrualCycle=Integer.parseInt(menstrualCycleStr);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
			// For a 28-day cycle the ovulation offsets are 9 and 18, and the offsets one day
			// outside them are 8 and 19.
			long ovu_tim_start=TimeUtil.getDay(dateStr,menstrualCycle-14-5).getTime();
			long ovu_tim_end=TimeUtil.getDay(dateStr,menstrualCycle-14+4).getTime();
			
			long date_start=TimeUtil.getDay(dateStr,menstrualCycle-14-5-1).getTime();
			long date_end=TimeUtil.getDay(dateStr,menstrualCycle-14+4+1).getTime();
			
			// The previous and next cycle starts are taken at -cycle and +cycle, formatted as
			// yyyy-MM-dd and fed back to getDay. The first safe range ends the day before the
			// ovulation window, and the second starts the day after it and ends the day before the
			// next cycle's window.
			long last_date=TimeUtil.getDay(dateStr,-menstrualCycle).getTime();
			String last_date_str= df.format(last_date);
			
		
			long safe_time_last=TimeUtil.getDay(last_date_str,menstrualCycle-14+4+1).getTime();
			
			long next_date=TimeUtil.getDay(dateStr,menstrualCycle).getTime();
			String next_date_str=df.format(next_date);
			long safe_time_next=TimeUtil.getDay(next_date_str,menstrualCycle-14-5-1).getTime();
			
			tv_ovulatory_time.setText(df.format(ovu_tim_start)+"   至    "+df.format(ovu_tim_end));
			tv_safe_time.setText(df.format(safe_time_last)+"   至    "+df.format(date_start)+"\n"+df.format(date_end)+"   至    "+df.format(safe_time_next));
		}
	}
	
	/**
	 * Validation stops at the first missing value, so only one toast shows. The fields it fills
	 * are what calculate reads next.
	 */
	private Boolean isCalculate(){
		boolean isinput=true;
		menstrualCycleStr = et_menstrual_cycle.getText().toString().trim();
		dateStr= tv_date.getText().toString();

		if (TextUtils.isEmpty(menstrualCycleStr)) {
			
			alertToast("请输入最近三个月平均月经周期", Toast.LENGTH_SHORT);
			isinput=false;
		}  else if (TextUtils.isEmpty(dateStr)) {
			
			alertToast("请输入上次月经时间第一天", Toast.LENGTH_SHORT);
			isinput=false;
		}

		return isinput;
	

	}


}
