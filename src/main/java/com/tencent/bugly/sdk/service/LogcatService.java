/*
 * Background IntentService that, for each queued intent, asks the shared Utils helper for a log
 * path ending in ".log" and passes it to Utils.seekLogcat with an empty string argument, or logs
 * an error when no path comes back.
 */
package com.tencent.bugly.sdk.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.bugly.sdk.utils.Utils;

public class LogcatService extends IntentService {
	private static final String SERVICE_NAME = "LogcatService";
	private static final String TAG = LogcatService.class.getSimpleName();
	public LogcatService() {
		this(SERVICE_NAME);
	}
	
	public LogcatService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String logFile = Utils.getInstance().getLogPath(context, ".log");
		// A null path is reported as missing external storage, so seekLogcat is skipped and only
		// an error is logged.
		if (logFile != null) {
			Utils.getInstance().seekLogcat(context,"", logFile);
		} else {
			Log.e(TAG, "sdcard does not exist!");
		}
	}
}
