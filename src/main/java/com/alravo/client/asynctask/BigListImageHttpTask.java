/*
 * Loads a bitmap in the background for an ImageView whose tag holds the image URL, and shows it
 * when done. doInBackground tries three sources in order: the in-memory cache under a "big_" key,
 * then a file in the external record directory, then a download of the URL followed by a second
 * read of that file. onPostExecute runs on the UI thread and shows either the bitmap or a
 * placeholder background. The view is kept in gView between the two phases and cleared afterwards.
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
 * 列表大图片加载任务
 */
public class BigListImageHttpTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageView gView;
    private Context context;

    public BigListImageHttpTask(Context context) {
        this.context = context;
    }

    @Override
    public synchronized Bitmap doInBackground(Object... params) {
        Bitmap bitmap = null;
        // The first parameter must be the ImageView; a different type throws ClassCastException
        // here, outside the try block.
        gView = (ImageView) params[0];
        if (gView.getTag() != null) {
            try {
                String imageurl = gView.getTag().toString();
                // Example: tag "a/b/pic7.jpg" gives last segment "pic7.jpg", trimmed to "pic7".
                // That gives cache key "big_pic7" and a file named "pic7" with no extension. A
                // segment shorter than four characters makes substring throw, and the catch turns
                // that into a null result.
                String[] num = imageurl.split("/");
                String img = num[num.length - 1];
                // 去掉文件扩展名
                img = img.substring(0, img.length() - 4);
                // 从缓存中获取图片
                bitmap = Util.getLocalImage("big_" + img);
                if (bitmap != null) {
                    return bitmap;
                } else {
                    //从文件中获取
                    bitmap = ImageUtils.BitmapFromFile(context, IOUtils.getExternalDirForRecord().toString() + "/" + img);
                    Util.PutimageCache("big_" + img, bitmap);// 存储在缓存内
                    if (bitmap != null) {
                        return bitmap;
                    } else {
                        //如果获取的图片为空。从网上下载图片
                        ImageUtils.savaPicToSd(imageurl);
                        bitmap = ImageUtils.BitmapFromFile(context, IOUtils.getExternalDirForRecord().toString() + "/" + img);
                        Util.PutimageCache("big_" + img, bitmap);// 存储在缓存内
                    }
                }

            } catch (Exception e) {
                // Any exception in the lookup chain, such as a failed download or decode, ends
                // with null, so the placeholder is shown.
                bitmap = null;
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            gView.setImageBitmap(result);
            // Cleared so the finished task stops holding the view.
            gView = null;
        } else {
            gView.setBackgroundResource(R.drawable.sc_loding);
            gView = null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
