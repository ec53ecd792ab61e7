/*
 * Main-thread handler that shows the avatar bitmap downloaded by AvatarLoadThread in the Setting
 * screen's wxUserLogo view once message 6534 arrives.
 */
package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Message;

class AvatarHandler extends Handler {
  final Setting owner;

  AvatarHandler(final Setting owner) {
    super();
    this.owner = owner;
  }

  public void handleMessage(final Message msg) {
    if (msg.what == 6534) {
      owner.wxUserLogo.setImageBitmap(owner.avatarBitmap);
    }
  }
}
