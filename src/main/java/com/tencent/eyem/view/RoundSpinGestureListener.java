package com.tencent.eyem.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

// a tap on an icon selects it
class RoundSpinGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RoundSpinView spinView;
    RoundSpinGestureListener(RoundSpinView v) {
        spinView = v;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int index = spinView.findItemAt((int) e.getX(), (int) e.getY());
        if (index != -1) {
            spinView.listener.onItemSelected(index);
        }
        return true;
    }
}
