/*
 * Loads a list image for an ImageView whose tag holds the URL, trying the cache, then a file in
 * the external record directory, then a download. The cache key and file name are the last URL
 * segment minus four characters. File reads request a size of 360 by 113. The bitmap is shown
 * unchanged; if none is found, the information drawable is converted to a bitmap and shown in its
 * place, and the view reference is then dropped.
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
 * 信息展示,列表加载大图片
 */
public class InforImageHttpTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageView gView;
    /**
     * Kept so onPostExecute can load the fallback drawable from resources.
     */
    private Context context;

    public InforImageHttpTask(Context context) {
        this.context = context;
    }

    @Override
    public synchronized Bitmap doInBackground(Object... params) {
        Bitmap bitmap = null;
        gView = (ImageView) params[0];
        if (gView.getTag() != null) {
            try {
                String imageurl = gView.getTag().toString();
                String[] num = imageurl.split("/");
                // Example: "p/q/news3.jpg" becomes "news3"; a last segment shorter than four
                // characters throws and ends as null.
                String img = num[num.length - 1];
                // 去掉文件扩展名
                img = img.substring(0, img.length() - 4);
                // 拿到缓存的图片
                bitmap = Util.getLocalImage(img);
                if (bitmap != null) {
                    return bitmap;
                } else {
                    // 拿到存储在卡上的图片
                    bitmap = ImageUtils.decodeBitmapFromFile(IOUtils.getExternalDirForRecord().toString() + "/" + img,
                            360, 113);
                    if (bitmap != null) {
                        return bitmap;
                    } else {
                        // 去网上拿图片
                        ImageUtils.savaPicToSd(imageurl);
                        bitmap = ImageUtils.decodeBitmapFromFile(IOUtils.getExternalDirForRecord().toString() + "/"
                                + img, 360, 113);
                        // Only the decode after the download is cached; a file hit returns above
                        // without going into the cache.
                        Util.PutimageCache(img, bitmap);// 存储在缓存内
                    }
                }
            } catch (Exception e) {
                bitmap = null;
            }
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            gView.setImageBitmap(result);
            gView = null;
        } else {
            // The fallback goes through drawableToBitmap and setImageBitmap, replacing the image
            // content instead of setting a background.
            gView.setImageBitmap(ImageUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.information)));
            gView = null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
