/*
 * Shows the avatar downloaded by MyProfileAvatarLoader: message 6534 sets profile.avatarBitmap on
 * the logo view, and any other message is ignored.
 */
package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Message;

class MyProfileHandler extends Handler {
	final MyProfile profile;
	
	MyProfileHandler(MyProfile profile) {
		this.profile = profile;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 6534:
			profile.wxUserLogo.setImageBitmap(profile.avatarBitmap);
			break;
		default:
			break;
		}
	}

}
