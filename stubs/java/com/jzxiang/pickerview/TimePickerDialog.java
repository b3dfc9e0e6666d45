// Stand-in for the pickerview library's TimePickerDialog: a dialog fragment on Android's own
// DatePickerDialog (YEAR_MONTH_DAY) or TimePickerDialog (HOURS_MINS), starting at now; the
// chosen time goes to the listener in milliseconds.
package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
	private Type type = Type.YEAR_MONTH_DAY;
	private OnDateSetListener callBack;
	private String title;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar c = Calendar.getInstance();
		Dialog dialog;
		if (type == Type.HOURS_MINS) {
			dialog = new android.app.TimePickerDialog(getActivity(), new android.app.TimePickerDialog.OnTimeSetListener() {
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					c.set(Calendar.HOUR_OF_DAY, hourOfDay);
					c.set(Calendar.MINUTE, minute);
					c.set(Calendar.SECOND, 0);
					c.set(Calendar.MILLISECOND, 0);
					deliver(c);
				}
			}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		} else {
			dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
					c.set(year, month, dayOfMonth, 0, 0, 0);
					c.set(Calendar.MILLISECOND, 0);
					deliver(c);
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}
		if (!TextUtils.isEmpty(title)) dialog.setTitle(title);
		return dialog;
	}

	private void deliver(Calendar c) {
		if (callBack != null) callBack.onDateSet(this, c.getTimeInMillis());
	}

	public static class Builder {
		private final TimePickerDialog dialog = new TimePickerDialog();

		public Builder setType(Type type) {
			dialog.type = type;
			return this;
		}

		public Builder setCallBack(OnDateSetListener listener) {
			dialog.callBack = listener;
			return this;
		}

		/**
		 * The colour is ignored in this stub, unlike the pickerview library, whose builder tints
		 * the dialog with it.
		 */
		public Builder setThemeColor(int color) {
			return this;
		}

		public Builder setTitleStringId(String title) {
			dialog.title = title;
			return this;
		}

		public TimePickerDialog build() {
			return dialog;
		}
	}
}
