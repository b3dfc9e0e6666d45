/*
 * Creates and upgrades the app's SQLite database, which holds BMI records, step counts, a user
 * table, food and exercise calorie logs, daily calorie totals and search history. Android's
 * SQLiteOpenHelper calls onCreate when the database file is first created and onUpgrade when the
 * stored schema version is older than DBVERSION. Both paths only execute CREATE statements, so
 * existing rows are never dropped or migrated. The public table and column name constants let
 * other code build queries with the same spellings used in the CREATE strings here.
 */
package com.alravo.client.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DossierBaseHelper extends SQLiteOpenHelper {
	/**
	 * Schema version handed to SQLiteOpenHelper by every constructor; raising it makes the
	 * framework call onUpgrade with the stored version as oldVersion, so each bump needs a
	 * matching case there or existing installs receive no new tables.
	 */
	private static final int DBVERSION = 3;
	/**
	 * Public and not final, but each constructor reads it only at construction time, so
	 * reassigning it affects only helpers created afterwards.
	 */
	public static String DB_NAME = "sunnymumclient.db";
	// 资料库版本
	private static final String BMI_VERSION = "bmi_version";
	private static final String CREATE_BMI_VERSION = "CREATE TABLE IF NOT EXISTS "
			+ BMI_VERSION
			+ " (id integer primary key autoincrement, uid txt default null, userid txt default null, createtime text default null, updatetime text default null, attachment text default null, ver text default null, status text default null); ";
	// BMI用户
	private static final String BMI_USER = "bmi_user";
	private static final String CREATE_BMI_USER = "CREATE TABLE IF NOT EXISTS "
			+ BMI_USER
			+ " (id integer primary key autoincrement, uid txt default null, userid txt default null, firsthight text default null, firstweight text default null, firsttime text default null, createtime text default null, createweight text default null, updatetime text default null, status text default null);";
	// BMI曲线
	private static final String BMI_CURVE = "bmi_curve";
	private static final String CREATE_BMI_CURVE = "CREATE TABLE IF NOT EXISTS "
			+ BMI_CURVE
			+ " (id integer primary key autoincrement, uid txt default null, userid txt default null, createtime text default null, createweight text default null, updatetime text default null, status text default null);";

	private static final String BMI_WD = "bmi_wd";
	private static final String CREATE_BMI_WD = "CREATE TABLE IF NOT EXISTS "
			+ BMI_WD
			+ " (id integer primary key autoincrement, uid txt default null, userid txt default null, weeks text default null, day text default null, bmi text default null, number text default null, createtime text default null, updatetime text default null, status text default null);";

	/**
	 * Unlike the BMI and calorie tables, step, user and hours are created without IF NOT EXISTS,
	 * so executing this against a database that already contains the table throws an SQLException
	 * and the open fails.
	 */
	public static final String CREATE_STEP = "create table step("
			+ "id integer primary key autoincrement,"
			+ "number text,"
			+ "date integer,"
			+ "userId text" + ")";
	public static final String CREATE_USER = "create table user("
			+ "objectId text ,"
			+ "name text,"
			+ "sex text,"
			+ "weight integer,"
			+ "step_length integer,"
			+ "sensitivity integer,"
			+ "picture blob,"
			+ "groupId integer,"
			+ "today_step integer"
			+ ")";
	public static final String CREATE_STEP_HOURS = "create table hours("
			+ "id integer primary key autoincrement," + "number text,"
			+ "date integer," + "hour integer," + "userId text" + ")";

	/**
	 * Each of the five calorie tables stores its owner in a TEXT column named by USER_ID, and
	 * every table's own id column is an autoincrement primary key.
	 */
	public static final String TABLE_FOOD_KCAL = "Food_kcal";
	public static final String FOOD_ID = "food_id";
	public static final String USER_ID = "user_id";
	public static final String FOOD_NAME = "food_name";
	public static final String FOOD_KCAL = "food_kcal";

	public static final String TABLE_SPORT_KCAL = "Sport_kcal";
	public static final String SPORT_ID = "sport_id";
	public static final String SPORT_NAME = "sport_name";
	public static final String SPORT_KCAL = "sport_kcal";

	/**
	 * DAY_FOOD_DATE and the other date columns are declared VARCHAR, so SQLite stores them as text
	 * and ORDER BY or range comparisons on them are string comparisons, which follow calendar
	 * order only if every writer uses one fixed-width date format.
	 */
	public static final String TABLE_DAY_FOOD = "Day_food_kcal";
	public static final String DAY_FOOD_ID = "day_food_id";
	public static final String DAY_FOOD_NAME = "day_food_name";
	public static final String DAY_FOOD_KCAL = "day_food_kcal";
	public static final String DAY_FOOD_WEIGHT = "day_food_weight";
	public static final String DAY_FOOD_DATE = "day_food_date";
	public static final String DAY_FOOD_TYPE = "day_food_type";

	public static final String TABLE_DAY_SPORT = "Day_sport_kcal";
	public static final String DAY_SPORT_ID = "day_sport_id";
	public static final String DAY_SPORT_NAME = "day_sport_name";
	public static final String DAY_SPORT_KCAL = "day_sport_kcal";
	public static final String DAY_SPORT_MINUTES = "day_sport_minutes";
	public static final String DAY_SPORT_DATE = "day_sport_date";

	public static final String TABLE_HISTORY_KCAL = "History_kcal";
	public static final String HISTORY_ID = "history_id";
	public static final String HISTORY_DATE = "history_date";
	public static final String HISTORY_FOODKCAL = "history_foodkcal";
	public static final String HISTORY_SPORTKCAL = "history_sportkcal";

	// 饮食的表
	private static final String CREATE_FOOD_KCAL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_FOOD_KCAL
			+ "("
			+ FOOD_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ USER_ID
			+ " TEXT,"
			+ FOOD_NAME
			+ " VARCHAR,"
			+ FOOD_KCAL
			+ " INTEGER" + ");";
	// 运动的表
	private static final String CREATE_SPORT_KCAL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_SPORT_KCAL
			+ "("
			+ SPORT_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ USER_ID
			+ " TEXT,"
			+ SPORT_NAME
			+ " VARCHAR,"
			+ SPORT_KCAL
			+ " INTEGER"
			+ ");";
	// 每日饮食表
	private static final String CREATE_DAY_FOOD = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_DAY_FOOD
			+ "("
			+ DAY_FOOD_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ USER_ID
			+ " TEXT,"
			+ DAY_FOOD_NAME
			+ " VARCHAR,"
			+ DAY_FOOD_KCAL
			+ " INTEGER," + DAY_FOOD_WEIGHT + " INTEGER," + DAY_FOOD_DATE
			+ " VARCHAR," + DAY_FOOD_TYPE + " VARCHAR" + ");";
	// 每日运动表
	private static final String CREATE_DAY_SPORT = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_DAY_SPORT
			+ "("
			+ DAY_SPORT_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ USER_ID
			+ " TEXT,"
			+ DAY_SPORT_NAME
			+ " VARCHAR,"
			+ DAY_SPORT_KCAL
			+ " INTEGER,"
			+ DAY_SPORT_MINUTES
			+ " INTEGER,"
			+ DAY_SPORT_DATE + " VARCHAR" + ");";
	// 历史数据
	private static final String CREATE_HISTORY_KCAL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_HISTORY_KCAL
			+ "("
			+ HISTORY_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ USER_ID
			+ " TEXT,"
			+ HISTORY_DATE
			+ " VARCHAR,"
			+ HISTORY_FOODKCAL
			+ " INTEGER,"
			+ HISTORY_SPORTKCAL
			+ " INTEGER" + ");";

	// 搜索记录
	private static final String CREATE_HISTORY_SEARCH_ = "CREATE TABLE IF NOT EXISTS history_searsh "
			+ "(search_id integer primary key autoincrement, search_type integer, search_text varchar);";

	/**
	 * All three constructors ignore their name and version arguments and always open DB_NAME at
	 * DBVERSION, so passing another version here never triggers an upgrade; only this one also
	 * forwards a CursorFactory.
	 */
	public DossierBaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DB_NAME, factory, DBVERSION);
	}

	public DossierBaseHelper(Context context, String name, int version) {
		super(context, DB_NAME, null, DBVERSION);
	}

	public DossierBaseHelper(Context context) {
		super(context, DB_NAME, null, DBVERSION);
	}

	/**
	 * Builds all thirteen tables in one pass: the four BMI tables, then step, user and hours, then
	 * the four calorie tables and finally search history.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_BMI_VERSION);
		db.execSQL(CREATE_BMI_USER);
		db.execSQL(CREATE_BMI_CURVE);
		db.execSQL(CREATE_BMI_WD);
		db.execSQL(CREATE_STEP);
		db.execSQL(CREATE_USER);
		db.execSQL(CREATE_STEP_HOURS);
		db.execSQL(CREATE_FOOD_KCAL);
		db.execSQL(CREATE_SPORT_KCAL);
		db.execSQL(CREATE_DAY_FOOD);
		db.execSQL(CREATE_DAY_SPORT);
		db.execSQL(CREATE_HISTORY_KCAL);

		db.execSQL(CREATE_HISTORY_SEARCH_);
	}

	/**
	 * Only adds tables and never drops or alters one, so existing rows survive an upgrade, but a
	 * column added to an existing table's CREATE string would not reach databases that already
	 * have that table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// With equal versions the whole onCreate script is executed again on the open database.
		if (newVersion == oldVersion) {
			this.onCreate(db);
		} else {
			// Every case ends in break, so there is no fall-through: oldVersion 1 gets nine tables
			// (everything except the four BMI tables) and oldVersion 2 gets only history_searsh.
			// For example, an install at version 2 moving to 3 executes a single statement. Any
			// other oldVersion creates nothing.
			switch (oldVersion) {
			case 1:
				db.execSQL(CREATE_STEP);
				db.execSQL(CREATE_USER);
				db.execSQL(CREATE_STEP_HOURS);
				db.execSQL(CREATE_FOOD_KCAL);
				db.execSQL(CREATE_SPORT_KCAL);
				db.execSQL(CREATE_DAY_FOOD);
				db.execSQL(CREATE_DAY_SPORT);
				db.execSQL(CREATE_HISTORY_KCAL);

				db.execSQL(CREATE_HISTORY_SEARCH_);
				break;
			case 2:
				db.execSQL(CREATE_HISTORY_SEARCH_);
				break;
			}
		}
		
		
	}

}
