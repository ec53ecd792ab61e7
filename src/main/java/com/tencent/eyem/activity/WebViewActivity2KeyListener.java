package com.tencent.eyem.activity;

import android.view.KeyEvent;
import android.view.View;

class WebViewActivity2KeyListener implements View.OnKeyListener {
    final WebViewActivity2 activity;

    WebViewActivity2KeyListener(WebViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
