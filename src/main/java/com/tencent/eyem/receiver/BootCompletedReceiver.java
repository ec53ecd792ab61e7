package com.tencent.eyem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.tencent.eyem.EyePlanApplication;
import com.tencent.eyem.control.LockServiceControl;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.service.AntiRadiationService;
import com.tencent.eyem.service.LocationService;
import com.tencent.eyem.service.ScreenMonitorService;
import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.DefaultPrefs;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.TimeUtil;

/**
 * At boot, this resets the running flag, restarts the monitor and filter services, re-arms the
 * filter alarms, and may restore the screen lock.
 */
public class BootCompletedReceiver extends BroadcastReceiver 
{	
	private TimeUtil timeUtil = new TimeUtil();
	private DefaultPrefs statusStore = new DefaultPrefs();
	String screenMonitorClassName = "com.tencent.eyem.service.ScreenMonitorService";
    long startElapsedTime = timeUtil.getElapsedMillis();
	AntiRadiationManager deviceController = null;
@Override

	public void onReceive(Context context, Intent intent) 
	{

		Log.i("BroadcastReceiver","开机中...........................");
		
		// With isRunning false, the next shutdown record measures its duration from the service
		// start instead of from an earlier action.
		statusStore.putBoolean(context,"isRunning",false);
		
		statusStore.putBoolean(context,"reborn",true);
		Intent monitorIntent= new Intent(context,ScreenMonitorService.class);
		context.startService(monitorIntent);
		
		Intent filterIntent = new Intent(context,AntiRadiationService.class);
		context.startService(filterIntent);
		
		Log.v("Avery","LocationStatus:" + isLocationGot());
		if(isLocationGot())
		{
			EyePlanApplication
	        .getContext()
    	    .startService(
        		new Intent(EyePlanApplication.getContext(),
                LocationService.class));
		}
		

		
		PreferenceHelper help = new PreferenceHelper();
		
		// Marker value; the delayed task overwrites it, which shows whether the lock restart ran.
		help.putString(context, "EyePlanPassword", "TestReceiver", "1111111", 0);
		
		String isShutDownSpotted = help.getString(context, "EyePlanPassword", "ShutdownSpotted");
		String isScreenLockActive = help.getString(context, "EyePlanPassword", "ScreenLockActive");
		Log.v("EYEPlan","Boot:isShutDownSpotted:" + isShutDownSpotted);
		Log.v("EYEPlan","isScreenLockActiveBefore:" + isScreenLockActive);
		// The lock is restored only if the last shutdown happened while the screen lock was
		// active. After 15000 ms the flag is reset, so later boots do not relock unless a new
		// shutdown sets it again.
		if((isShutDownSpotted != null && isScreenLockActive != null) && isShutDownSpotted.equals("true") && isScreenLockActive.equals("true"))
		{
			// 15秒后再起锁屏, 不占住主线程
			new Handler().postDelayed(new Runnable() {
				public void run() {
					help.putString(context, "EyePlanPassword", "TestReceiver", "222222", 0);
					LockState.classLocked = false;
					LockServiceControl.startLockService();
					help.putString(context, "EyePlanPassword", "ShutdownSpotted", "false", 0);
				}
			}, 15000);
		}
		
		deviceController = AntiRadiationManager.getInstance(context);
	    deviceController.setServiceClass(AntiRadiationService.class);
	    deviceController.setServiceName("com.tencent.eyem.service.AntiRadiationService");
	    deviceController.registerAlarms();
	    
	    if(deviceController.isEnabled()) 
	    {
		    deviceController.saveRadiationOff();
	    }
	}

/**
 * True for any stored value other than "false"; a missing value counts as false. As a side effect,
 * the raw value is stored in LockState.locationSwitch.
 */
public static boolean isLocationGot()
{
	PreferenceHelper prefs = new PreferenceHelper();
	LockState.locationSwitch = prefs.getString(EyePlanApplication.getContext(),"EyePlanLocation","IsLocationGot");
	if(LockState.locationSwitch != null && !LockState.locationSwitch
			.equals("false"))
		return true;
	else
	    return false;
}

}
