package com.tencent.eyem.util;

import android.widget.ImageView;

/**
 * 释放ImageView持有的图片.
 */
public class ViewRecycler {

    public static void release(ImageView view) {
        if (view != null) {
            view.setImageDrawable(null);
        }
    }
}
