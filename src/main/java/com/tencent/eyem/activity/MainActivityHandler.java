/*
 * Handles messages for the main activity: what 1 refreshes the anti-radiation view's content, and
 * any other code is ignored.
 */
package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Message;

class MainActivityHandler extends Handler {
	final MainActivity activity;
	MainActivityHandler(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			activity.antiRadiationView.setupContent();
			break;
		default:
			break;
		}
	}
}
