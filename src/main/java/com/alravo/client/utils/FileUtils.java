/*
 * Static helpers for local files: existence and size checks, recursive deletion, reading files or
 * assets through one shared stream reader, and overwriting a file with text. Failures are printed
 * and reported as null, an empty string or a plain return rather than thrown.
 */
package com.alravo.client.utils;

import android.app.Activity;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

    /** 路径对应的文件是否存在 */
    public static boolean getFilePath(String path) {
        // True only for a non-empty path that names an existing regular file; a directory gives
        // false.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** 文件大小(字节), 不存在为 0 */
    public static int getFileSize(String path) {
        return (int) new File(path).length();
    }

    /** 删除文件或目录(含子文件) */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are removed first because File.delete cannot remove a non-empty directory. Each
        // delete result is ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static byte[] getBytes(File file) {
        try {
            return readStream(new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 读取文本文件, 失败返回 null */
    public static String readSDFile(String path) {
        byte[] b = getBytes(new File(path));
        // Bytes are decoded with the platform default charset. getFromAssets instead forces UTF-8
        // and returns an empty string on failure.
        return b == null ? null : new String(b);
    }

    /** 把文本写入文件(覆盖) */
    public static void redTexttoSd(String path, String text) {
        try {
            File file = new File(path);
            // Missing parent directories are created so the stream can open; an existing file is
            // truncated.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(text.getBytes());
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 读取 assets 下的文本文件 */
    public static String getFromAssets(Activity activity, String fileName) {
        try {
            return new String(readStream(activity.getAssets().open(fileName)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] readStream(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        try {
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            // The input is closed even when a read throws; the byte buffer stream needs no
            // closing.
            in.close();
        }
        return out.toByteArray();
    }
}
