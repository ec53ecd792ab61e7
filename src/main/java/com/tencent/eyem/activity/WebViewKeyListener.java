/*
 * Key listener for WebViewActivity that handles no keys itself; returning false lets every key
 * event continue to the default handling.
 */
package com.tencent.eyem.activity;

import android.view.KeyEvent;
import android.view.View;

class WebViewKeyListener implements View.OnKeyListener {
  final WebViewActivity owner;

  WebViewKeyListener(final WebViewActivity owner) {
    super();
    this.owner = owner;
  }

  public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
    return false;
  }
}
