/*
 * Loads a user photo for an ImageView whose tag holds the image URL, trying the memory cache, then
 * a file in the external record directory, then a download followed by a second read. File reads
 * request 200 by 200, and the cache key is the last URL segment without its final four characters.
 * On success the bitmap is cropped and framed at 200 by 200; on failure docno is set as the
 * background. The view is held in gView only until onPostExecute finishes.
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
 * 用户头像,照片图片显示
 */
public class UserPotoImageHttpTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageView gView;

    /**
     * The context is not stored; the fallback uses only a resource id.
     */
    public UserPotoImageHttpTask(Context context) {
    }

    @Override
    public synchronized Bitmap doInBackground(Object... params) {
        Bitmap bitmap = null;
        gView = (ImageView) params[0];
        if (gView.getTag() != null) {
            try {
                String imageurl = gView.getTag().toString();
                String[] num = imageurl.split("/");
                // Example: "g/h/user9.jpg" gives "user9", used as the cache key and the file name.
                String img = num[num.length - 1];
                // 去掉文件扩展名
                img = img.substring(0, img.length() - 4);
                bitmap = Util.getLocalImage(img);
                if (bitmap != null) {
                    return bitmap;
                } else {
                    // 卡上取图片
                    bitmap = ImageUtils.decodeBitmapFromFile(IOUtils.getExternalDirForRecord().toString() + "/" + img,
                            200, 200);
                    if (bitmap != null) {
                        return bitmap;
                    } else {
                        ImageUtils.savaPicToSd(imageurl);
                        bitmap = ImageUtils.decodeBitmapFromFile(IOUtils.getExternalDirForRecord().toString() + "/"
                                + img, 200, 200);
                        // Prints the file path and the decoded bitmap, which may be null, to
                        // standard output after each download attempt.
                        System.out.println(IOUtils.getExternalDirForRecord().toString() + "/" + img + "=====1======="
                                + bitmap);
                        // Only the decode after the download is cached; a file hit returns above
                        // without caching.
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
            // ImageCrop runs before createFramedPhoto, which gets 200, 200 and 300.0F.
            gView.setImageBitmap(ImageUtils.createFramedPhoto(200, 200, ImageUtils.ImageCrop(result), 300.0F));
            gView = null;
        } else {
            // The fallback is a background, so an image already in the view is not replaced.
            gView.setBackgroundResource(R.drawable.docno);
            gView = null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
