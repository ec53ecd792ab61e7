package com.tencent.eyem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.eyem.service.ScreenMonitorService;
import com.tencent.eyem.util.ServiceChecker;

public class RecoverReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// check if ScreenMonitorService is dead and restart it
		if (!ServiceChecker.isServiceRunning(context, "com.tencent.eyem.service.ScreenMonitorService", 30)) {
			Intent monitorIntent = new Intent(context, ScreenMonitorService.class);
			context.startService(monitorIntent);
		}
	}
}
