package com.tencent.eyem.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.service.ScreenMonitorService;
import com.tencent.eyem.util.DefaultPrefs;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.TimeUtil;

/**
 * On shutdown, records a final screen action and its duration, and flags an active screen lock so
 * the boot receiver can restore it.
 */
public class ShutdownReceiver extends BroadcastReceiver {
	private static TimeUtil timeUtil = new TimeUtil();
	private UsageDatabase screenDb = null;	
	
@Override
	public void onReceive(Context context, Intent intent) {
	    
		Log.i("BroadcastReceiver","关机时存储最后一次亮屏数据.............................");
	    recordShutdown(ScreenMonitorService.serviceStartTime,context);
		
		Log.i("BroadcastReceiver","关机中.............................");
		PreferenceHelper prefs = new PreferenceHelper();
		String isScreenLockActive = prefs.getString(context, "EyePlanPassword", "ScreenLockActive");
		Log.v("EYEPlan","isScreenLockActive:" + isScreenLockActive);
		if(isScreenLockActive != null && isScreenLockActive.equals("true"))
		{
			// BootCompletedReceiver reads this flag, restarts the lock 15 s after boot, and sets
			// the flag back to "false".
			prefs.putString(context, "EyePlanPassword", "ShutdownSpotted", "true", 0);
		}

}
						
	/**
	 * myStartTime is only logged; the duration uses ScreenMonitorService.serviceStartTime
	 * directly.
	 */
	public void recordShutdown(long myStartTime,Context context)
	{
		if(screenDb != null) 
		{
			screenDb.close();
		}
		screenDb = new UsageDatabase(context, "ScreenMonitor.db", null, 1);
		
		String actionDate = timeUtil.getCurrentDate();
		String actionTime = timeUtil.getCurrentTime();
		Long actionElapsedRealTime = timeUtil.getElapsedMillis();
		
		int screenBrightness = getScreenBrightness(context);
		
		// The same taskId links the action row and the transaction row written below.
		int taskId = screenDb.nextTaskId(3);
		
		Long foreElapsedRealTime = screenDb.queryForeActionTime(String.valueOf(taskId));
		
		
		ContentValues values = new ContentValues();
		values.put("taskid",taskId);
		values.put("action","3");
		values.put("lightness",screenBrightness);
		values.put("actiondate",actionDate);
		values.put("actiontime",actionTime);
		values.put("actionelapsedRealtime",actionElapsedRealTime);
		screenDb.insertAction(values);
		
		Long duringtime = null;
		boolean isRunningBefore = DefaultPrefs.getBoolean(context,"isRunning",false);
		Log.i("ScreenMonitorService",isRunningBefore + "-");
		
		// When there is no earlier action (0), or isRunning is false, the duration runs from
		// service start. A start at 5000 and a shutdown at 65000 elapsed give 60000. isRunning is
		// then set, so later records measure from the previous action.
		if(foreElapsedRealTime == 0L || !isRunningBefore) 
		{
			
			duringtime = actionElapsedRealTime - ScreenMonitorService.serviceStartTime;
			DefaultPrefs.putBoolean(context,"isRunning",true);
			Log.i("BroadcastReceiver", "elapsedRealtime " + actionElapsedRealTime);
            Log.i("BroadcastReceiver", "serviceStarTime " + myStartTime);
            Log.i("BroadcastReceiver", "duringtime " + duringtime);
		
		}
		else
		{
			duringtime = actionElapsedRealTime - foreElapsedRealTime;
			Log.i("BroadcastReceiver", "elapsedRealtime " + actionElapsedRealTime);
            Log.i("BroadcastReceiver", "foreActionElapsedRealTime " + foreElapsedRealTime);
            Log.i("BroadcastReceiver", "duringtime " + duringtime);
		}
		
		ContentValues values2 = new ContentValues();
		values2.put("taskid",taskId);
		values2.put("actiondate",actionDate);
		values2.put("duringtime",duringtime);
		screenDb.insertScreenTransaction(values2);
		screenDb.close();
	}

	public int getScreenBrightness(Context context) 
	{
		// Falls back to 0 when the brightness setting is not found.
		int value = 0;
		ContentResolver cr = context.getContentResolver();
		try 
		{
    	    value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
	    } 
		catch (Settings.SettingNotFoundException e) 
		{
		    Log.i("BroadcastReceiver","亮度获取有适配问题");
	    }
	    return value;
	}
}
