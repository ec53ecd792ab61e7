package com.tencent.eyem.activity;

import android.annotation.SuppressLint;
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
    if (!owner.editpassword.getText().toString().isEmpty()) {
      final String nPwd = owner.editpassword.getText().toString();
      ProtectSetting.prefs.putString(ProtectSetting.dialogContext,
          "uninstallationProof", "password", nPwd, 0);
      owner.passwordValid = true;
      owner.requestAdminActivation();
      try {
        Thread.sleep(2000);
      } catch (final InterruptedException e) {
        e.printStackTrace();
      }
      if (!owner.isAdminActive(ProtectSetting.devicePolicyService,
          ProtectSetting.adminComponent)) {
        Toast.makeText(ProtectSetting.dialogContext, "没有开启防卸载功能", 600)
            .show();
      } else {
        Toast.makeText(ProtectSetting.dialogContext, "开启防卸载成功", 600).show();
      }
    } else {
      Toast.makeText(ProtectSetting.dialogContext, "密码不能为空", 600).show();
    }
  }
}
