/*
 * Keeps search history in the history_searsh table, where each row has a search_id, an int
 * search_type and the search_text. An insert is skipped when the same type and text already exist.
 * Lists come back with the highest search_id first, and a prefix lookup finds stored texts that
 * start with the typed string. Every method locks on the same DossierBaseHelper.DB_NAME string as
 * BmiDao.
 */
package com.alravo.client.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.alravo.client.db.DossierBaseHelper;
import com.alravo.client.model.SearchModel;

import java.util.ArrayList;

public class HistoryDao {

	private DossierBaseHelper dossierBaseHelper;
	private static String DBNAME = DossierBaseHelper.DB_NAME;
	private static HistoryDao instance = null;

	public HistoryDao(Context context) {
		this(context, DBNAME, 1);
	}

	/**
	 * As in BmiDao, the helper is built with DBNAME and version 1, whatever name and version are
	 * passed in.
	 */
	public HistoryDao(Context context, String name, int version) {
		dossierBaseHelper = new DossierBaseHelper(context, DBNAME, 1);
	}

	/**
	 * Gives back the same object after the first call; a context passed on any later call is not
	 * used.
	 */
	public static HistoryDao getInstance(Context context) {
		if (instance == null) {
			instance = new HistoryDao(context);
		}
		return instance;
	}
	
	public void InsertHistorySearch(int search_type,String search_text) {
		synchronized (DBNAME) {
		SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
		try {
			// INSERT…SELECT with NOT EXISTS adds a row only when no row has the same type and
			// text, so repeating a search keeps a single row; each value is bound twice, once for
			// each pair of placeholders. An SQLException is dropped, and the finally block still
			// closes the database.
			String sql = "insert into history_searsh(search_type,search_text) select ?,? where not exists(select * from history_searsh where search_type = ? and search_text= ?)";
			db.execSQL(sql, new Object[] { search_type,search_text ,search_type,search_text});
		} catch (SQLException ex) {
		}finally{
			db.close();
		}
		}
	}

	/**
	 * Deletes one row by its id; an unknown id deletes nothing.
	 */
	public void deleteHistorySearch(int search_id) {
		synchronized (DBNAME) {
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "delete from history_searsh where search_id = ? ";
			db.execSQL(sql, new Object[] { search_id});
			db.close();
		}
	}
	/**
	 * Clears every history row of one type and leaves the other types alone.
	 */
	public void deleteAllHistorySearch(int search_type) {
		synchronized (DBNAME) {
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "delete from history_searsh where search_type = ? ";
			db.execSQL(sql, new Object[] { search_type});
			db.close();
		}
	}

	public ArrayList<SearchModel> findAllHistorySearch(int search_type) {
		synchronized (DBNAME) {
			ArrayList<SearchModel> SearchModels = new ArrayList<SearchModel>();
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			// search_type is an int, so joining it into the SQL only adds digits.
			String sql = "SELECT * FROM history_searsh where search_type="+search_type+"  order by search_id desc";//大的在上
			Cursor cur = db.rawQuery(sql, null);
			while (cur.moveToNext()) {
				SearchModel searchmodel = new SearchModel();
				searchmodel.setSearch_id(cur.getInt(cur.getColumnIndex("search_id")));
				searchmodel.setSearch_type(cur.getInt(cur.getColumnIndex("search_type")));
				searchmodel.setSearch_text(cur.getString(cur.getColumnIndex("search_text")));
				SearchModels.add(searchmodel);
			}
			cur.close();
			db.close();
			dossierBaseHelper.close();
			return SearchModels;
		}
	}
	
	public ArrayList<SearchModel> findTagNameByTagName(String tagname,int search_type) {
		synchronized (DBNAME) {
			ArrayList<SearchModel> SearchModels = new ArrayList<SearchModel>();
			SQLiteDatabase db = dossierBaseHelper.getWritableDatabase();
			String sql = "SELECT * FROM history_searsh WHERE search_type="+search_type+" and search_text like ?";
			// The appended % makes this a prefix match: "hea" finds "heart" and "health". A % or _
			// inside tagname also acts as a wildcard, and SQLite's LIKE ignores ASCII case by
			// default.
			Cursor cur = db.rawQuery(sql, new String[] { tagname + "%" });
			while (cur.moveToNext()) {
				SearchModel searchmodel = new SearchModel();
				searchmodel.setSearch_id(cur.getInt(cur.getColumnIndex("search_id")));
				searchmodel.setSearch_type(cur.getInt(cur.getColumnIndex("search_type")));
				searchmodel.setSearch_text(cur.getString(cur.getColumnIndex("search_text")));
				SearchModels.add(searchmodel);
			}
			cur.close();
			db.close();
			dossierBaseHelper.close();
			return SearchModels;
		}
	}
}
