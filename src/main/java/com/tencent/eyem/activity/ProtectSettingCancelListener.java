/*
 * Dialog button listener for ProtectSetting whose onClick does nothing, so pressing the button
 * only lets the dialog close as it does by default.
 */
package com.tencent.eyem.activity;

import android.content.DialogInterface;

class ProtectSettingCancelListener implements
    android.content.DialogInterface.OnClickListener {
  final ProtectSetting owner;

  ProtectSettingCancelListener(final ProtectSetting setting) {
    super();
    owner = setting;
  }

  public void onClick(final DialogInterface dialog, final int which) {
  }
}
