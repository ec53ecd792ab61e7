/*
 * Turns a swipe into a direction code. onTouch records the down and up points, and
 * computeDirection compares the swipe vector with the x and y axes by cosine. The code is sent to
 * the handler, followed one second later by the neutral code 4, which returns the state to rest.
 */
package com.tencent.eyem.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

public class TouchDetector extends DirectionSource {

    public static String TAG = "TouchDetector";
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public TouchDetector(Handler handler) {
        super(handler);
    }

    public void onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY=y;
                break;
            case MotionEvent.ACTION_UP:
                endX = x;
                endY = y;
                double distance = Math.sqrt((endX-startX)*(endX-startX) + (endY-startY)*(endY-startY));

                // Swipes of 6 pixels or less are ignored, which also keeps the swipe vector
                // nonzero so cosine never divides by zero.
                if (distance > 6) {
                    int result = computeDirection();
                    sendDirection(result);
                    sendNeutralDelayed();
                }
                break;
            default:
                break;
        }
    }

    public void sendDirection(int direction) {
        if (handler != null) {
            Message message = Message.obtain();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("direction", direction);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    public void sendNeutralDelayed() {
        if (handler != null) {
            Message message = Message.obtain();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("direction", 4);
            message.setData(bundle);
            handler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * A cosine of 0.71 or more means the swipe lies within about 45 degrees of that axis, and x is
     * checked first. Screen y grows downward, so a swipe of (10, -3) gives leftRight 10/10.44 =
     * 0.96 and returns 1, while (2, -20) gives upDown -0.995 and returns 0.
     */
    public int computeDirection() {
        float[] dirVec = new float[2];
        dirVec[0] = endX - startX;
        dirVec[1] = endY - startY;

        double leftRight = cosine(dirVec, new float[]{1.0f, 0.0f});
        double upDown = cosine(dirVec, new float[]{0.0f, 1.0f});

        if (leftRight >= 0.71) {
            return 1;
        } else if (leftRight <= -0.71) {
            return 3;
        } else if (upDown >= 0.71) {
            return 2;
        } else if (upDown <= -0.71) {
            return 0;
        }

        return 4;
    }

    @Override
    public double cosine(float[] v1, float[] v2) {
        return (v1[0] * v2[0] + v1[1] * v2[1]) /
                (Math.sqrt(v1[0] * v1[0] + v1[1] * v1[1]) * Math.sqrt(v2[0] * v2[0] + v2[1] * v2[1]));
    }
}
