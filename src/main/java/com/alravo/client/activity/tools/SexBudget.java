/*
 * Predicts boy or girl from the month of a picked date and an entered lunar age, using the parity
 * of a sum. The date defaults to the TimeUtil.getTimeYMD() value and can be changed through the
 * date picker; the button validates the age and shows the result text and image.
 */
package com.alravo.client.activity.tools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.view.DateCustomView;

/**
 * 生男生女预测
 */
public class SexBudget extends BaseActivity {
	private TextView et_date_y;
	private EditText age_et;
	private Context context;
	private Button button;
	private TextView sex_type;
	private ImageView sex_img;
	@Override
	protected void setContentView() {
		setContentView(R.layout.sexbudget);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("生男生女预测");
		et_date_y = (TextView) findViewById(R.id.et_date_y);
		age_et = (EditText) findViewById(R.id.age_et);
		button = (Button) findViewById(R.id.button);
		sex_type = (TextView) findViewById(R.id.sex_type);
		sex_img = (ImageView) findViewById(R.id.sex_img);
	}

	@Override
	protected void setOnClickListener() {
		et_date_y.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the picker on the currently shown date, and the chosen value is written
				// back into the same view.
				DateCustomView.showDateTimePicker(context,et_date_y.getText()
						.toString().toString().trim(),et_date_y);
			}
		});
		
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only an empty age is rejected here; the text then goes to Integer.parseInt as
				// entered.
				if(age_et.getText().toString().trim().length() <1){
					Toast.makeText(context, "请输入年龄（农历）", Toast.LENGTH_LONG).show();
				}else{
					InputMethodManager imm = (InputMethodManager) et_date_y.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// Expects "yyyy-MM-dd", so dateParts[1] is the month.
					String[] dateParts = et_date_y.getText().toString().toString().trim().split("-");
					
					int age = Integer.parseInt(age_et.getText().toString().trim());
					
					// 按月份与年龄的奇偶推算
					int parity = (Integer.parseInt(dateParts[1])+49-age+19)%2;
					if(parity==0){
						sex_type.setText("女");
						sex_img.setBackgroundResource(R.drawable.girl);
					}else{
						sex_type.setText("男");
						sex_img.setBackgroundResource(R.drawable.boy);
					}
				}
				
				
			}
		});
		
	}

	@Override
	protected void initdata() {
		// Runs after initView, so the picker and the calculation start from this default date.
		et_date_y.setText(TimeUtil.getTimeYMD());
	}

	public void goBack(View v) {
		finish();
	}
}
