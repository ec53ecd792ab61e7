/*
 * Positive button of ProtectSetting's password check dialog: a non-empty entry is compared with
 * the password saved under uninstallationProof, and a match shows a confirmation toast and calls
 * owner.deactivateAdmin, while a mismatch only shows an error toast. An empty entry shows the
 * empty-password toast and sets passwordValid to true.
 */
package com.tencent.eyem.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

class UninstallPasswordCheckListener implements
    android.content.DialogInterface.OnClickListener {
  final ProtectSetting owner;

  UninstallPasswordCheckListener(final ProtectSetting setting) {
    super();
    owner = setting;
  }

  @SuppressLint("NewApi")
  public void onClick(final DialogInterface dialog, final int which) {
    if (!owner.passwordInput.getText().toString().isEmpty()) {
      final String enteredPassword = owner.passwordInput.getText().toString();
      final String savedPassword =
          ProtectSetting.prefs.getString(ProtectSetting.dialogContext,
              "uninstallationProof", "password");
      // enteredPassword is non-empty here, so if no password was ever saved (null) equals returns
      // false and the admin stays active.
      if (enteredPassword.equals(savedPassword)) {
        Toast.makeText(ProtectSetting.dialogContext, "密码正确", Toast.LENGTH_SHORT).show();
        owner.deactivateAdmin();
      } else {
        Toast.makeText(ProtectSetting.dialogContext, "密码错误", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(ProtectSetting.dialogContext, "密码不能为空", Toast.LENGTH_SHORT).show();
      owner.passwordValid = true;
    }
  }
}
