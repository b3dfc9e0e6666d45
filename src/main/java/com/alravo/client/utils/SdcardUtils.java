/*
 * Reports whether external storage is mounted with read and write access.
 */
package com.alravo.client.utils;

import android.os.Environment;

public class SdcardUtils {

    /** 外部存储是否可用 */
    public static boolean isExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
