package com.tencent.eyem.activity;

import android.view.View;

class WebViewWithShareWxCloseListener implements View.OnClickListener {
    final WebViewWithShareWx activity;

    WebViewWithShareWxCloseListener(WebViewWithShareWx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
