/*
 * Positive button of the dialog that sets the uninstall password on ProtectSetting: a non-empty
 * entry is saved under password in the uninstallationProof preferences, passwordValid is set and
 * admin activation is requested; an empty entry only shows a toast that the password cannot be
 * empty.
 */
package com.tencent.eyem.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

class UninstallConfirmListener implements
    android.content.DialogInterface.OnClickListener {
  final ProtectSetting owner;

  UninstallConfirmListener(final ProtectSetting owner) {
    super();
    this.owner = owner;
  }

  @SuppressLint("NewApi")
  public void onClick(final DialogInterface dialog, final int which) {
    if (!owner.passwordInput.getText().toString().isEmpty()) {
      final String newPassword = owner.passwordInput.getText().toString();
      // The password is written before requestAdminActivation, so it is already stored when
      // activation goes ahead.
      ProtectSetting.prefs.putString(ProtectSetting.dialogContext,
          "uninstallationProof", "password", newPassword, Context.MODE_PRIVATE);
      owner.passwordValid = true;
      owner.requestAdminActivation();
    } else {
      Toast.makeText(ProtectSetting.dialogContext, "密码不能为空", Toast.LENGTH_SHORT).show();
    }
  }
}
