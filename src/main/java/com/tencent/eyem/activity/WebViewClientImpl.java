/*
 * WebView client for WebViewActivity that loads each clicked link in the same WebView rather than
 * handing it to an outside browser.
 */
package com.tencent.eyem.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {
  final WebViewActivity owner;

  WebViewClientImpl(final WebViewActivity activity) {
    super();
    owner = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    view.loadUrl(url);
    return false;
  }
}
