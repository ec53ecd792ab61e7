package com.tencent.eyem.view;

import android.graphics.Bitmap;

/**
 * One icon of a RoundSpinView: its position angle in degrees, its bitmap and its centre (angle = x, value = y).
 */
public class RoundSpinItem {
    int index;
    Bitmap bitmap;
    float angle;
    float value;
    boolean enabled = true;

    RoundSpinItem(RoundSpinView view) {
    }
}
