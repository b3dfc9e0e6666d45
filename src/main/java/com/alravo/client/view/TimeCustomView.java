/*
 * Shows a dialog of four cyclic wheels for picking a start and an end time, then writes the picks
 * as two-digit hour:minute text into two caller-supplied text views. The hour wheels begin at an
 * offset held in two static fields, and the confirm listener adds that offset back to each wheel's
 * index; cancel only closes the dialog.
 */
package com.alravo.client.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.timeview.NumericWheelAdapter;
import com.alravo.client.timeview.WheelView;
import com.alravo.client.utils.TimeUtil;

import java.text.DecimalFormat;

public class TimeCustomView {
	/**
	 * First hour on the start-hour wheel; it is static, so every dialog shares it and the confirm
	 * listener reads whatever the latest call set.
	 */
	private static int START_Time01 = 1;
	private static int START_Time02 = 1;

	public static void showDateTimePicker(final Context context,
			final TextView startView, String start, final TextView endView,
			String end, boolean isbig) {
		final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.datetime_layout, null);
		// 开始时间
		final WheelView time01 = (WheelView) view.findViewById(R.id.time01);
		// When isbig is true the hour wheels start at 1 and 2; otherwise they start one and two
		// hours after the hour parsed from TimeUtil.getTimeK(), so "14" gives 15 and 16.
		// Integer.parseInt throws NumberFormatException on non-numeric text.
		if (isbig) {
			START_Time01 = 1;
			START_Time02 = 2;
		} else {
			START_Time01 = Integer.parseInt(TimeUtil.getTimeK()) + 1;
			START_Time02 = Integer.parseInt(TimeUtil.getTimeK()) + 2;
		}
		time01.setAdapter(new NumericWheelAdapter(START_Time01, 24));
		time01.setCyclic(true);
		time01.setLabel("时");
		final WheelView time02 = (WheelView) view.findViewById(R.id.time02);
		time02.setAdapter(new NumericWheelAdapter(0, 59));
		time02.setCyclic(true);
		time02.setLabel("分");

		// 结束时间
		final WheelView time03 = (WheelView) view.findViewById(R.id.time03);
		time03.setAdapter(new NumericWheelAdapter(START_Time02, 24));
		time03.setCyclic(true);
		time03.setLabel("时");
		final WheelView time04 = (WheelView) view.findViewById(R.id.time04);
		time04.setAdapter(new NumericWheelAdapter(0, 59));
		time04.setCyclic(true);
		time04.setLabel("分");

		TextView btn_sure = (TextView) view.findViewById(R.id.btn_datetime_sure);
		TextView btn_cancel = (TextView) view.findViewById(R.id.btn_datetime_cancel);
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The 00 pattern pads to two digits, so index 0 on a wheel offset by 9 gives "09".
				String parten = "00";
				DecimalFormat decimal = new DecimalFormat(parten);

				// The wheel index is zero-based, so the hour offset is added back to get the hour
				// shown.
				startView.setText(decimal.format(time01.getCurrentItem()
						+ START_Time01)
						+ ":"
						+ decimal.format(time02.getCurrentItem()));
				endView.setText(decimal.format(time03.getCurrentItem()
						+ START_Time02)
						+ ":"
						+ decimal.format(time04.getCurrentItem()));
				dialog.dismiss();

			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

}
