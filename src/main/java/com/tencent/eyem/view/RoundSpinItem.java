package com.tencent.eyem.view;

import android.graphics.Bitmap;

/**
 * One icon of a RoundSpinView: its position angle in degrees, its bitmap and its centre.
 */
public class RoundSpinItem {
    int angle;
    Bitmap bitmap;
    float x;
    float y;
    boolean enabled = true;

    RoundSpinItem(RoundSpinView view) {
    }
}
