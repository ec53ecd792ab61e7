package com.tencent.eyem.view;

import android.content.Context;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * Popup menu holding the "more" entries of the main screen.
 */
public class TitlePopupWindow extends PopupWindow {
    private ArrayList<MenuItem> items = new ArrayList<MenuItem>();

    public TitlePopupWindow(Context context, int width, int height) {
        super(context);
        setWidth(width);
        setHeight(height);
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
