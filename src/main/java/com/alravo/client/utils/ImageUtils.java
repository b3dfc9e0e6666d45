/*
 * Wraps image tasks: starting the gallery picker and the system crop screen for results, sampled
 * decoding from files, shrinking to a 1280-pixel longest side, JPEG saving, square and rounded
 * crops, drawable conversion, and downloads to the record directory. Each JPEG-writing method ends
 * in save, which returns on a null bitmap, so an unreadable source writes no file.
 */
package com.alravo.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具: 相册/裁剪, 读取、压缩、保存、下载图片
 */
public class ImageUtils {

    /** 相册选图的请求码 */
    private static final int REQUEST_GALLERY = 11;
    /** 裁剪的请求码 */
    private static final int REQUEST_CROP = 2;
    /**
     * Longest side in pixels that scale allows; convertPOIImagePath2m also uses it as its decode
     * target.
     */
    private static final int MAX_SIDE = 1280;

    /** 打开相册选图, 结果回到 onActivityResult(11) */
    public static void toGallery(Context context) {
        // The context must be an Activity, since it is cast to one to receive the result.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** 系统裁剪(1:1), 结果 Bitmap 在 extras "data", 回到 onActivityResult(2) */
    public static void cropImage(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** 按宽高采样读取图片, 文件不存在返回 null */
    public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels, so the
        // sample size is known before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // The sample doubles while the halved image still meets both requested sizes. For example,
        // 4000x3000 with 1000x1000 stops at 2, giving 2000x1500. When the bounds can't be read,
        // the loop doesn't run for positive sizes and the second decode returns null.
        while (opts.outWidth / (sample * 2) >= reqWidth && opts.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** 按屏幕宽度采样读取图片 */
    public static Bitmap BitmapFromFile(Context context, String path) {
        int w = context.getResources().getDisplayMetrics().widthPixels;
        return decodeBitmapFromFile(path, w, w);
    }

    /** 缩小到最长边不超过 1280 后按 quality 压缩保存 */
    public static void setMinSize(Context context, Bitmap bitmap, int quality, String path) {
        save(scale(bitmap), quality, path);
    }

    /** 按图片大小(M)重新压缩保存: 越大质量越低 */
    public static void saveImg(Context context, Bitmap bitmap, int picM, String path) {
        // Quality is 100 / picM in integer math, so picM 3 gives 33. A picM of 1 or less uses 90.
        save(bitmap, picM > 1 ? 100 / picM : 90, path);
    }

    /** 把 src 图片缩小压缩后另存到 dest */
    public static void convertPOIImagePath2m(Context context, String src, String dest) {
        // After sampling, both sides stay at or above 1280 when the source allows. scale then
        // brings the longest side down to 1280, and the result is saved at quality 80.
        Bitmap bitmap = decodeBitmapFromFile(src, MAX_SIDE, MAX_SIDE);
        save(scale(bitmap), 80, dest);
    }

    /** 生成 src 的缩略图到 dest */
    public static void extractThumbnail(String dest, String src, int width, int height) {
        Bitmap bitmap = decodeBitmapFromFile(src, width, height);
        if (bitmap != null) {
            // ThumbnailUtils scales and center-crops to exactly width by height before the save.
            save(ThumbnailUtils.extractThumbnail(bitmap, width, height), 90, dest);
        }
    }

    /** 居中裁成正方形 */
    public static Bitmap ImageCrop(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // An 800x600 bitmap gives a 600-pixel square starting at x 100, y 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /** 缩放到 x*y 并加圆角 */
    public static Bitmap createFramedPhoto(int x, int y, Bitmap image, float outerRadiusRat) {
        if (image == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, x, y);
        // The rounded rectangle acts as a mask: SRC_IN keeps the image only where the mask is
        // opaque, so the corners are transparent. outerRadiusRat is used as both radii in pixels,
        // and the image is stretched to x by y.
        canvas.drawRoundRect(rect, outerRadiusRat, outerRadiusRat, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), rect, paint);
        return output;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Sizes under 1, such as the -1 reported by a drawable without intrinsic size, become 1
        // because createBitmap rejects non-positive sizes.
        int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 下载 url 到记录目录, 文件名为 url 最后一段去掉 4 位扩展名
     */
    public static void savaPicToSd(String url) {
        // The name is the last path segment without its last four characters, so a URL ending in
        // /photo.jpg saves as photo.
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(IOUtils.getExternalDirForRecord(), name.substring(0, name.length() - 4));
        InputStream in = null;
        OutputStream out = null;
        try {
            // The download runs on the calling thread, so the caller must be off the main thread.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(out);
            closeQuietly(in);
            // On any failure, both streams are closed quietly and the partial file is deleted.
            file.delete();
        }
    }

    private static Bitmap scale(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max <= MAX_SIDE) {
            return bitmap;
        }
        // Both sides shrink by the same integer ratio: 2560x1440 becomes 1280x720.
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / max,
                bitmap.getHeight() * MAX_SIDE / max, true);
    }

    private static void save(Bitmap bitmap, int quality, String path) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // A false from compress becomes an exception so that it reaches the same cleanup as a
            // write error.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("compress failed: " + path);
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                closeQuietly(out);
                new File(path).delete();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
