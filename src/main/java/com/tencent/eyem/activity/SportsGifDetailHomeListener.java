/*
 * Home button listener for SportsGifDetail that starts MainActivity with a plain intent;
 * SportsGifDetail itself is not finished, so it stays on the back stack.
 */
package com.tencent.eyem.activity;

import android.content.Intent;
import android.view.View;

class SportsGifDetailHomeListener implements View.OnClickListener {
  final SportsGifDetail owner;

  SportsGifDetailHomeListener(final SportsGifDetail detail) {
    super();
    owner = detail;
  }

  @Override
  public void onClick(final View v) {
    final Intent intent = new Intent(owner, MainActivity.class);
    owner.startActivity(intent);
  }
}
