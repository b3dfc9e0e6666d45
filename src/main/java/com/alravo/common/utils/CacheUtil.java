/*
 * Caches API response JSON as text files on external storage, one file per API name. Both methods
 * build the same path: the external storage root plus cacheDirPath as the directory, with the file
 * named by EncryUtil.encodeByMD5L32 of the API name. A save and a later read with the same two
 * arguments therefore meet at one file. IO errors are printed, and a failed read returns null.
 */
package com.alravo.common.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 缓存工具类
 * 
 * 
 */
public class CacheUtil {

	/**
	 * 保存api请求的json数据到缓存中
	 * 
	 * @param apiName
	 * @param cacheDirPath
	 * @param jsonData
	 */
	public static void saveApiResult2Cache(String apiName,
			String cacheDirPath, String jsonData) {
		// cacheDirPath is appended directly to the root path, so it needs a leading separator,
		// such as "/app/cache".
		String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath()+cacheDirPath;
		String fileName = EncryUtil.encodeByMD5L32(apiName);
		File saveFile = new File(saveDir, fileName);
		try {
			FileUtil.writeTextFile(saveFile, jsonData);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取缓存接口请求结果
	 * 
	 * @param apiName
	 * @param cacheDirPath
	 * @return 缓存内容，读取失败时为 null
	 */
	public static String getCacheApiResult(String apiName, String cacheDirPath) {
		String cacheResult = null;
		String fileName = EncryUtil.encodeByMD5L32(apiName);
		File resultFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+cacheDirPath, fileName);
		try {
			// On an IOException cacheResult keeps its null value.
			cacheResult = FileUtil.readTextFile(resultFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cacheResult;
	}

}
