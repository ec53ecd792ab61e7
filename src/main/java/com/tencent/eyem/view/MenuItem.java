/*
 * Holds a menu entry's title and the drawable loaded from the given resource id when the entry is
 * built.
 */
package com.tencent.eyem.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class MenuItem {
    public Drawable icon;
    public CharSequence title;

    public MenuItem(Context context, CharSequence title, int iconId) {
        this.title = title;
        icon = context.getResources().getDrawable(iconId);
    }
}
