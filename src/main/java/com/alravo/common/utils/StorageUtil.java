/*
 * Builds file paths on external storage under a root set by init, creating the type's folder on
 * demand.
 */
package com.alravo.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 外部存储目录: 根目录/类型目录/文件
 */
public class StorageUtil {

    private static String rootPath;

    /** rootDir 为空时使用外部存储上以包名命名的目录 */
    public static void init(Context context, String rootDir) {
        // init must run before getWritePath; until then rootPath is null and paths come out
        // relative.
        rootPath = new File(Environment.getExternalStorageDirectory(),
                TextUtils.isEmpty(rootDir) ? context.getPackageName() : rootDir).getPath();
    }

    public static String getWritePath(String fileName, StorageType type) {
        File dir = new File(rootPath, type.dir);
        // Creates the folder if needed, but not the file itself.
        dir.mkdirs();
        return new File(dir, fileName).getPath();
    }
}
