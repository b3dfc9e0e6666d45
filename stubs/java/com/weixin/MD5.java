// Stand-in for the WeChat Pay demo's MD5 helper: lower-case hex MD5 of the given bytes.
package com.weixin;

import java.security.MessageDigest;

public class MD5 {
	public static String getMessageDigest(byte[] buffer) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
