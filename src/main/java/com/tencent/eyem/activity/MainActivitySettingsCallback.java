/*
 * When accepted, it stores NO through saveNeedToCheckOs, opens the system application settings
 * list, and then asks the activity to open the details page for this app's package.
 */
package com.tencent.eyem.activity;

import android.content.Intent;

import com.tencent.eyem.e.SimpleListener;

class MainActivitySettingsCallback implements SimpleListener{
	final MainActivity activity;
	MainActivitySettingsCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAccept() {
        activity.serviceManager.saveNeedToCheckOs("NO");
        
        Intent intent = new Intent(
				"android.settings.APPLICATION_SETTINGS");
		activity.context.startActivity(intent);
		activity.openAppDetails("com.tencent.eyem");
	}
}
