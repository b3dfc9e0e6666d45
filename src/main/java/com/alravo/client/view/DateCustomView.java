/*
 * Builds year, month and day wheel dialogs and formats the chosen date. Each public entry point
 * parses the incoming text with parse, hands that start date to build, and supplies an OnSure
 * callback that decides what to do with the choice and whether the dialog closes. build links the
 * wheels so that the day range follows the selected year and month, and format turns the result
 * into dash text or 年月日 text. The public methods show their dialog themselves; build returns it
 * unshown, which is how BottomDateCustomView uses it.
 */
package com.alravo.client.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.activity.tools.AddBmiActivity;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.timeview.NumericWheelAdapter;
import com.alravo.client.timeview.OnWheelChangedListener;
import com.alravo.client.timeview.WheelView;

import java.util.Calendar;

/**
 * 年月日滚轮选择弹框
 */
public class DateCustomView {
	/**
	 * The year wheel covers this range inclusively, and parse rejects years outside it, so the
	 * index ymd[0] - START_YEAR always lands on the wheel.
	 */
	private static final int START_YEAR = 1900, END_YEAR = 2100;

	public interface onDateSelectListener {
		/** date为yyyy-MM-dd */
		void onDateSelect(String date);
	}

	/**
	 * Called with real values (month 1-12), not wheel indices; returning false keeps the dialog
	 * open.
	 */
	interface OnSure {
		/** 返回true时关闭弹框 */
		boolean onSure(int year, int month, int day);
	}

	/**
	 * 选好的日期写回textView(原文带“年”则写yyyy年MM月dd日，否则yyyy-MM-dd)；type为"3"时再回调AddBmiActivity.SetTimeView
	 */
	public static void showDateTimePicker(final Context context, final TextView textView, String time, final String type) {
		final boolean chinese = time != null && time.contains("年");
		build(context, parse(time), true, new OnSure() {
			@Override
			public boolean onSure(int year, int month, int day) {
				String date = format(year, month, day, chinese);
				textView.setText(date);
				// The extra callback runs only when type is "3" and the context really is an
				// AddBmiActivity; in every other case only the TextView is filled.
				if ("3".equals(type) && context instanceof AddBmiActivity) {
					((AddBmiActivity) context).SetTimeView(date);
				}
				return true;
			}
		}).show();
	}

	public static void showDateTimePicker(Context context, String time, TextView textView) {
		// Passes an empty type, so the AddBmiActivity callback never runs from this overload.
		showDateTimePicker(context, textView, time, "");
	}

	/** 选生日：time为yyyyMMdd，晚于今天时提示errorTips */
	public static void showDateTimePickerNew(final Context context, String time, final onDateSelectListener listener,
			final String errorTips) {
		build(context, parse(time), true, new OnSure() {
			@Override
			public boolean onSure(int year, int month, int day) {
				Calendar c = Calendar.getInstance();
				// Packs a date as year*10000 + month*100 + day, so comparing integers orders
				// dates; Calendar.MONTH is zero-based, hence the +1.
				int today = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
				if (year * 10000 + month * 100 + day > today) {
					Toast.makeText(context, errorTips, Toast.LENGTH_SHORT).show();
					// After the toast the dialog stays open, so the user can pick again.
					return false;
				}
				// listener is called without a null check, so callers must pass one.
				listener.onDateSelect(format(year, month, day, false));
				return true;
			}
		}).show();
	}

	/** 只选年月，写回yyyy年MM月并回调(文字, 0) */
	public static void showDateTimePickerForYearAndMonth(Context context, final TextView textView, String time,
			final ChatCallback callback) {
		// Without the day wheel, build passes day 1 to onSure, and this callback ignores it.
		build(context, parse(time), false, new OnSure() {
			@Override
			public boolean onSure(int year, int month, int day) {
				// Pads the month to two digits, so month 3 becomes "03".
				String text = year + "年" + (month < 10 ? "0" : "") + month + "月";
				textView.setText(text);
				if (callback != null) {
					callback.onCallback(text, 0);
				}
				return true;
			}
		}).show();
	}

	static String format(int year, int month, int day, boolean chinese) {
		// Pads to two digits, so month 3 and day 7 become "03" and "07".
		String m = (month < 10 ? "0" : "") + month, d = (day < 10 ? "0" : "") + day;
		return chinese ? year + "年" + m + "月" + d + "日" : year + "-" + m + "-" + d;
	}

	/** 解析yyyy-MM-dd、yyyy年MM月dd日、yyyyMMdd，解析不了时为今天 */
	static int[] parse(String time) {
		Calendar c = Calendar.getInstance();
		// The default is today, returned unchanged whenever the text can't be used.
		int[] ymd = { c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH) };
		if (time == null) {
			return ymd;
		}
		// Splitting on runs of non-digits strips either dashes or the 年/月/日 characters. split
		// drops trailing empty strings, so a final 日 leaves no empty field.
		String[] parts = time.trim().split("\\D+");
		try {
			// A single 8-digit field is the compact form, cut into 4, 2 and 2 digits.
			if (parts.length == 1 && parts[0].length() == 8) {
				parts = new String[] { parts[0].substring(0, 4), parts[0].substring(4, 6), parts[0].substring(6) };
			}
			if (parts.length >= 2) {
				int y = Integer.parseInt(parts[0]), m = Integer.parseInt(parts[1]);
				// A year-month text with only two fields gets day 1.
				int d = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
				// The day is checked only against 31 here; build clamps it to the real length of
				// the month.
				if (y >= START_YEAR && y <= END_YEAR && m >= 1 && m <= 12 && d >= 1 && d <= 31) {
					ymd = new int[] { y, m, d };
				}
			}
		} catch (NumberFormatException e) {
			// 保持今天
		}
		return ymd;
	}

	/**
	 * clear() removes the time and other fields, so set() gives exactly the first of the month;
	 * getActualMaximum then returns 28 to 31, for example 29 for February in a leap year.
	 */
	private static int daysOf(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** 建弹框(不显示)：年、月、(日)三个滚轮加取消/确定 */
	static Dialog build(Context context, int[] ymd, boolean withDay, final OnSure sure) {
		final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xffffffff);
		LinearLayout wheels = new LinearLayout(context);
		// The wheel index is value minus start, so index 0 is START_YEAR and the month index is
		// month - 1.
		final WheelView year = addWheel(wheels, new NumericWheelAdapter(START_YEAR, END_YEAR), "年", ymd[0] - START_YEAR);
		final WheelView month = addWheel(wheels, new NumericWheelAdapter(1, 12), "月", ymd[1] - 1);
		// The start day is clamped to the month's length: a parsed day 31 in a 30-day month
		// selects index 29, the 30th.
		final WheelView day = withDay ? addWheel(wheels, new NumericWheelAdapter(1, daysOf(ymd[0], ymd[1])), "日",
				Math.min(ymd[2], daysOf(ymd[0], ymd[1])) - 1) : null;
		if (day != null) {
			OnWheelChangedListener listener = new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					// Rebuilds the day range from the current year and month, keeping the selected
					// day where possible: day 31 (index 30) moved to a 28-day February becomes
					// index 27, the 28th.
					int max = daysOf(year.getCurrentItem() + START_YEAR, month.getCurrentItem() + 1);
					int current = Math.min(day.getCurrentItem(), max - 1);
					day.setAdapter(new NumericWheelAdapter(1, max));
					day.setCurrentItem(current);
				}
			};
			// Only the year and month wheels are watched, because day changes never alter the
			// range.
			year.addChangingListener(listener);
			month.addChangingListener(listener);
		}
		root.addView(wheels);
		LinearLayout buttons = new LinearLayout(context);
		TextView cancel = addButton(buttons, "取消");
		TextView ok = addButton(buttons, "确定");
		root.addView(buttons);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel() rather than dismiss(), so cancel listeners such as
				// BottomDateCustomView's run.
				dialog.cancel();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Converts wheel indices back to values before calling onSure.
				if (sure.onSure(year.getCurrentItem() + START_YEAR, month.getCurrentItem() + 1,
						day == null ? 1 : day.getCurrentItem() + 1)) {
					// The dialog closes only when the callback accepts the date.
					dialog.dismiss();
				}
			}
		});
		dialog.setContentView(root);
		return dialog;
	}

	private static WheelView addWheel(LinearLayout parent, NumericWheelAdapter adapter, String label, int current) {
		WheelView wheel = new WheelView(parent.getContext());
		wheel.setAdapter(adapter);
		// Cyclic wheels wrap around, so scrolling past 12 on the month wheel returns to 1.
		wheel.setCyclic(true);
		wheel.setLabel(label);
		wheel.setCurrentItem(current);
		// Zero width with weight 1 splits the row equally among the two or three wheels.
		parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	private static TextView addButton(LinearLayout parent, String text) {
		TextView tv = new TextView(parent.getContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		// 12 dp in pixels, applied to all four sides.
		int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		parent.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return tv;
	}
}
