// Stand-in for the pickerview library's OnDateSetListener: gets the chosen time in milliseconds.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
	void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
