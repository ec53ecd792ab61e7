package com.tencent.eyem.activity;

import android.view.View;

class WebViewWithShareWxShareListener implements View.OnClickListener {
    final WebViewWithShareWx activity;
    final String url;
    final String title;

    WebViewWithShareWxShareListener(WebViewWithShareWx activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    // 微信分享
    @Override
    public void onClick(View v) {
        activity.shareToWx(url, title);
    }
}
