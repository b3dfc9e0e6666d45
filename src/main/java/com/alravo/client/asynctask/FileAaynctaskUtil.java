/*
 * Multipart upload without a separate path list: callers put pairs named file with local paths
 * into params themselves, and AaynctaskUtil does the rest.
 */
package com.alravo.client.asynctask;

import android.content.Context;

import com.alravo.client.interfaces.Callback;

import java.util.List;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 上传文件的异步请求(multipart), 文件参数名为 file, 值为本地路径
 */
public class FileAaynctaskUtil extends AaynctaskUtil {

	public FileAaynctaskUtil(Context context, String path, List<NameValuePair> params, Callback<String> callback) {
		super(context, path, params, callback);
	}
}
