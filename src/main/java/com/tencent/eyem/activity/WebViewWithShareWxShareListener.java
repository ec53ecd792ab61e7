package com.tencent.eyem.activity;

import android.view.View;

class WebViewWithShareWxShareListener implements View.OnClickListener {
    final WebViewWithShareWx activity;
    final String title;
    final String message;

    WebViewWithShareWxShareListener(WebViewWithShareWx activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    // 微信分享
    @Override
    public void onClick(View v) {
        activity.shareToWx(title, message);
    }
}
