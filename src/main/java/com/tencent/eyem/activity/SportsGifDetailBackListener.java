/*
 * Back button listener that finishes the SportsGifDetail activity, returning to the screen below
 * it on the stack.
 */
package com.tencent.eyem.activity;

import android.view.View;

class SportsGifDetailBackListener implements View.OnClickListener {
  final SportsGifDetail owner;

  SportsGifDetailBackListener(final SportsGifDetail detail) {
    super();
    owner = detail;
  }

  @Override
  public void onClick(final View v) {
    owner.finish();
  }
}
