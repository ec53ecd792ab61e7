package com.tencent.eyem.activity;

import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 获取网页标题和网页进度
 */
class WebViewWithShareWxChromeClient extends WebChromeClient {
    final WebViewWithShareWx activity;

    WebViewWithShareWxChromeClient(WebViewWithShareWx activity) {
        this.activity = activity;
    }

    // 获取网页加载进度
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.hideLoadingDialog();
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
        else {
            if (View.INVISIBLE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    // 获取Web页面的标题
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        boolean handled = true;
        Log.i("WebBridge", "onJsConfirm(), url: " + url + " message: " + message);
        if (null == message) {
            handled = super.onJsConfirm(view, url, message, result);
        }
        else if (message.startsWith("#js_invoke#")) {
            return handleJS2Java(view, url, message, result);
        }
        else if (message.startsWith("#js_on#")) {
            return handleJSOn(view, url, message, result);
        }
        else {
            handled = super.onJsConfirm(view, url, message, result);
        }
        return handled;
    }

    private boolean handleJS2Java(WebView view, String url, String message, JsResult result) {
        message.substring("#js_invoke#".length());
        if (null != result) {
            result.confirm();
        }

        return true;
    }

    private boolean handleJSOn(WebView view, String url, String message, JsResult result) {
        message.substring("#js_on#".length());
        if (null != result) {
            result.confirm();
        }

        return true;
    }

}
