/*
 * Turns gravity-sensor readings into one of five direction codes, with 4 as the neutral default. A
 * code is sent to the inherited handler only once three consecutive readings agree.
 * onSensorChanged filters readings by the pause flag and sensor type, classifyDirection maps x, y
 * and z to a code, and pushDirection keeps the three-slot history that gates the message.
 */
package com.tencent.eyem.game;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

public class TiltDetector extends DirectionSource implements SensorEventListener {
    protected TiltDetector() {
        super(null);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (paused) {
            return;
        }

        if (event.sensor.getType() != Sensor.TYPE_GRAVITY) {
            return;
        }

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        Log.d("Sensor", String.format("x: %f  y: %f  z: %f", x, y, z));

        int direction = classifyDirection(x, y, z);
        Log.d("Sensor", " " + direction);
        pushDirection(direction);
    }

    /**
     * A code other than 4 needs y above 5. The two inner tests never both match, because the first
     * needs x above 3.5 or below -3 and the second needs x between -1.5 and 1.5. For example, x=0,
     * y=8, z=5 gives 0, and x=5, y=6, z=0 gives 3.
     */
    public int classifyDirection(float x, float y, float z) {
        int direction = 4;
        if (y > 5) {
            if (-3.5 < z && z < 3.5) {
                if (x > 3.5) {
                    direction = 3;
                } else if (x < -3) {
                    direction = 1;
                }
            }
            if (-1.5 < x && x < 1.5) {
                if (z > 3.5) {
                    direction = 0;
                } else if (z < -0.5) {
                    direction = 2;
                }
            }
        }
        return direction;
    }

    /**
     * Starts as all zeros, so a first reading of 0 is reported at once. After that, a code is
     * re-sent on every reading while it stays stable, not only when it changes.
     */
    private int[] directionHistory = new int[3];

    // A direction is only reported once the last three readings agree.
    public void pushDirection(int direction) {
        for (int i = 0; i < 2; ++i) {
            directionHistory[i] = directionHistory[i + 1];
        }
        directionHistory[2] = direction;
        boolean allSame = true;
        for (int i = 0; i < 3; ++i) {
            if (directionHistory[0] != directionHistory[i]) {
                allSame = false;
                break;
            }
        }
        if (allSame) {
            Message message = Message.obtain();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("direction", directionHistory[0]);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    public boolean paused;
}
