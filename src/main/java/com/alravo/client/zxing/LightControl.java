/*
 * Switches the camera flash between torch and off on the camera held by CameraManager, and records
 * the result in an on flag. Each call fetches the camera afresh. Any exception is swallowed, so
 * the flag stays at its previous value.
 */
package com.alravo.client.zxing;

import android.hardware.Camera;

/**
 * 手电筒控制类
 * 
 * @category 手电筒控制类
 */

public class LightControl {
	/**
	 * Set only after setParameters succeeds.
	 */
	boolean m_isOn = false;
	Camera m_Camera;

	public boolean getIsOn() {
		return m_isOn;
	}

	public void turnOn() {
		try {
			m_Camera = CameraManager.get().getCamera();
			Camera.Parameters mParameters;
			mParameters = m_Camera.getParameters();
			mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			m_Camera.setParameters(mParameters);
			m_isOn = true;
		} catch (Exception ex) {
		}
	}

	public void turnOff() {
		try {
			m_Camera = CameraManager.get().getCamera();
			Camera.Parameters mParameters;
			mParameters = m_Camera.getParameters();
			mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			m_Camera.setParameters(mParameters);
			m_isOn = false;
		} catch (Exception ex) {
		}
	}
}
