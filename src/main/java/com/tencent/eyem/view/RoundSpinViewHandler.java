package com.tencent.eyem.view;

import android.os.Handler;
import android.os.Message;

// redraws the spin view
class RoundSpinViewHandler extends Handler {
    final RoundSpinView spinView;
    RoundSpinViewHandler(RoundSpinView v) {
        spinView = v;
    }

    @Override
    public void handleMessage(Message msg) {
        spinView.invalidate();
    }
}
