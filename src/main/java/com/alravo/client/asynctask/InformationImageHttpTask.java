/*
 * Loads a thumbnail for an ImageView whose tag holds the image URL, looking in the memory cache,
 * then a local file, then downloading and reading the file again. Names come from the last URL
 * segment with four characters removed, and file reads request 120 by 120. A found bitmap goes
 * through ImageCrop before it is shown. If none is found, the information drawable is converted to
 * a bitmap and shown instead, and gView is then cleared.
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
 * 信息列表展示图片
 */
public class InformationImageHttpTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageView gView;
    /**
     * Used only in onPostExecute to fetch the fallback drawable.
     */
    private Context context;

    public InformationImageHttpTask(Context context) {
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
                // Example: "r/s/item8.png" becomes "item8", used as both the cache key and the
                // file name in the record directory.
                String img = num[num.length - 1];
                // 去掉文件扩展名
                img = img.substring(0, img.length() - 4);
                // 从缓冲的区域去图片
                bitmap = Util.getLocalImage(img);
                if (bitmap != null) {
                    return bitmap;
                } else {
                    // 从sd卡中的图片
                    bitmap = ImageUtils.decodeBitmapFromFile(IOUtils.getExternalDirForRecord().toString() + "/" + img,
                            120, 120);
                    if (bitmap != null) {
                        return bitmap;
                    } else {
                        // 去网上取图片
                        ImageUtils.savaPicToSd(imageurl);
                        bitmap = ImageUtils.decodeBitmapFromFile(IOUtils.getExternalDirForRecord().toString() + "/"
                                + img, 120, 120);
                        // Caching happens only on the download path; a file hit is returned
                        // without being cached.
                        Util.PutimageCache(img, bitmap);// 存储在缓存内
                    }
                }
            } catch (Exception e) {
                // Errors anywhere above, such as a short file name or a failed decode, give null
                // and so the fallback image.
                bitmap = null;
            }
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            // Cropping happens on the UI thread at display time; the cached bitmap is the
            // uncropped decode.
            gView.setImageBitmap(ImageUtils.ImageCrop(result));
            gView = null;
        } else {
            gView.setImageBitmap(ImageUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.information)));
            gView = null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
