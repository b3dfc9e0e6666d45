package com.alravo.client.picker.model;

import java.io.Serializable;

/**
 * 选中的一张图片
 */
public class PhotoInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String absolutePath;

	public PhotoInfo(String absolutePath) {
		this.absolutePath = absolutePath;
	}

	public String getAbsolutePath() {
		return absolutePath;
	}
}
