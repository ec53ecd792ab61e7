/*
 * Receives update-check results for the Setting screen: message 1 reports that the app is current,
 * 2 opens the update dialog and 3 reports a network problem. Each of these cases first dismisses
 * the owner's progress dialog if one exists, and any other code is ignored.
 */
package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SettingUpdateHandler extends Handler {
  final Setting owner;

  SettingUpdateHandler(final Setting setting) {
    super();
    owner = setting;
  }

  @Override
  public void handleMessage(final Message msg) {
    switch (msg.what) {
      case 1:
        // The null check covers a message that arrives before any progress dialog was created, as
        // on the no-network path.
        if (owner.progressDialog != null) {
          owner.progressDialog.dismiss();
        }
        Toast.makeText(owner.getApplicationContext(), "已是最新版本",
            Toast.LENGTH_LONG).show();
        break;
      case 2:
        if (owner.progressDialog != null) {
          owner.progressDialog.dismiss();
        }
        owner.updateManager.showUpdateDialog();
        break;
      case 3:
        if (owner.progressDialog != null) {
          owner.progressDialog.dismiss();
        }
        Toast.makeText(owner.getApplicationContext(), "请检查网络连接",
            Toast.LENGTH_LONG).show();
        break;
      default:
        break;
    }
  }
}
