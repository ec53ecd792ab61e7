package com.tencent.eyem.util;

import com.tencent.eyem.R;

import java.util.ArrayList;

/**
 * Row i highlights one color: 1 blue, 2 red, 3 gray, 4 green, 0 none. Each row lists blue, green,
 * red, gray in that order.
 */
final class ColorPresets extends ArrayList {
    ColorPresets() {
        add(new int[] {R.drawable.blue, R.drawable.green,R.drawable.red, R.drawable.gray});
        add(new int[] {R.drawable.blue_on, R.drawable.green,R.drawable.red, R.drawable.gray});
        add(new int[] {R.drawable.blue, R.drawable.green,R.drawable.red_on, R.drawable.gray});
        add(new int[] {R.drawable.blue, R.drawable.green,R.drawable.red, R.drawable.gray_on});
        add(new int[] {R.drawable.blue, R.drawable.green_on,R.drawable.red, R.drawable.gray});
    }
}
