/*
 * Computes the MD5 digest of a string's UTF-8 bytes as lowercase hex.
 */
package com.alravo.common.utils;

import java.security.MessageDigest;

/**
 * 加密工具
 */
public class EncryUtil {

    /** MD5, 32 位小写十六进制 */
    public static String encodeByMD5L32(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask stops negative bytes from sign-extending; for example, byte -1 becomes
                // ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Rethrows as unchecked, so callers need no try block.
            throw new RuntimeException(e);
        }
    }
}
