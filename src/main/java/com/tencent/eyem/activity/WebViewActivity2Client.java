package com.tencent.eyem.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewActivity2Client extends WebViewClient {
    final WebViewActivity2 activity;

    WebViewActivity2Client(WebViewActivity2 activity) {
        this.activity = activity;
    }

    // 网页点击跳转
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }
}
