package com.tencent.eyem.activity;

import android.view.KeyEvent;
import android.view.View;

class WebViewWithShareWxKeyListener implements View.OnKeyListener {
    final WebViewWithShareWx activity;

    WebViewWithShareWxKeyListener(WebViewWithShareWx activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
