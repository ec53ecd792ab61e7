/*
 * Back button listener that finishes the SportsDetail activity, returning to the screen below it
 * on the stack.
 */
package com.tencent.eyem.activity;

import android.view.View;

class SportsDetailBackListener implements View.OnClickListener {
  final SportsDetail owner;

  SportsDetailBackListener(final SportsDetail detail) {
    super();
    owner = detail;
  }

  @Override
  public void onClick(final View v) {
    owner.finish();
  }
}
