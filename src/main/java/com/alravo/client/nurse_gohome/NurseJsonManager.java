/*
 * Unwraps server responses whose payload sits under a top-level data property, using the inherited
 * JsonManager get and getList helpers. Every overload first extracts data from the raw JSON
 * through getData(String), then reads a named property, a whole object or a list from it. Empty
 * input JSON returns null without calling the parser, and parser exceptions pass through to the
 * caller.
 */
package com.alravo.client.nurse_gohome;

import android.text.TextUtils;

import com.example.chi.commenlib.http.JsonManager;

import java.util.List;

public class NurseJsonManager extends JsonManager {

	public static String getData(String json) throws Exception {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		return get(json, "data");
	}

	public static String getData(String json, String propName) throws Exception {
		String result = null;
		if (!TextUtils.isEmpty(json)) {
			String data = getData(json);
			if (!TextUtils.isEmpty(data)) {
				result = get(data, propName);
			}
		}
		return result;
	}

	public static <T> T getData(String json, Class<T> clazz) throws Exception {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		String data = getData(json);
		return get(data, clazz);
	}

	public static <T> T getData(String json, String propName, Class<T> clazz) throws Exception {
		return TextUtils.isEmpty(json) ? null : get(getData(json), propName, clazz);
	}

	public static <T> List<T> getDataList(String json, String propName, Class<T> clazz) throws Exception {
		List<T> result = null;
		if (!TextUtils.isEmpty(json)) {
			String data = getData(json);
			if (!TextUtils.isEmpty(data)) {
				result = getList(data, propName, clazz);
			}
		}
		return result;
	}
}
