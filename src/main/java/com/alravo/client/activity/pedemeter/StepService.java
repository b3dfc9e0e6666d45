/*
 * Keeps a StepDetector registered on the accelerometer for as long as the service lives. onCreate
 * registers it and sets flag, and onDestroy clears flag and unregisters it. START_STICKY asks the
 * system to recreate the service if it is killed, and binding is not offered.
 */
package com.alravo.client.activity.pedemeter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * 计步服务：运行期间监听加速度传感器，flag 为 true 表示正在计步
 */
public class StepService extends Service {
	public static boolean flag = false;
	private SensorManager sensorManager;
	private StepDetector detector;

	@Override
	public void onCreate() {
		super.onCreate();
		detector = new StepDetector();
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// On a device with no accelerometer nothing is registered, but flag is still set to true
		// below.
		if (sensor != null) {
			sensorManager.registerListener(detector, sensor, SensorManager.SENSOR_DELAY_UI);
		}
		flag = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		flag = false;
		sensorManager.unregisterListener(detector);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
