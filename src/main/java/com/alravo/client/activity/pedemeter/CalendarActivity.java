/*
 * Lets the user pick today or an earlier day and returns it as a yyyy-MM-dd string under the extra
 * "date", with result code 101. The left button closes the screen without setting a result.
 */
package com.alravo.client.activity.pedemeter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;

import com.alravo.client.R;

import java.util.Locale;

/**
 * 计步历史：选择日期，以结果码 101 和 extra "date"（yyyy-MM-dd）返回
 */
public class CalendarActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pedemeter_calendar);
		CalendarView calendarView = (CalendarView) findViewById(R.id.calendar);
		// Capping the range at the current time keeps future days from being selectable.
		calendarView.setMaxDate(System.currentTimeMillis());
		calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				Intent intent = new Intent();
				// CalendarView counts months from 0, hence the month + 1. For example, month 0 and
				// day 5 give "-01-05" after the zero-padded year. A fixed locale keeps the digit
				// format the same on every device.
				intent.putExtra("date", String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
				setResult(101, intent);
				finish();
			}
		});
		findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
