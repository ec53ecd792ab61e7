package com.tencent.eyem.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewWithShareWxClient extends WebViewClient {
    final WebViewWithShareWx activity;

    WebViewWithShareWxClient(WebViewWithShareWx activity) {
        this.activity = activity;
    }

    // 网页点击跳转
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
