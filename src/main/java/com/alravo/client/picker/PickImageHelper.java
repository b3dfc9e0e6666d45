package com.alravo.client.picker;

/**
 * 选图参数
 */
public class PickImageHelper {

	public static class PickImageOption {
		/** 选图弹框标题 */
		public int titleResId;
		/** 是否多选 */
		public boolean multiSelect = true;
		/** 最多选几张 */
		public int multiSelectMaxCount = 9;
		/** 是否裁剪(只对单张有效) */
		public boolean crop = false;
		public int cropOutputImageWidth = 720;
		public int cropOutputImageHeight = 720;
		/** 拍照或裁剪后图片的保存路径，为空时由PickImageActivity生成 */
		public String outputPath;
	}
}
