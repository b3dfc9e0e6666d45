/*
 * Loads a list thumbnail for an ImageView whose tag holds the URL, checking the memory cache, then
 * a 120 by 120 decode of a local file, then downloading and decoding again. The key and file name
 * are the last URL segment with its final four characters removed. On success, onPostExecute shows
 * the bitmap after ImageCrop. On failure it sets sc_loding as the background. The view reference
 * is released afterwards.
 */
package com.alravo.client.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.alravo.client.R;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.Util;

/**
 * 列表展示图片
 */
public class ListImageHttpTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageView gView;

    /**
     * The context argument is not stored.
     */
    public ListImageHttpTask(Context context) {
    }

    @Override
    public synchronized Bitmap doInBackground(Object... params) {
        Bitmap bitmap = null;
        gView = (ImageView) params[0];
        if (gView.getTag() != null) {
            try {
                String imageurl = gView.getTag().toString();
                String[] num = imageurl.split("/");
                // Example: "m/n/list5.jpg" becomes "list5"; a last segment shorter than four
                // characters throws and yields null.
                String img = num[num.length - 1];
                // 去掉文件扩展名
                img = img.substring(0, img.length() - 4);
                bitmap = Util.getLocalImage(img);
                if (bitmap != null) {
                    return bitmap;
                } else {
                    bitmap = ImageUtils.decodeBitmapFromFile(IOUtils.getExternalDirForRecord().toString() + "/" + img,
                            120, 120);
                    // The file result is cached before it is tested; when it is null, the download
                    // branch below stores the new decode under the same key.
                    Util.PutimageCache(img, bitmap);// 存储在缓存内
                    if (bitmap != null) {
                        return bitmap;
                    } else {
                        ImageUtils.savaPicToSd(imageurl);
                        bitmap = ImageUtils.decodeBitmapFromFile(IOUtils.getExternalDirForRecord().toString() + "/"
                                + img, 120, 120);
                        Util.PutimageCache(img, bitmap);// 存储在缓存内
                    }
                }
            } catch (Exception e) {
                // Any exception drops the result to null, so the sc_loding background is used.
                bitmap = null;
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            // The bitmap is cropped only for display; the cache keeps the decode as read.
            gView.setImageBitmap(ImageUtils.ImageCrop(result));
            gView = null;
        } else {
            // The placeholder is set as the background, behind any image content the view already
            // has.
            gView.setBackgroundResource(R.drawable.sc_loding);
            gView = null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
