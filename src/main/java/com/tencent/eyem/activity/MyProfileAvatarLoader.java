/*
 * Background thread that reads the stored avatar URL from preferences, then downloads and decodes
 * the image into profile.avatarBitmap. It then sends message 6534 so MyProfileHandler puts the
 * image on the screen. Any exception is only printed.
 */
package com.tencent.eyem.activity;

import android.graphics.BitmapFactory;

import com.tencent.eyem.util.PrefKeys;

import java.io.InputStream;
import java.net.URL;

// load avatar
class MyProfileAvatarLoader extends Thread {
	final MyProfile profile;
	MyProfileAvatarLoader(MyProfile profile) {
		this.profile = profile;
	}
	@Override
	public void run() {
		try {
			String avatarUrl = profile.prefs.getString(profile.context, PrefKeys.wxUserInfoPrefName, PrefKeys.wxHeadUrlKey);
            URL url = new URL(avatarUrl);
            InputStream is = url.openStream();
            // The bitmap is assigned before the message is sent, so the handler reads the new
            // value.
            profile.avatarBitmap = BitmapFactory.decodeStream(is);
            profile.handler.sendEmptyMessage(6534);

            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
