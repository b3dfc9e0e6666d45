/*
 * Returns a fixed record directory under the external storage root, creating it and any missing
 * parents when absent.
 */
package com.alravo.client.utils;

import android.os.Environment;

import java.io.File;

public class IOUtils {

    /**
     * 外部存储上的应用记录目录(拍照、图片缓存、列表缓存等), 不存在时创建
     */
    public static File getExternalDirForRecord() {
        File dir = new File(Environment.getExternalStorageDirectory(), "alravo/record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
