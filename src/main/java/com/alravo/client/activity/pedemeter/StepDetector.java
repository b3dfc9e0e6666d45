/*
 * Counts steps from accelerometer events by keeping a moving average of the acceleration
 * magnitude. A step is a rise above the average plus the threshold, followed by a fall below the
 * average. The fall only counts if it comes more than 250 ms after the last counted step.
 */
package com.alravo.client.activity.pedemeter;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 加速度计步：合加速度越过均值阈值后回落算一步。SENSITIVITY 越大越不灵敏，CURRENT_SETP 为当天步数
 */
public class StepDetector implements SensorEventListener {
	public static int SENSITIVITY = 10;
	public static int CURRENT_SETP = 0;
	/** 两步最短间隔（毫秒） */
	private static final long MIN_INTERVAL = 250;
	private float average = 9.8f;
	private boolean isUp = false;
	private long lastStepTime = 0;

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
			return;
		}
		float x = event.values[0], y = event.values[1], z = event.values[2];
		float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
		// Example at SENSITIVITY 10, which gives a threshold of 0.5: with an average of 9.8, a
		// reading of 11 moves the average to 9.92 and sets isUp. A following reading of 9 falls
		// below the new average of 9.828 and counts one step.
		average = average * 0.9f + magnitude * 0.1f;
		// SENSITIVITY 10~100 折算为 0.5~5 m/s² 的阈值
		float threshold = SENSITIVITY / 20f;
		if (magnitude > average + threshold) {
			isUp = true;
		} else if (isUp && magnitude < average) {
			isUp = false;
			long now = System.currentTimeMillis();
			// A fall inside the minimum interval still clears isUp but adds nothing, so quick
			// jitter cannot count twice.
			if (now - lastStepTime > MIN_INTERVAL) {
				lastStepTime = now;
				CURRENT_SETP++;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
