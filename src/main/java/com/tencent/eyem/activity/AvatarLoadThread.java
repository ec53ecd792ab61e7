/*
 * Background thread that reads the avatar URL stored in the user-info preferences, decodes the
 * image into owner.avatarBitmap and then posts message 6534 so AvatarHandler can set it from the
 * main thread.
 */
package com.tencent.eyem.activity;

import android.graphics.BitmapFactory;

import com.tencent.eyem.util.PrefKeys;

import java.io.InputStream;
import java.net.URL;

class AvatarLoadThread extends Thread {
  final Setting owner;

  AvatarLoadThread(final Setting owner) {
    super();
    this.owner = owner;
  }

  public void run() {
    try {
      final URL imageUrl =
          new URL(
              owner.prefs.getString(
                  owner.context,
                  PrefKeys.wxUserInfoPrefName,
                  PrefKeys.wxHeadUrlKey));
      final InputStream is = imageUrl.openStream();
      owner.avatarBitmap =
          BitmapFactory.decodeStream(is);

      // The bitmap field is written before the message is sent, so the handler reads the newly
      // decoded image.
      owner.avatarHandler.sendEmptyMessage(6534);
      is.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
