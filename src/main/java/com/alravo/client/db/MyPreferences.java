/*
 * Stores the logged-in user's profile and assorted app flags as key/value pairs in one private
 * SharedPreferences file named by FILENAME. Every static method opens that file from the given
 * Context; setters write with commit(), which saves synchronously before returning, and getters
 * supply a fixed default when a key was never written. setUser and getUser mirror each other key
 * by key, so a field added to one must be added to the other with the same key spelling. The last
 * known location is the exception: getLocationInfo reads it through AppUtils rather than from this
 * file.
 */
package com.alravo.client.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alravo.client.model.LocationInfo;
import com.alravo.client.model.User;
import com.alravo.common.utils.AppUtils;

public class MyPreferences {

	/**
	 * Public and not final; every method reads it on each call, so reassigning it redirects all
	 * later reads and writes to a different preferences file.
	 */
	public static String FILENAME = "alravo_client";

	/**
	 * Stored under "usertype", a key separate from "userRole" written by setRole and from
	 * "user_role_type" written by setUser.
	 */
	public static void setUserType(Context context, String usertype) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("usertype", usertype);
		editor.commit();
	}

	/**
	 * The count is kept as a string under the key spelled "runsount", which setRunCount must
	 * match; on a fresh install this returns "0", so a caller's Integer.parseInt gives 0.
	 */
	public static String getRunCount(Context context) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		String runCount = settings.getString("runsount", "0");
		return runCount;
	}

	public static void setRunCount(Context context, String runsount) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("runsount", runsount);
		editor.commit();
	}

	/**
	 * Returns false until something writes true under "shortCut".
	 */
	public static boolean getIsAddedShortCut(Context context) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		boolean isAddedShortCut = settings.getBoolean("shortCut", false);
		return isAddedShortCut;
	}

	/**
	 * The user must not be null. Passing a null value to putString removes that key, so a field
	 * that is null here comes back from getUser as "" (or "2" for setPasswordType) rather than
	 * null.
	 */
	public static void setUser(Context context, User user) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("user_key", user.getUser_key());
		editor.putString("userid", user.getUserid());
		editor.putString("user_name", user.getUser_name());
		editor.putString("nike_name", user.getNike_name());
		editor.putString("user_photo", user.getUser_photo());
		editor.putString("hospital_province", user.getHospital_province());
		editor.putString("hospital_city", user.getHospital_city());
		editor.putString("hospital_name", user.getHospital_name());
		editor.putString("hospital_name", user.getHospital_name());
		editor.putString("hospital_id", user.getHospital_id());
		editor.putString("user_role_type", user.getUser_role_type());
		editor.putString("province_id", user.getProvince_id());
		editor.putString("city_id", user.getCity_id());
		editor.putString("user_duedate", user.getUser_duedate());
		editor.putString("week", user.getWeek());
		editor.putString("day", user.getDay());
		editor.putString("user_baby_sex", user.getUser_baby_sex());
		editor.putString("user_baby_birthday", user.getUser_baby_birthday());
		editor.putString("exp_num", user.getExp_num());
		editor.putString("gold_num", user.getGold_num());
		editor.putString("today_exp_num", user.getToday_exp_num());
		editor.putString("today_gold_num", user.getToday_gold_num());
		editor.putString("user_qrcode", user.getUser_qrcode());
		editor.putString("user_code", user.getUser_code());
		editor.putString("user_invite", user.getUser_invite());
		editor.putString("user_wallet", user.getUser_wallet());
		editor.putString("user_number", user.getUser_number());
		editor.putString("mobile", user.getMobile());
		editor.putString("setPasswordType", user.getSetPasswordType());
		editor.commit();
	}

	/**
	 * Builds a new User on every call, so changes to the returned object are not persisted until
	 * it is passed back to setUser. Every field defaults to "" when its key is absent, except
	 * setPasswordType, which defaults to "2"; before any setUser call the returned user therefore
	 * has userid "" and setPasswordType "2".
	 */
	public static User getUser(Context context) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		User user = new User();
		user.setUser_key(settings.getString("user_key", ""));
		user.setUserid(settings.getString("userid", ""));
		user.setUser_name(settings.getString("user_name", ""));
		user.setNike_name(settings.getString("nike_name", ""));
		user.setUser_photo(settings.getString("user_photo", ""));
		user.setHospital_province(settings.getString("hospital_province", ""));
		user.setHospital_city(settings.getString("hospital_city", ""));
		user.setHospital_name(settings.getString("hospital_name", ""));
		user.setHospital_id(settings.getString("hospital_id", ""));
		user.setUser_role_type(settings.getString("user_role_type", ""));
		user.setProvince_id(settings.getString("province_id", ""));
		user.setCity_id(settings.getString("city_id", ""));
		user.setUser_duedate(settings.getString("user_duedate", ""));
		user.setWeek(settings.getString("week", ""));
		user.setDay(settings.getString("day", ""));
		user.setUser_baby_sex(settings.getString("user_baby_sex", ""));
		user.setUser_baby_birthday(settings.getString("user_baby_birthday", ""));
		user.setExp_num(settings.getString("exp_num", ""));
		user.setGold_num(settings.getString("gold_num", ""));
		user.setToday_exp_num(settings.getString("today_exp_num", ""));
		user.setToday_gold_num(settings.getString("today_gold_num", ""));
		user.setUser_qrcode(settings.getString("user_qrcode", ""));
		user.setUser_code(settings.getString("user_code", ""));
		user.setUser_invite(settings.getString("user_invite", ""));
		user.setUser_wallet(settings.getString("user_wallet", ""));
		user.setUser_number(settings.getString("user_number", ""));
		user.setMobile(settings.getString("mobile", ""));
		user.setSetPasswordType(settings.getString("setPasswordType", "2"));
		return user;
	}


	/**
	 * Returns "" until setVersionName has stored a value.
	 */
	public static String getVersionName(Context context) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		String versionname = settings.getString("versionname", "");
		return versionname;
	}

	public static void setVersionName(Context context, String versionName) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("versionname", versionName);
		editor.commit();
	}

	/**
	 * Overwrites any earlier value; getUUID returns "" until this has been called.
	 */
	public static void setUUID(Context context, String UUID) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("UUID", UUID);
		editor.commit();
	}

	public static String getUUID(Context context) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		String UUID = settings.getString("UUID", "");
		return UUID;
	}

	public static void setLoginType(Context context, String loginType) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("loginType", loginType);
		editor.commit();
	}

	/**
	 * Defaults to "0" when nothing has been stored, the same default that getRole and
	 * getRoleShowId use.
	 */
	public static String getLoginType(Context context) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		String loginType = settings.getString("loginType", "0");
		return loginType;
	}
	
	public static void setRole(Context context, String role) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("userRole",role);
		editor.commit();
	}
	public static String getRole(Context context) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		String role = settings.getString("userRole", "0");
		return role;
	}

	public static void setRoleShowId(Context context, String roleShowId) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("roleShowId",roleShowId);
		editor.commit();
	}
	public static String getRoleShowId(Context context) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		String role = settings.getString("roleShowId", "0");
		return role;
	}
	
	// 新手引导
	public static void setNewerGuide(Context context, String type,Boolean flg) {
		// type is used directly as the key in the shared file, so it must not equal a key that
		// holds a string here, such as "UUID": getBoolean on a string-valued key throws
		// ClassCastException. A null flg throws NullPointerException when unboxed for putBoolean.
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(type, flg);
		editor.commit();
	}
	/**
	 * Returns false for any type that was never set, so every guide flag starts out false.
	 */
	public static Boolean getNewerGuide(Context context, String type) {
		SharedPreferences settings = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		return settings.getBoolean(type, false);
	}

	/**
	 * 最近一次定位的经纬度(LocationHelper 通过 AppUtils.saveLocation 保存)
	 */
	public static LocationInfo getLocationInfo(Context context) {
		// Does not read FILENAME; the coordinates come from AppUtils's getters and are copied into
		// a new LocationInfo on each call, so later changes to the returned object are not saved
		// anywhere.
		LocationInfo info = new LocationInfo();
		info.setLat(AppUtils.getLatitude(context));
		info.setLng(AppUtils.getLongitude(context));
		return info;
	}

}
