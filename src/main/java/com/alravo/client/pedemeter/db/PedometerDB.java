/*
 * Stores pedometer data in one SQLite file through a single shared helper. The user table is keyed
 * by object_id, step holds one row per user and day, and hours holds one row per user, day and
 * hour. Writes are upserts that rely on those unique keys. Saving a total whose date is today also
 * stamps the current hour's row, so hour rows trace how the day's count grew. Readers map rows to
 * Step or User and close the cursor in finally.
 */
package com.alravo.client.pedemeter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alravo.client.pedemeter.model.Step;
import com.alravo.client.pedemeter.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 计步器数据库：user(计步用户)、step(每天步数)、hours(当天每小时累计步数)
 */
public class PedometerDB extends SQLiteOpenHelper {
	public static final String DB_NAME = "pedometer.db";
	private static final int VERSION = 1;
	private static PedometerDB pedometerDB;

	private PedometerDB(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	public static synchronized PedometerDB getInstance(Context context) {
		if (pedometerDB == null) {
			// Keeping the application context means the singleton never holds on to whichever
			// Activity called it first.
			pedometerDB = new PedometerDB(context.getApplicationContext());
		}
		return pedometerDB;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The unique columns make CONFLICT_REPLACE below act as an upsert; a replace deletes the
		// clashing row and inserts a new one, so that row's id changes.
		db.execSQL("create table user (id integer primary key autoincrement, object_id text unique, name text,"
				+ " sex text, weight integer, step_length integer, sensitivity integer, group_id integer)");
		db.execSQL("create table step (id integer primary key autoincrement, user_id text, date text, number integer,"
				+ " unique(user_id, date))");
		db.execSQL("create table hours (id integer primary key autoincrement, user_id text, date text, hour text,"
				+ " number integer, unique(user_id, date, hour))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void saveUser(User user) {
		getWritableDatabase().insertWithOnConflict("user", null, userValues(user), SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateUser(User user) {
		// Matches on object_id only; when no row has that value nothing is written, whereas
		// saveUser inserts.
		getWritableDatabase().update("user", userValues(user), "object_id = ?", new String[] { user.getObjectId() });
	}

	private ContentValues userValues(User user) {
		ContentValues values = new ContentValues();
		values.put("object_id", user.getObjectId());
		values.put("name", user.getName());
		values.put("sex", user.getSex());
		values.put("weight", user.getWeight());
		values.put("step_length", user.getStep_length());
		values.put("sensitivity", user.getSensitivity());
		values.put("group_id", user.getGroupId());
		return values;
	}

	/** 没有该用户时返回null */
	public User loadUser(String objectId) {
		Cursor c = getReadableDatabase().query("user", null, "object_id = ?", new String[] { objectId }, null, null, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			User user = new User();
			user.setObjectId(c.getString(c.getColumnIndex("object_id")));
			user.setName(c.getString(c.getColumnIndex("name")));
			user.setSex(c.getString(c.getColumnIndex("sex")));
			user.setWeight(c.getInt(c.getColumnIndex("weight")));
			user.setStep_length(c.getInt(c.getColumnIndex("step_length")));
			user.setSensitivity(c.getInt(c.getColumnIndex("sensitivity")));
			user.setGroupId(c.getInt(c.getColumnIndex("group_id")));
			return user;
		} finally {
			c.close();
		}
	}

	/** 保存某天的步数；是今天的记录时同时记下当前小时的累计步数 */
	public void updateStep(Step step) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("user_id", step.getUserId());
		values.put("date", step.getDate());
		values.put("number", step.getNumber());
		db.insertWithOnConflict("step", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		// Today is formatted in the same yyyyMMdd form as step dates; a save for any other date
		// updates only the day row.
		if (new SimpleDateFormat("yyyyMMdd").format(new Date()).equals(step.getDate())) {
			// The same values, now with hour added, go to the hours table. HOUR_OF_DAY gives 0 to
			// 23 without padding, so 9:50 stores "9". A later save in that hour overwrites the
			// row: 1200 at 9:15, then 1500 at 9:50, leaves 1500.
			values.put("hour", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
			db.insertWithOnConflict("hours", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	/** 某用户某天(yyyyMMdd)的步数，没有记录时返回null */
	public Step loadSteps(String userId, String date) {
		Cursor c = getReadableDatabase().query("step", null, "user_id = ? and date = ?",
				new String[] { userId, date }, null, null, null);
		try {
			return c.moveToFirst() ? readStep(c) : null;
		} finally {
			c.close();
		}
	}

	/** 某用户某天各小时的累计步数，按小时升序 */
	public List<Step> loadAllHourSteps(String userId, String date) {
		List<Step> steps = new ArrayList<Step>();
		Cursor c = getReadableDatabase().query("hours", null, "user_id = ? and date = ?",
				new String[] { userId, date }, null, null, "cast(hour as integer)");
		try {
			while (c.moveToNext()) {
				Step step = readStep(c);
				step.setHour(c.getString(c.getColumnIndex("hour")));
				steps.add(step);
			}
		} finally {
			c.close();
		}
		return steps;
	}

	/**
	 * Used for both step and hours rows, because both tables share the user_id, date and number
	 * columns.
	 */
	private Step readStep(Cursor c) {
		Step step = new Step();
		step.setUserId(c.getString(c.getColumnIndex("user_id")));
		step.setDate(c.getString(c.getColumnIndex("date")));
		step.setNumber(c.getInt(c.getColumnIndex("number")));
		return step;
	}
}
