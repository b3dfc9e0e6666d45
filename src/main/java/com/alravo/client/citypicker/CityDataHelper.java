/*
 * Serves province, city and district rows from a bundled read-only SQLite file. getInstance
 * records the app's database directory, and copyFile must place city.db there before the first
 * query. The three query methods share one lazily opened connection, map every row into a model
 * and close the cursor. Cities are looked up by a province's CODE and districts by a city's CODE,
 * each sorted by ID.
 */
package com.alravo.client.citypicker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alravo.client.citypicker.model.CityModel;
import com.alravo.client.citypicker.model.DistrictModel;
import com.alravo.client.citypicker.model.ProvinceModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据库(res/raw/city复制到应用数据库目录)：province(ID,NAME,CODE)、city(...,PROVINCE_CODE)、district(...,CITY_CODE)
 */
public class CityDataHelper {
	public static final String DATABASE_NAME = "city.db";
	/** 应用的数据库目录，getInstance后有值 */
	public static String DATABASES_DIR;
	private static CityDataHelper instance;
	private SQLiteDatabase db;

	private CityDataHelper(Context context) {
		// DATABASES_DIR is static and set only here, so openDataBase and callers that pass it to
		// copyFile depend on getInstance having run first.
		DATABASES_DIR = context.getDatabasePath(DATABASE_NAME).getParent();
	}

	public static synchronized CityDataHelper getInstance(Context context) {
		if (instance == null) {
			// Only the first caller's application context is used; later calls ignore their
			// argument.
			instance = new CityDataHelper(context.getApplicationContext());
		}
		return instance;
	}

	/** 把数据库文件从in复制到dir/name(已存在则不复制)，复制完关闭in */
	public void copyFile(InputStream in, String name, String dir) {
		File file = new File(dir, name);
		try {
			// An existing file is kept as it is, so the copy happens only when the file is
			// missing.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					byte[] buf = new byte[8192];
					int n;
					// The loop stops when read returns -1 at end of stream, or on a zero-length
					// read.
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A failed copy removes the partial file, so the next call copies again instead of
			// finding a truncated database.
			file.delete();
		} finally {
			try {
				// The stream is closed in every case, even when the file already existed and
				// nothing was read.
				in.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	private synchronized SQLiteDatabase openDataBase() {
		// Reopens if the handle was closed elsewhere; the lock keeps two threads from opening two
		// handles.
		if (db == null || !db.isOpen()) {
			db = SQLiteDatabase.openDatabase(new File(DATABASES_DIR, DATABASE_NAME).getPath(), null,
					SQLiteDatabase.OPEN_READONLY);
		}
		return db;
	}

	public List<ProvinceModel> getProvince() {
		List<ProvinceModel> list = new ArrayList<ProvinceModel>();
		// Columns are read by position in select order, so the indexes below must match the column
		// list.
		Cursor c = openDataBase().rawQuery("select ID, NAME, CODE from province order by ID", null);
		while (c.moveToNext()) {
			ProvinceModel p = new ProvinceModel();
			p.ID = c.getString(0);
			p.NAME = c.getString(1);
			p.CODE = c.getString(2);
			list.add(p);
		}
		c.close();
		return list;
	}

	public List<CityModel> getCityByProvince(String provinceCode) {
		List<CityModel> list = new ArrayList<CityModel>();
		Cursor c = openDataBase().rawQuery("select ID, NAME, CODE, PROVINCE_CODE from city where PROVINCE_CODE = ? order by ID",
				new String[] { provinceCode });
		while (c.moveToNext()) {
			CityModel city = new CityModel();
			city.ID = c.getString(0);
			city.NAME = c.getString(1);
			city.CODE = c.getString(2);
			city.PROVINCE_CODE = c.getString(3);
			list.add(city);
		}
		c.close();
		return list;
	}

	public List<DistrictModel> getDistrictByCity(String cityCode) {
		List<DistrictModel> list = new ArrayList<DistrictModel>();
		Cursor c = openDataBase().rawQuery("select ID, NAME, CODE, CITY_CODE from district where CITY_CODE = ? order by ID",
				new String[] { cityCode });
		while (c.moveToNext()) {
			DistrictModel d = new DistrictModel();
			d.ID = c.getString(0);
			d.NAME = c.getString(1);
			d.CODE = c.getString(2);
			d.CITY_CODE = c.getString(3);
			list.add(d);
		}
		c.close();
		return list;
	}
}
