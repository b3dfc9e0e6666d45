/*
 * A process-wide holder for one Camera reference, reached through the single static instance from
 * get(); setCamera stores it and getCamera returns it, null until it is set.
 */
package com.alravo.client.zxing;

import android.hardware.Camera;

/**
 * 扫码用的相机持有者。打开相机、预览取帧属于设备，这里只保存打开后交来的Camera，供闪光灯(LightControl)使用。
 */
public class CameraManager {
	private static final CameraManager cameraManager = new CameraManager();
	private Camera camera;

	public static CameraManager get() {
		return cameraManager;
	}

	public Camera getCamera() {
		return camera;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}
}
