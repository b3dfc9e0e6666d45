package com.alravo.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 应用数据存储工具
 */
public class AppUtils {
	
	
	public static void setHostUrl(Context context, String host) {
		String filename = "host_url_file";
		try {
			// MODE_PRIVATE replaces any host written earlier instead of appending to it.
			FileOutputStream fos = context.openFileOutput(filename,Context.MODE_PRIVATE);
			fos.write(host.getBytes("UTF-8"));
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 读取保存的主机地址，并加上 http:// 前缀
	 * 
	 * @param context
	 * @return 主机地址，读取失败时为 null
	 */
	public static String getHostUrl(Context context) {
		String filename = "host_url_file";
		StringBuilder sb = new StringBuilder();
		byte buffer[] = new byte[1024];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			FileInputStream fis = context.openFileInput(filename);
			int len = 0;
			// Reads in 1024-byte chunks until read returns -1, so a host longer than one buffer is
			// still read whole.
			while ((len = fis.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			byte[] b = baos.toByteArray();
			sb.append("http://"+(new String(b, "UTF-8")));
			fis.close();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A missing file, as before any setHostUrl call, gives null here.
			return null;
		}
		return sb.toString();
	}

	public static void saveLocation(Context context, String latitude,
			String longitude) {
		// These keys must match the ones read by getLatitude and getLongitude.
		SPutil.save(context, "latitude", latitude);
		SPutil.save(context, "longitude", longitude);
	}

	public static String getLatitude(Context context) {
		return SPutil.getString(context, "latitude");
	}

	public static String getLongitude(Context context) {
		return SPutil.getString(context, "longitude");
	}
}
