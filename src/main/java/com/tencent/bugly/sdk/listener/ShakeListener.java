package com.tencent.bugly.sdk.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 加速度感应器监听摇动, 创建后即开始监听
 */
public class ShakeListener implements SensorEventListener {

	/** 摇动时的加速度 (以重力加速度为单位) */
	private static final float SHAKE_THRESHOLD_GRAVITY = 2.5f;
	/** 两次摇动之间的最短间隔 (纳秒) */
	private static final long SHAKE_INTERVAL_NS = 1000000000L;

	private SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private long lastShakeTime;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		start();
	}

	public void start() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		double gForce = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		if (gForce < SHAKE_THRESHOLD_GRAVITY || onShakeListener == null) {
			return;
		}
		if (lastShakeTime != 0 && event.timestamp - lastShakeTime < SHAKE_INTERVAL_NS) {
			return;
		}
		lastShakeTime = event.timestamp;
		onShakeListener.onShake();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnShakeListener {
		public void onShake();
	}
}
