/*
 * Home button listener for SportsDetail that starts MainActivity with a plain intent; SportsDetail
 * itself is not finished, so it stays on the back stack.
 */
package com.tencent.eyem.activity;

import android.content.Intent;
import android.view.View;

class SportsDetailHomeListener implements View.OnClickListener {
  final SportsDetail owner;

  SportsDetailHomeListener(final SportsDetail detail) {
    super();
    owner = detail;
  }

  @Override
  public void onClick(final View v) {
    final Intent intent = new Intent(owner, MainActivity.class);
    owner.startActivity(intent);
  }
}
