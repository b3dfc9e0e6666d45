/*
 * Writes a string to a file or reads a file back into a string, both as UTF-8, closing the stream
 * in a finally block.
 */
package com.alravo.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文本文件读写(UTF-8)
 */
public class FileUtil {

    public static void writeTextFile(File file, String text) throws IOException {
        // Creates missing parent directories; file needs a directory part, because getParentFile
        // is used without a null check.
        file.getParentFile().mkdirs();
        // Overwrites any existing content.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    public static String readTextFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
        }
        // Decodes only after all bytes are read, so multi-byte characters split across buffer
        // reads stay intact.
        return out.toString("UTF-8");
    }
}
