/*
 * Lets the user pick a last-period date and derives a due date by adding 280 days. submit parses
 * the picked text with sdf, shows the result and returns it with RESULT_OK. An empty or
 * unparseable date only shows a prompt. A due_date passed in is displayed on open.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.view.DateCustomView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 预产期推算：末次月经第一天加 280 天，结果以 "due_date"（yyyy-MM-dd）返回
 */
public class DueDateCalculateActivity extends BaseActivity {
	private TextView tv_last_period, tv_due_date;
	/**
	 * Used for both parsing and formatting, so the picker text and the returned extra share the
	 * yyyy-MM-dd form.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_due_date_calculate);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("预产期推算");
		tv_last_period = (TextView) findViewById(R.id.tv_last_period);
		tv_due_date = (TextView) findViewById(R.id.tv_due_date);
	}

	@Override
	protected void initdata() {
		String due_date = getIntent().getStringExtra("due_date");
		if (due_date != null) {
			tv_due_date.setText(due_date);
		}
	}

	@Override
	protected void setOnClickListener() {
	}

	public void goBack(View v) {
		finish();
	}

	/**
	 * 选择末次月经日期
	 */
	public void setLastPeriod(View v) {
		String time = tv_last_period.getText().toString();
		// Opens the picker at the current text, or at today when nothing has been picked yet.
		DateCustomView.showDateTimePicker(context, tv_last_period,
				TextUtils.isEmpty(time) ? TimeUtil.getTimeYMD() : time, "1");
	}

	/**
	 * 由末次月经推算预产期，返回给上一页
	 */
	public void submit(View v) {
		String dueDate = calculate(tv_last_period.getText().toString().trim());
		if (dueDate == null) {
			alertToast("请选择末次月经日期", Toast.LENGTH_SHORT);
			return;
		}
		tv_due_date.setText(dueDate);
		Intent intent = new Intent();
		intent.putExtra("due_date", dueDate);
		setResult(RESULT_OK, intent);
		finish();
	}

	private String calculate(String lastPeriod) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(sdf.parse(lastPeriod));
			// 280 days is 40 weeks; Calendar.add carries the result over month and year
			// boundaries.
			calendar.add(Calendar.DAY_OF_MONTH, 280);
			return sdf.format(calendar.getTime());
		} catch (ParseException e) {
			// Empty or malformed text yields null, which submit treats as no date chosen.
			return null;
		}
	}
}
