/*
 * Reports a file tree's total byte count as a readable size, and deletes the app's internal and
 * external cache directories through FileUtils.delete.
 */
package com.alravo.client.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存的大小与清除
 */
public class DataCleanManager {

    /** 目录大小, 格式如 "1.25MB" */
    public static String getCacheSize(File file) throws Exception {
        double size = getFolderSize(file);
        DecimalFormat f = new DecimalFormat("0.00");
        // The unit follows the raw count: 2048 bytes fail the first test and print as 2048 / 1024
        // = "2.00KB".
        if (size < 1024) {
            return f.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return f.format(size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return f.format(size / 1024 / 1024) + "MB";
        }
        return f.format(size / 1024 / 1024 / 1024) + "GB";
    }

    /** 清除内部与外部缓存目录 */
    public static void clearAllCache(Context context) {
        FileUtils.delete(context.getCacheDir());
        // getExternalCacheDir can be null when external storage is unavailable, and
        // FileUtils.delete returns early on null.
        FileUtils.delete(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file, whose length is used; directories add up their
        // children recursively.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }
}
