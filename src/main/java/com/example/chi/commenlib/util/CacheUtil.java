/*
 * Saves and reads API response text as files under a directory on external storage, one file per
 * API name, with the file named by the MD5 of that name. filePath is joined to the storage root by
 * plain string concatenation, so it must begin with a separator. Errors are printed and swallowed,
 * and a failed read returns null.
 */
package com.example.chi.commenlib.util;

import android.os.Environment;

import com.alravo.common.utils.EncryUtil;
import com.alravo.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * 缓存一下接口返回的结果
 */

public class CacheUtil {

    public static void saveApiResult2Cache(String apiName,String filePath,String apiReturnStrValue){
        String filePathStr = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + filePath;
        // Uses the same name derivation as getCacheApiResult, so the same apiName and filePath
        // reach the same file.
        String fileName = EncryUtil.encodeByMD5L32(apiName);
        File file = new File(filePathStr, fileName);
        try {
            FileUtil.writeTextFile(file, apiReturnStrValue);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static String getCacheApiResult(String apiName,String filePath){

        String fileName = EncryUtil.encodeByMD5L32(apiName);
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + filePath, fileName);
        String cacheJsonStr = null;
        try {
            cacheJsonStr = FileUtil.readTextFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return cacheJsonStr;

    }

}
