/*
 * Reads and writes the SQLite tables bmi_user and bmi_version through a DossierBaseHelper opened
 * on DossierBaseHelper.DB_NAME at version 1. Inserts and updates bind their values as ?
 * parameters, in an order that must match the column list in each SQL string. The single-row
 * finders walk the whole cursor and keep the last row, while findAllBmi_User collects every row;
 * when nothing matches they give "0", null or an empty list. The bmi_user finders other than
 * isBmi_User return only rows with status '1'. getInstance hands out one shared object, but the
 * public constructors can still build separate ones.
 */
package com.alravo.client.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.alravo.client.db.DossierBaseHelper;
import com.alravo.client.model.Bmi_User;
import com.alravo.client.model.Bmi_version;
import com.alravo.client.utils.TimeUtil;

import java.util.ArrayList;

/**
 * Each method opens the database and closes it again before it returns. Every call locks on DBNAME,
 * so they run one at a time.
 */
public class BmiDao {

	/**
	 * getWritableDatabase reopens the database after a close, so a method can close the helper at
	 * its end and the next call still works.
	 */
	private DossierBaseHelper dossierBaseHelper;
	/**
	 * This string is both the database file name and the lock object; HistoryDao locks on the same
	 * DossierBaseHelper.DB_NAME string, so database work in the two classes runs one call at a
	 * time.
	 */
	private static String DBNAME = DossierBaseHelper.DB_NAME;
	/**
	 * Filled by getInstance on its first call.
	 */
	private static BmiDao instance = null;

	public BmiDao(Context context) {
		this(context, DBNAME, 1);
	}

	/**
	 * The helper is always built with DBNAME and version 1, whatever name and version are passed
	 * in.
	 */
	public BmiDao(Context context, String name, int version) {
		dossierBaseHelper = new DossierBaseHelper(context, DBNAME, 1);
	}

	/**
	 * Gives back the same object after the first call; a context passed on any later call is not
	 * used.
	 */
	public static BmiDao getInstance(Context context) {
		if (instance == null) {
			instance = new BmiDao(context);
		}
		return instance;
	}

	/**
	 * Binds nine values in the column order of the SQL. Nothing here checks for an existing row;
	 * isBmi_User reports whether a row with the same userid and createtime exists.
	 */
	public void insertBmi_User(Bmi_User Bmi_User) {
		synchronized (DBNAME) {
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "insert into bmi_user(uid,userid,firsthight,firstweight,firsttime,createtime,createweight,updatetime,status) values(?,?,?,?,?,?,?,?,?)";
			db.execSQL(sql, new Object[] { Bmi_User.getUid(),Bmi_User.getUserid(),
					Bmi_User.getFirsthight(), Bmi_User.getFirstweight(),
					Bmi_User.getFirsttime(), Bmi_User.getCreatetime(),
					Bmi_User.getCreateweight(), Bmi_User.getUpdatetime(),
					Bmi_User.getStatus() });
			db.close();
			dossierBaseHelper.close();
		}
	}

	/**
	 * Rows are matched on userid and createtime, which are bound last, and the other seven columns
	 * are rewritten; if no row matches, nothing changes.
	 */
	public void UpdateBmi_User(Bmi_User Bmi_User) {
		synchronized (DBNAME) {
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "update bmi_user set uid=?,firsthight=?,firstweight=?,firsttime=?,createweight=?,updatetime=?,status=? where userid=? and createtime=?";
			db.execSQL(sql, new Object[] {
					Bmi_User.getUid(),
					Bmi_User.getFirsthight(), Bmi_User.getFirstweight(),
					Bmi_User.getFirsttime(), Bmi_User.getCreateweight(),
					Bmi_User.getUpdatetime(), Bmi_User.getStatus(),
					Bmi_User.getUserid(), Bmi_User.getCreatetime() });
			db.close();
			dossierBaseHelper.close();
		}
	}

	public void insertBmi_version(Bmi_version bmiVersion) {
		synchronized (DBNAME) {
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "insert into bmi_version(uid,userid,attachment,ver,createtime,updatetime,status) values(?,?,?,?,?,?,?)";
			db.execSQL(sql, new Object[] { bmiVersion.getUid(),bmiVersion.getUserid(),
					bmiVersion.getAttachment(), bmiVersion.getVer(),
					bmiVersion.getCreatetime(), bmiVersion.getUpdatetime(),
					bmiVersion.getStatus() });
			db.close();
			dossierBaseHelper.close();
		}
	}

	/**
	 * Stamps updatetime with TimeUtil.gettimeYMDkkm() at call time and changes every bmi_version
	 * row for that user.
	 */
	public void UpdateBmi_version(String userid, String ver) {
		synchronized (DBNAME) {
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "update bmi_version set ver=?,updatetime=? where userid=?";
			db.execSQL(sql, new Object[] { ver, TimeUtil.gettimeYMDkkm(), userid });
			db.close();
			dossierBaseHelper.close();
		}
	}

	/**
	 * Changes only createweight and updatetime, on the row that matches both userid and uid.
	 */
	public void Updatebmi_user_uid(String userid,String createweight, String uid) {
		synchronized (DBNAME) {
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "update bmi_user set createweight=?,updatetime=? where userid=? and uid = ?";
			db.execSQL(sql, new Object[] {createweight, TimeUtil.gettimeYMDkkm(), userid,uid });
			db.close();
			dossierBaseHelper.close();
		}
	}

	/**
	 * ver starts at "0" and each row overwrites it, so the last row the cursor yields wins; a
	 * stored NULL also becomes "0". For example, no row gives "0", and one row with ver "3" gives
	 * "3".
	 */
	public String findBmi_version_ver(String userid) {
		synchronized (DBNAME) {
			String ver = "0";
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "SELECT ver FROM bmi_version where userid=?";
			// String.valueOf turns a null userid into the text "null", so the query then looks for
			// that literal value.
			Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(userid) });
			while (cur.moveToNext()) {
				ver = cur.getString(cur.getColumnIndex("ver"));
			}
			cur.close();
			db.close();
			dossierBaseHelper.close();
			if (ver == null){
				ver = "0";
			}
			return ver;
		}
	}

	/**
	 * Removes every bmi_user row for the user whatever its status; this method closes the database
	 * but not the helper.
	 */
	public void deleteBmi_user(String userid) {
		synchronized (DBNAME) {
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "delete from bmi_user where userid = ?";
			db.execSQL(sql, new Object[] { userid });
			db.close();
		}
	}
	
	public void deleteBmi_user_uid(String userid,String uid) {
		synchronized (DBNAME) {
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "delete from bmi_user where userid = ? and uid = ?";
			db.execSQL(sql, new Object[] { userid,uid });
			db.close();
		}
	}

	/**
	 * Returns the uid of the last status '1' row the cursor yields for this user, or null when
	 * there is none.
	 */
	public String findbmi_user_uid(String userid) {
		synchronized (DBNAME) {
			String uid = null;
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "SELECT uid FROM bmi_user where status ='1' and userid=?";
			Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(userid) });
			while (cur.moveToNext()) {
				uid = cur.getString(cur.getColumnIndex("uid"));
			}
			cur.close();
			db.close();
			dossierBaseHelper.close();
			return uid;
		}
	}
	
	/**
	 * A fresh Bmi_User is built for each matching row, and only the last one is returned; the
	 * result is null when no row matches.
	 */
	public Bmi_User findbmi_user_createtime(String userid,String createtime) {
		synchronized (DBNAME) {
			Bmi_User Bmi_User = null;
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "SELECT * FROM bmi_user where status ='1' and userid=? and createtime=?";
			Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(userid), String.valueOf(createtime) });
			while (cur.moveToNext()) {
				Bmi_User = new Bmi_User();
				Bmi_User.setUid(cur.getString(cur.getColumnIndex("uid")));
				Bmi_User.setUserid(cur.getString(cur.getColumnIndex("userid")));
				Bmi_User.setFirsthight(cur.getString(cur.getColumnIndex("firsthight")));
				Bmi_User.setFirstweight(cur.getString(cur.getColumnIndex("firstweight")));
				Bmi_User.setFirsttime(cur.getString(cur.getColumnIndex("firsttime")));
				Bmi_User.setCreatetime(cur.getString(cur.getColumnIndex("createtime")));
				Bmi_User.setCreateweight(cur.getString(cur.getColumnIndex("createweight")));
				Bmi_User.setUpdatetime(cur.getString(cur.getColumnIndex("updatetime")));
				Bmi_User.setStatus(cur.getString(cur.getColumnIndex("status")));
			}
			cur.close();
			db.close();
			dossierBaseHelper.close();
			return Bmi_User;
		}
	}
	
	/**
	 * LIMIT 1 caps the result at one row, so the loop runs at most once; with no ORDER BY, SQLite
	 * decides which row that is.
	 */
	public Bmi_User findbmi_user_LIMIT(String userid) {
		synchronized (DBNAME) {
			Bmi_User Bmi_User = null;
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "SELECT * FROM bmi_user where status ='1' and userid=? LIMIT 1";
			Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(userid) });
			while (cur.moveToNext()) {
				Bmi_User = new Bmi_User();
				Bmi_User.setUid(cur.getString(cur.getColumnIndex("uid")));

				Bmi_User.setUserid(cur.getString(cur.getColumnIndex("userid")));
				Bmi_User.setFirsthight(cur.getString(cur.getColumnIndex("firsthight")));
				Bmi_User.setFirstweight(cur.getString(cur.getColumnIndex("firstweight")));
				Bmi_User.setFirsttime(cur.getString(cur.getColumnIndex("firsttime")));
				Bmi_User.setCreatetime(cur.getString(cur.getColumnIndex("createtime")));
				Bmi_User.setCreateweight(cur.getString(cur.getColumnIndex("createweight")));
				Bmi_User.setUpdatetime(cur.getString(cur.getColumnIndex("updatetime")));
				Bmi_User.setStatus(cur.getString(cur.getColumnIndex("status")));
			}
			cur.close();
			db.close();
			dossierBaseHelper.close();
			return Bmi_User;
		}
	}

	/**
	 * Returns status '1' rows in ascending createtime order; the list is empty, never null, when
	 * no row matches.
	 */
	public ArrayList<Bmi_User> findAllBmi_User(String userid) {
		synchronized (DBNAME) {
			ArrayList<Bmi_User> models = new ArrayList<Bmi_User>();
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "SELECT * FROM bmi_user where status ='1' and "
					+ " userid=? ORDER BY createtime";
			Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(userid) });
			while (cur.moveToNext()) {
				Bmi_User Bmi_User = new Bmi_User();

				Bmi_User.setUid(cur.getString(cur.getColumnIndex("uid")));

				Bmi_User.setUserid(cur.getString(cur.getColumnIndex("userid")));
				Bmi_User.setFirsthight(cur.getString(cur.getColumnIndex("firsthight")));
				Bmi_User.setFirstweight(cur.getString(cur.getColumnIndex("firstweight")));
				Bmi_User.setFirsttime(cur.getString(cur.getColumnIndex("firsttime")));
				Bmi_User.setCreatetime(cur.getString(cur.getColumnIndex("createtime")));
				Bmi_User.setCreateweight(cur.getString(cur.getColumnIndex("createweight")));
				Bmi_User.setUpdatetime(cur.getString(cur.getColumnIndex("updatetime")));
				Bmi_User.setStatus(cur.getString(cur.getColumnIndex("status")));
				models.add(Bmi_User);
			}
			cur.close();
			db.close();
			dossierBaseHelper.close();
			return models;
		}
	}

	/**
	 * True when any row, of any status, has the same userid and createtime. An SQLException thrown
	 * by the query is dropped and leaves the result false.
	 */
	public boolean isBmi_User(Bmi_User Bmi_User) {
		synchronized (DBNAME) {
		boolean isExist = false;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			cursor = db.rawQuery(
					"SELECT uid FROM bmi_user where userid = ? and createtime=?",
					new String[] { Bmi_User.getUserid(), Bmi_User.getCreatetime() });
			if (cursor.getCount() > 0) {
				isExist = true;
			} else {
				isExist = false;
			}
			cursor.close();
			db.close();
		} catch (SQLException e) {
		} finally {
			// Closes the cursor when the query threw before the close above was reached.
			if (cursor != null)
				cursor.close();
		}
		return isExist;
		}
	}

}
