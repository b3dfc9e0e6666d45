package com.alravo.client.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One image (or one album, for the bucket list) read from MediaStore.
 */
public class ImageObjectVO {

	public String id;// 图片id
	public String bucket_id;// 目录id
	public String bucket_display_name;// 目录名
	public String data;// 图片路径
	public String create_date;// 添加时间
	public String thumbnail;// 缩略图路径, 没有时为null
	public int count;// 目录内图片数 (_count 列)
	public int position;// 在表格中的位置

	private static String get(Cursor c, String col) {
		int i = c.getColumnIndex(col);
		return i < 0 ? null : c.getString(i);
	}

	private static ImageObjectVO read(Cursor c) {
		ImageObjectVO vo = new ImageObjectVO();
		vo.id = get(c, MediaStore.Images.Media._ID);
		vo.bucket_id = get(c, MediaStore.Images.Media.BUCKET_ID);
		vo.bucket_display_name = get(c, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
		vo.data = get(c, MediaStore.Images.Media.DATA);
		vo.create_date = get(c, MediaStore.Images.Media.DATE_ADDED);
		return vo;
	}

	/**
	 * Albums: the first row of each bucket, in cursor order. Closes the cursor.
	 */
	public static List<ImageObjectVO> readCursor(Cursor cursor) {
		List<ImageObjectVO> list = new ArrayList<ImageObjectVO>();
		if (cursor == null)
			return list;
		HashMap<String, ImageObjectVO> buckets = new HashMap<String, ImageObjectVO>();
		int countCol = cursor.getColumnIndex("_count");
		while (cursor.moveToNext()) {
			ImageObjectVO vo = read(cursor);
			if (vo.bucket_id == null)
				continue;
			ImageObjectVO bucket = buckets.get(vo.bucket_id);
			if (bucket == null) {
				buckets.put(vo.bucket_id, vo);
				list.add(vo);
				bucket = vo;
			}
			// a grouped query gives each bucket's _count; without it every row counts once
			bucket.count += countCol >= 0 ? cursor.getInt(countCol) : 1;
		}
		cursor.close();
		return list;
	}

	/**
	 * Images of the cursor, each with its thumbnail path when one is known. Closes the cursor.
	 */
	public static List<ImageObjectVO> readCursor(Cursor cursor, ArrayList<ThumbnailVO> thumbnails) {
		List<ImageObjectVO> list = new ArrayList<ImageObjectVO>();
		if (cursor == null)
			return list;
		HashMap<String, String> thumbs = new HashMap<String, String>();
		if (thumbnails != null)
			for (ThumbnailVO t : thumbnails)
				thumbs.put(t.image_id, t.data);
		while (cursor.moveToNext()) {
			ImageObjectVO vo = read(cursor);
			vo.thumbnail = thumbs.get(vo.id);
			list.add(vo);
		}
		cursor.close();
		return list;
	}

	/**
	 * All image thumbnails known to MediaStore.
	 */
	public static ArrayList<ThumbnailVO> loadThumbnail(Context context) {
		ArrayList<ThumbnailVO> list = new ArrayList<ThumbnailVO>();
		Cursor c = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID,
						MediaStore.Images.Thumbnails.DATA }, null, null, null);
		if (c == null)
			return list;
		while (c.moveToNext()) {
			ThumbnailVO vo = new ThumbnailVO();
			vo.id = get(c, MediaStore.Images.Thumbnails._ID);
			vo.image_id = get(c, MediaStore.Images.Thumbnails.IMAGE_ID);
			vo.data = get(c, MediaStore.Images.Thumbnails.DATA);
			list.add(vo);
		}
		c.close();
		return list;
	}
}
