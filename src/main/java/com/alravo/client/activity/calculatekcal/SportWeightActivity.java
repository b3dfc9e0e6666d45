/*
 * Lets the user set how many minutes of one sport to record for the day in KcalMainActivity.date,
 * using a twelve-key on-screen keypad, and writes or deletes the matching Day_sport_kcal rows for
 * the current user. Intent extras supply the sport name, the starting minutes, a kcal value and a
 * flag naming the calling screen. The flag decides whether delete is shown, whether saving adds to
 * or replaces the stored minutes, and where back goes. The keypad adapter edits change_time and
 * digitCount and mirrors the entry into both minute views, and goRight reads the shown value back
 * to save it. The database opened in initdata is closed by delete, goBack and a completed save
 * before the screen finishes.
 */
package com.alravo.client.activity.calculatekcal;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.db.DossierBaseHelper;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.User;

public class SportWeightActivity extends BaseActivity {

	private GridView girdview;
	private SportAdapter adapter;
	private TextView tv_date, tv_sportname, tv_time, tv_delete, tv_sport_time,
			title_right_tv;
	/**
	 * Key labels by grid position: digits 1–9, a blank key at index 9, 0 at index 10, and "x" at
	 * index 11 acting as backspace.
	 */
	private String[] number = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"", "0", "x" };
	private SQLiteDatabase db;
	private DossierBaseHelper dbhelper;
	private User user;
	private String name, flag, change_time;
	/**
	 * minutes starts as the incoming value and is replaced by the parsed entry on save; digitCount
	 * counts the digits typed into change_time and stays between 0 and 3.
	 */
	private int minutes, kcal,digitCount=0;

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_sportweight);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("添加运动记录");
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setBackgroundResource(0);
		title_right_tv.setText("保存");
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_sportname = (TextView) findViewById(R.id.tv_sportname);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		tv_sport_time = (TextView) findViewById(R.id.tv_sport_time);
		girdview = (GridView) findViewById(R.id.keyboard);
		adapter = new SportAdapter();
		girdview.setAdapter(adapter);
	}

	@Override
	protected void initdata() {
		user = MyPreferences.getUser(context);
		dbhelper = new DossierBaseHelper(context);
		db = dbhelper.getWritableDatabase();
		name = getIntent().getStringExtra("name");
		// The starting minutes arrive under the "weight" key, defaulting to 100; they are only
		// displayed, and the first keypad press starts a new number instead of editing this one.
		minutes = getIntent().getIntExtra("weight", 100);
		kcal = getIntent().getIntExtra("kcal", 100);
		flag = getIntent().getStringExtra("flag");
		// Every query, insert, update and delete here is keyed on this shared day together with
		// the user id and sport name.
		tv_date.setText(KcalMainActivity.date);
		tv_sportname.setText(name);
		tv_time.setText(minutes + "");
		tv_sport_time.setText(minutes + "");
		// Requires the "flag" extra; only the exact value "SportKcalActivity" shows the delete
		// action.
		if (flag.equals("SportKcalActivity")) {
			tv_delete.setVisibility(View.VISIBLE);
		} else {
			tv_delete.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setOnClickListener() {
		tv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes this user's rows with this sport name on the current
				// day_sport_date.
				db.delete("Day_sport_kcal", "day_sport_name=? and user_id=? and day_sport_date=?",
						new String[] { name, user.getUserid(), KcalMainActivity.date });
				// The helper is closed right after the delete because the screen finishes next
				// without touching db again.
				dbhelper.close();
				alertToast("删除记录", Toast.LENGTH_SHORT);
				startActivity(new Intent(context, SportKcalActivity.class));
				finish();
			}
		});
	}

	public class SportAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return number.length;
		}

		@Override
		public Object getItem(int position) {
			return number[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.numberadapter,
						null);
				holder.tv_number = (TextView) convertView
						.findViewById(R.id.tv_number);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv_number.setText(number[position]);
			// A fresh listener capturing position is attached on every bind, so a recycled view
			// always acts for the key it now shows.
			holder.tv_number.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// At most three digits are accepted
					if( digitCount == 0 ){
						// The first key cannot be blank, "x" or "0", so the number never starts
						// with zero. Any of those keys clears the entry and leaves digitCount at 0.
						if( !number[position].equals("") &&!number[position].equals("x")&&!number[position].equals("0") ){
							change_time =number[position] ;
							digitCount++;
						}else{
							change_time ="";
						}
					}else if( digitCount < 3){
						if( number[position].equals("x") ){
                              
	                                // Backspace drops the last digit. From one digit this yields
	                                // "" and digitCount returns to 0, so the next key is treated as a
	                                // first digit again.
	                                change_time = change_time.substring(0, change_time.length() - 1);
	                                digitCount--;
							
						}else{
							if(number[position].equals("")){
								return;
							}
							change_time += number[position];
							digitCount++;
						}
					}else if( digitCount >= 3){
						if( number[position].equals("x") ){
                              
                                change_time = change_time.substring(0, change_time.length() - 1);
                                digitCount--;
                            
                        }else{
                            if(number[position].equals("")){
                                return;
                            }
                            alertToast("亲你的运动量太大了~~~", Toast.LENGTH_SHORT);
                           
                        }
					}
                    // When the first key is blank, 0 or x, the views now show an empty entry,
                    // which goRight rejects with the fill-in toast.
                    tv_time.setText(change_time);
                    tv_sport_time.setText(change_time);
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView tv_number;
		}

	}

	/**
	 * Returns to SportKcalActivity when the flag names it and to SportActivity for any other flag.
	 */
	public void goBack(View v) {
		dbhelper.close();
		if (flag.equals("SportKcalActivity")) {
			startActivity(new Intent(SportWeightActivity.this,
					SportKcalActivity.class));
		} else {
			startActivity(new Intent(SportWeightActivity.this,
					SportActivity.class));
		}
		finish();
	}

	public void goRight(View v) {
		// The value is read from the view rather than change_time, so an untouched pre-filled
		// value is still saved.
		change_time = tv_time.getText().toString().trim();
		if (!change_time.equals("")) {
			// Typed entries are 1 to 999 with no leading zero.
			minutes = Integer.valueOf(change_time);
			// From SportActivity, existing rows for this user, day and sport get the new minutes
			// added; with none, one row is inserted.
			if (flag.equals("SportActivity")) {
				Cursor c = db
						.rawQuery(
								"SELECT * FROM Day_sport_kcal where user_id=? and day_sport_date=? and day_sport_name=?",
								new String[] { user.getUserid(),
										KcalMainActivity.date, name });
				if (c.getCount() > 0) {
					while (c.moveToNext()) {
						// Stored minutes are added to the entered ones, e.g. 30 stored plus 20
						// entered writes 50; kcal is overwritten with the incoming value, and each
						// update's where clause covers every row with the same user, day and
						// sport.
						int storedMinutes = c.getInt(c
								.getColumnIndex("day_sport_minutes"));
						ContentValues value = new ContentValues();
						value.put("day_sport_minutes", storedMinutes + this.minutes);
						value.put("day_sport_kcal", kcal);
						db.update("Day_sport_kcal", value,
								"user_id=? and day_sport_date=? and day_sport_name=?",
								new String[] { user.getUserid(), KcalMainActivity.date, name });
					}
				} else {
					ContentValues value = new ContentValues();
					value.put("user_id", user.getUserid());
					value.put("day_sport_minutes", minutes);
					value.put("day_sport_kcal", kcal);
					value.put("day_sport_name", name);
					value.put("day_sport_date", KcalMainActivity.date);
					db.insert("Day_sport_kcal", null, value);
				}
				c.close();
				dbhelper.close();
			} else {
				// Any other flag overwrites the minutes instead of adding: 30 stored and 20
				// entered writes 20.
				ContentValues value = new ContentValues();
				value.put("day_sport_minutes", minutes);
				value.put("day_sport_kcal", kcal);
				db.update("Day_sport_kcal", value, "user_id=? and day_sport_date=? and day_sport_name=?",
						new String[] { user.getUserid(), KcalMainActivity.date, name });
				dbhelper.close();
			}
			alertToast("保存成功", Toast.LENGTH_SHORT);
			startActivity(new Intent(context, SportKcalActivity.class));
			finish();
		}else{
			alertToast("请填写时长", Toast.LENGTH_SHORT);
		}
	}
}
