/*
 * Lists the sports logged for the date in KcalMainActivity.date, works out calories burned for
 * each entry and in total, and stores that total in History_kcal for the user and date, inserting
 * a row if none exists. All database work happens once in initdata, after which the helper is
 * closed. Tapping the sport area opens SportActivity to add an entry, and tapping a listed entry
 * reopens it in SportWeightActivity with its minutes and calories.
 */
package com.alravo.client.activity.calculatekcal;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.EatingKcalAdapter;
import com.alravo.client.db.DossierBaseHelper;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.MealKcal;
import com.alravo.client.model.User;

import java.util.ArrayList;

public class SportKcalActivity extends BaseActivity {

	private ListView listview;
	private RelativeLayout layout_sport;
	private EatingKcalAdapter adapter;
	private DossierBaseHelper dbhelper;
	private SQLiteDatabase db;
	private User user;
	private ArrayList<MealKcal> sportlist = new ArrayList<MealKcal>();
	private MealKcal sport;
	private TextView tv_totalkcal, tv_sportkcal, tv_date;
	/**
	 * Starts at 0 and is summed once in initdata from every logged entry.
	 */
	private int totalsport;
	private TextView title_right_tv;
	/**
	 * Set when History_kcal already holds a row for this user and date; chooses update over
	 * insert.
	 */
	private boolean istoday = false;

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_sportkcal);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("运动");
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setBackgroundResource(0);
		title_right_tv.setText("历史汇总");
		layout_sport = (RelativeLayout) findViewById(R.id.layout_sport);
		listview = (ListView) findViewById(R.id.listview);
		tv_totalkcal = (TextView) findViewById(R.id.tv_totalkcal);
		tv_sportkcal = (TextView) findViewById(R.id.tv_sportkcal);
		tv_date = (TextView) findViewById(R.id.tv_date);
	}

	@Override
	protected void initdata() {
		user = MyPreferences.getUser(context);
		// Uses the shared static date from KcalMainActivity, which must be set before this screen
		// opens.
		tv_date.setText(KcalMainActivity.date);
		dbhelper = new DossierBaseHelper(context);
		db = dbhelper.getWritableDatabase();
		Cursor c = db.rawQuery(
				"SELECT * FROM Day_sport_kcal where user_id=? and day_sport_date=?",
				new String[] { user.getUserid(), KcalMainActivity.date });
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				sport = new MealKcal();
				int time = c.getInt(c.getColumnIndex("day_sport_minutes"));
				int kcal = c.getInt(c.getColumnIndex("day_sport_kcal"));
				sport.setName(c.getString(c.getColumnIndex("day_sport_name")));
				// The stored kcal is a per-60-minute rate, scaled by minutes with integer
				// division: 30 minutes at 446 gives 13380 / 60 = 223, and 10 minutes at 97 gives
				// 970 / 60 = 16.
				sport.setKcal(time * kcal / 60);
				// The weight field holds minutes here, later sent under the "weight" extra.
				sport.setWeight(time);
				// Adds the same truncated value shown for the row, so the total equals the sum of
				// the listed entries.
				totalsport += time * kcal / 60;
				sportlist.add(sport);
			}
			adapter = new EatingKcalAdapter(context, sportlist, "sport");
			listview.setAdapter(adapter);
			// Only set when entries exist, while the total below is always set, to 0 when there
			// are none.
			tv_sportkcal.setText(totalsport + "");
		}
		c.close();
		tv_totalkcal.setText(totalsport + "");
		Cursor c_history = db
				.rawQuery(
						"SELECT * FROM History_kcal where user_id=? and history_date=?",
						new String[] { user.getUserid(), KcalMainActivity.date });
		if (c_history.getCount() > 0) {
			while (c_history.moveToNext()) {
				String history_date = c_history.getString(c_history
						.getColumnIndex("history_date"));
				String user_id = c_history.getString(c_history
						.getColumnIndex("user_id"));
				if (history_date.equals(KcalMainActivity.date)
						&& user_id.equals(user.getUserid())) {
					istoday = true;
					break;
				}
			}
		}
		c_history.close();
		// Keeps one history row per user and date; reopening this screen overwrites
		// history_sportkcal with the fresh total.
		if (istoday) {
			ContentValues value = new ContentValues();
			value.put("history_sportkcal", totalsport);
			db.update("History_kcal", value, "user_id=? and history_date=?",
					new String[] { user.getUserid(), KcalMainActivity.date });
		} else {
			ContentValues value = new ContentValues();
			value.put("user_id", user.getUserid());
			value.put("history_date", KcalMainActivity.date);
			value.put("history_sportkcal", totalsport);
			db.insert("History_kcal", null, value);
		}
		// Nothing later in this activity uses the database, so the helper is closed as soon as the
		// totals are stored.
		dbhelper.close();
	}

	@Override
	protected void setOnClickListener() {
		layout_sport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(context,
						com.alravo.client.activity.calculatekcal.SportActivity.class));
				finish();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.putExtra("name", sportlist.get(arg2).getName());
				// Sends the logged minutes, where SportActivity sends a default of 60.
				intent.putExtra("weight", sportlist.get(arg2).getWeight());
				intent.putExtra("kcal", sportlist.get(arg2).getKcal());
				intent.putExtra("flag", "SportKcalActivity");
				intent.setClass(context, SportWeightActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * No database handle is open by now, so leaving needs only finish.
	 */
	public void goBack(View v) {
		finish();
	}

	/** 历史汇总 **/
	public void goRight(View v) {
		startActivity(new Intent(context, HistoryKcalActivity.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键与返回按钮功能相同
			finish();
			return true;
		}
		// Only back is consumed here; other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
