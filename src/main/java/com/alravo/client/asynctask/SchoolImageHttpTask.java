/*
 * Loads a school list image for an ImageView whose tag holds the URL, checking the memory cache,
 * then a file in the external record directory, then downloading and reading the file again. File
 * reads request 120 by 120, and the key is the last URL segment minus four characters. On success
 * the bitmap is shown after ImageCrop; on failure schooliocn becomes the background. gView links
 * the background and UI phases and is cleared at the end.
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
 * 显示学校列表图片
 */
public class SchoolImageHttpTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageView gView;

    /**
     * The context parameter is accepted but not kept.
     */
    public SchoolImageHttpTask(Context context) {
    }

    @Override
    public synchronized Bitmap doInBackground(Object... params) {
        Bitmap bitmap = null;
        gView = (ImageView) params[0];
        if (gView.getTag() != null) {
            try {
                String imageurl = gView.getTag().toString();
                String[] num = imageurl.split("/");
                // Example: "u/v/school1.jpg" gives "school1" as the cache key and the file name.
                String img = num[num.length - 1];
                // 去掉文件扩展名
                img = img.substring(0, img.length() - 4);
                bitmap = Util.getLocalImage(img);
                if (bitmap != null) {
                    return bitmap;
                } else {
                    bitmap = ImageUtils.decodeBitmapFromFile(IOUtils.getExternalDirForRecord().toString() + "/" + img,
                            120, 120);
                    // A file hit returns here without being cached; only the decode after the
                    // download goes into the cache.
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
                // Exceptions, for instance from a short name or a failed download, produce null
                // and so the schooliocn fallback.
                bitmap = null;
            }
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            gView.setImageBitmap(ImageUtils.ImageCrop(result));
            gView = null;
        } else {
            // The fallback is set as the background, so image content already in the view stays on
            // top.
            gView.setBackgroundResource(R.drawable.schooliocn);
            gView = null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
