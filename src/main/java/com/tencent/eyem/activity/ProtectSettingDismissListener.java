/*
 * Dialog button listener for ProtectSetting with an empty onClick; pressing its button just closes
 * the dialog without changing any state.
 */
package com.tencent.eyem.activity;

import android.content.DialogInterface;

class ProtectSettingDismissListener implements
    android.content.DialogInterface.OnClickListener {
  final ProtectSetting owner;

  ProtectSettingDismissListener(final ProtectSetting owner) {
    super();
    this.owner = owner;
  }

  public void onClick(final DialogInterface dialog, final int which) {
  }
}
