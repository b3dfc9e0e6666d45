package com.alravo.client.picker.model;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图结果Intent的约定：from_local为true时图片列表在photo_list里，否则路径在file_path里
 */
public class PickerContract {
	public static final String EXTRA_FROM_LOCAL = "from_local";
	public static final String EXTRA_PHOTO_LIST = "photo_list";
	public static final String EXTRA_FILE_PATH = "file_path";

	public static Intent makeDataIntent(ArrayList<PhotoInfo> photos) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_FROM_LOCAL, true);
		intent.putExtra(EXTRA_PHOTO_LIST, photos);
		return intent;
	}

	@SuppressWarnings("unchecked")
	public static List<PhotoInfo> getPhotos(Intent intent) {
		return (List<PhotoInfo>) intent.getSerializableExtra(EXTRA_PHOTO_LIST);
	}
}
