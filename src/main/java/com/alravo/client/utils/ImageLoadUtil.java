/*
 * Loads a bitmap for a URL by checking an in-memory map first, then a file in the caller's
 * directory named by EncryUtil.encodeByMD5L32 of the URL, and only then downloading on an
 * AsyncTask. A hit returns the bitmap at once. A miss returns null and hands the bitmap over later
 * through ImageDownloadCallBack on the UI thread. The map belongs to each instance and is filled
 * both on the calling thread and in onPostExecute.
 */
package com.alravo.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.alravo.common.utils.EncryUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 图片下载器: 内存缓存 -> 本地文件 -> 网络
 */
public class ImageLoadUtil {

    public interface ImageDownloadCallBack {
        void onImageDownloaded(ImageView imageView, Bitmap bitmap);
    }

    /**
     * Keyed by URL with no removal, so cached bitmaps stay referenced as long as this instance
     * lives.
     */
    private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

    /**
     * The context is not kept or used.
     */
    public ImageLoadUtil(Context context) {
    }

    /**
     * 已缓存或本地已有时直接返回图片; 否则后台下载, 完成后回调, 此时返回 null
     *
     * @param dir       本地保存目录
     * @param useCache  是否使用内存缓存
     * @param saveFile  是否把下载的图片存到 dir
     */
    public Bitmap loadImage(final ImageView imageView, String dir, final String url, final boolean useCache,
                            final boolean saveFile, final ImageDownloadCallBack callBack) {
        if (useCache && cache.get(url) != null) {
            return cache.get(url);
        }
        final File file = new File(dir, EncryUtil.encodeByMD5L32(url));
        // A file that exists but does not decode falls through to a new download, which overwrites
        // it when saveFile is set.
        if (file.isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                if (useCache) {
                    cache.put(url, bitmap);
                }
                return bitmap;
            }
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each give up after 15 seconds, which ends in the null
                    // result below.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    InputStream in = conn.getInputStream();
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
                    byte[] data = out.toByteArray();
                    // The bytes are written before decoding, so the saved file holds exactly what
                    // the server sent.
                    if (saveFile) {
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            fos.write(data);
                        } finally {
                            fos.close();
                        }
                    }
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A failed or undecodable download produces no callback, so callers cannot count
                // on one after a null return.
                if (bitmap != null) {
                    if (useCache) {
                        cache.put(url, bitmap);
                    }
                    callBack.onImageDownloaded(imageView, bitmap);
                }
            }
        }.execute();
        return null;
    }
}
