package com.tencent.eyem.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.tencent.eyem.EPP.ScreenStat;
import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.f.ScreenStatHandler;
import com.tencent.eyem.f.WupReporter;
import com.tencent.eyem.service.NotifyService;
import com.tencent.eyem.util.AlarmLogger;
import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.HongbaoPrefs;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.StatsReporter;
import com.tencent.eyem.util.TimeUtil;
import com.tencent.eyem.util.UpdateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Handles four alarm actions: the keep-alive check, the daily stats upload, and starting or
 * stopping the screen filter.
 */
public class AlarmReceiver extends BroadcastReceiver {
	private PreferenceHelper prefHelper = new PreferenceHelper();
	private UsageDatabase screenDb = null;
    private TimeUtil timeUtil = new TimeUtil();
    /**
     * This date is taken once, when the object is built. Today's figures and today's report row
     * use it, not the date at the moment of use.
     */
    String todayDate = timeUtil.getCurrentDate();
    /**
     * Today's figures, filled by refreshTodayStats and divided by 1000.
     */
    long maxTaskTime = 0;
    long totalTime = 0;
    int openTimes = 0;
    /**
     * Scratch figures for one stored date. Each loadStatsForDate call overwrites them.
     */
    long otherMaxTaskTime = 0;
    long otherTotalTime = 0;
    int otherOpenTimes = 0;
    
    String action = null;
    AntiRadiationManager deviceController = null;
    
    PreferenceHelper settingsStore = new PreferenceHelper();
    String screenStatKey = "screenStatTrack";
    final String logTag = "AlarmReceiver";
    private String previousValue = "0";
    private int valueDiff = 0;
    private UpdateManager updateChecker = null;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("测试广播器", "接收到alarm");
        deviceController = new AntiRadiationManager(context);
        if(intent != null) 
        {
        	action = intent.getAction();
        	if(action != null)
        	{
        		// This action is matched case-insensitively; the others are matched exactly.
        		if("com.tencent.eyem.SETTING_ALARM".equalsIgnoreCase(action))
        		{
        			// Service state is only logged. NotifyService is started either way, with this
        			// alarm's extras passed on.
        			boolean monitorServiceIsAlive = isServiceRunning(context,"com.tencent.eyem.service.ScreenMonitorService");
                    boolean notifyServiceIsAlive = isServiceRunning(context,"com.tencent.eyem.service.NotifyService");
                    if(monitorServiceIsAlive)
                    {
        				AlarmLogger.log("alarmReceiver says : com.tencent.eyem.service.ScreenMonitorService is alive\n\n");
        				
        	        }
        			else
        			{
        				AlarmLogger.log("alarmReceiver says : com.tencent.eyem.service.ScreenMonitorService has been died\n\n");
        			}
        			
              	    if(notifyServiceIsAlive) 
              	    {
        				AlarmLogger.log("alarmReceiver says : com.tencent.eyem.service.NotifyService is alive\n\n");
        			}
        			else
        			{
        				AlarmLogger.log("alarmReceiver says : com.tencent.eyem.service.NotifyService has been died\n\n");
        			}
                    Intent notifyIntent = new Intent(context, NotifyService.class);
                    notifyIntent.putExtras(intent);
                    context.startService(notifyIntent);
        		}
        		else if("com.tencent.eyem.SETTING_ALARM_SPECIALTIME".equals(action))
        		{
        		    updateChecker = new UpdateManager(context);    
        		    
        		    String colorTestResult = getColorTestResult(context);
        				
        			String leftEyeTestResult = getLeftScore(context);
        						
        			String rightEyeTestResult = getRightScore(context);
        					
        			String childSwitchStatus = getPasswordStatus(context);
        			// Opens screenDb and fills today's figures. It must run before event "7" and
        			// the upload read them. screenDb stays open until the close at the end of this
        			// branch.
        			refreshTodayStats(context); 
        		
        				
        			// A null preference is sent as a single space, so the event always carries its
        			// key.
        			Properties colorTestProperties = new Properties();
        			if(colorTestResult != null)
        			    colorTestProperties.put("ColorTestResult",colorTestResult);
        			else 
        				colorTestProperties.put("ColorTestResult"," ");
        			StatsReporter.getInstance().trackEvent(context, "4", colorTestProperties);
					
        			Properties eyeTestProperties = new Properties();
        			// Both eye scores are sent only as a pair. If either is missing, both are sent
        			// as blanks.
        			if(leftEyeTestResult != null && rightEyeTestResult != null)
        			{
        			    eyeTestProperties.put("LeftEyeTestResult",leftEyeTestResult);
        			    eyeTestProperties.put("RightEyeTestResult",rightEyeTestResult);
        			}
        			else
        			{
        				eyeTestProperties.put("LeftEyeTestResult"," ");
        		        eyeTestProperties.put("RightEyeTestResult"," ");
        			}
        			StatsReporter.getInstance().trackEvent(context, "5", eyeTestProperties);
					
        		    Properties childSwitchProperties = new Properties();
        		    if(childSwitchStatus != null) 
        		    	childSwitchProperties.put("ChildSwitchStatus",childSwitchStatus);
        		    else 
        		    	childSwitchProperties.put("ChildSwitchStatus"," ");
        			    
        			StatsReporter.getInstance().trackEvent(context, "6", childSwitchProperties);
        			    	
        			Properties screenTimeProperties = new Properties();
        			
        			screenTimeProperties.put("maxTaskTime", maxTaskTime + "");
        			screenTimeProperties.put("totalTime", totalTime + "");
        			StatsReporter.getInstance().trackEvent(context, "7", screenTimeProperties);

        						
        		    Properties filterProperties = new Properties();
        		    // Replaces the instance made at the top of onReceive with the shared one.
        		    deviceController = AntiRadiationManager.getInstance(context);
        			
        			String colorTypeTemp = deviceController.loadColorPreset();
        			String antiRateTemp = deviceController.loadAntiRate();        		       
        		    // The filter event is skipped when no colour preset is saved. A null rate is
        		    // concatenated, so it is sent as the text "null".
        		    if(colorTypeTemp != null)
        			{
        			    filterProperties.put("colorTypeTemp","" + colorTypeTemp);
        			    filterProperties.put("antiRateTemp","" + antiRateTemp);
        			    StatsReporter.getInstance().trackEvent(context, "60", filterProperties);
        			}		
        			
        			
        			String version = updateChecker.getVersionCode();
        			String displayVersion =updateChecker.getVersionName();
        			String platform = updateChecker.getChannel(context);	
        			String checkUrl = "https://update.example/service/updatecheck.jsp";
        			updateChecker.checkVersion(version, displayVersion, platform, checkUrl);	
        			
        			String wxNickname = settingsStore.getString(context, PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey);
        			
        			// Hongbao data is reported only once a nickname is stored. The count sent is
        			// the growth since the last report: a baseline of 12 and a current value of 15
        			// give 3. The current value then becomes the new baseline. Both strings go
        			// through Integer.valueOf, so a non-numeric value throws.
        			if(wxNickname != null) {
	        			String curValue = HongbaoPrefs.getHongbaoRemindTimes(context);
	        			previousValue = HongbaoPrefs.getHongbaoLastNum(context);
	        			valueDiff = Integer.valueOf(curValue) - Integer.valueOf(previousValue);
	        			HongbaoPrefs.setHongbaoLastNum(context, curValue);
	        			WupReporter.reportHBData(context, wxNickname, valueDiff);
        			}
        			
        			ConnectivityManager cm =
        	                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
        		    // With no usable network, today's date is stored under screenStatKey so it is
        		    // sent on a later run.
        		    if (netInfo != null && netInfo.isAvailable()) 
        		    {
        		    	ScreenStatHandler screenStatHandler = new ScreenStatHandler(context.getApplicationContext());
        		    
        		    
        				ArrayList<ScreenStat> screenStats = new ArrayList<ScreenStat>();
        				
        				// Dates stored while offline. Each is reloaded from the database and
        				// reported along with today.
        				ArrayList dates = settingsStore.getAllValues(context, screenStatKey);
        				if(!dates.isEmpty())
        				{
        				    for(int i = 0; i < dates.size(); i++) 
        					{   
        						String date = (String) dates.get(i);
        						// This reopens screenDb and overwrites the other* fields, so they
        						// must be copied into a ScreenStat before the next iteration.
        						loadStatsForDate(context,date);
        						ScreenStat screenStat = new ScreenStat();
        						screenStat.setDate(date);
                                screenStat.setMaxtime(otherMaxTaskTime);
                                screenStat.setOpentimes(otherOpenTimes);
                                screenStat.setTotaltime(otherTotalTime);

                                screenStats.add(screenStat);	
        					}
        			
        				}
        			
        				// Today's entry is always appended last, after any stored dates.
        				ScreenStat screenStat = new ScreenStat();
        				screenStat.setDate(todayDate);
        			    screenStat.setMaxtime(maxTaskTime);
        			    screenStat.setOpentimes(openTimes);
        			    screenStat.setTotaltime(totalTime);
        			
        			    screenStats.add(screenStat);	
        			
        			    for(int i = 0; i < screenStats.size(); i++) 
        			    {
        				    Log.i(logTag,(screenStats.get(i)).getDate() + (screenStats.get(i)).getOpentimes() + (screenStats.get(i)).getMaxtime() + (screenStats.get(i)).getTotaltime());
        			    }
        			
        			    WupReporter.reportScreenState(context, screenStats, screenStatHandler);

        			    // 清空缓存
        			    screenStats.clear();
        		    } else {
        		    	// 无网络时记下今天的日期，待下次上报
        		    	String date = timeUtil.getCurrentDate();
            			settingsStore.putString(context, screenStatKey, date, date, 0);
        		    }
        		    // Closes the handle opened by refreshTodayStats or by the last
        		    // loadStatsForDate call.
        		    screenDb.close();
        		}
        		else if(PrefKeys.alarmStartAntiRateKey.equals(action))
        		{
        			// The filter starts only when auto mode is "ON", the service flag is set, and
        			// the filter is not already enabled.
        			String antiRateOn = deviceController.loadAutoAntiRate();
        			if(antiRateOn != null && antiRateOn.equals("ON") && PrefKeys.isAntiRadiationServiceRunning)
        			{
        			    if(deviceController.isEnabled())
        			    {
        				    ;
        			    }
        			    else
        			    {
        				    String colorType = deviceController.loadColorPreset();
        				    String antiRate = deviceController.loadAntiRate();
        		    
        		            // 恢复保存的颜色与强度，没有时用默认值
        		            if(deviceController.loadColorPreset() != null)
        		            {
        			           deviceController.saveColorPreset(colorType);
                               deviceController.setColorType(colorType);
        		            }
        		            else 
        		            {
        		            	deviceController.saveColorPreset("萌蓝");
        				        deviceController.setColorType("萌蓝");
        		            }
        		   
        		            // A saved rate of "0" is treated like no rate and replaced with the
        		            // default.
        		            if(deviceController.loadAntiRate() != null && !"0".equals(deviceController.loadAntiRate()))
        		            {
        			           deviceController.saveAntiRate(antiRate);
        			           deviceController.setAntiRate(antiRate);
        		            }
        		            else
        		            {
        		        	    deviceController.saveAntiRate(PrefKeys.defaultRateText);
        		            	deviceController.setAntiRate(PrefKeys.defaultRateText);
        		            }
        		            
        		            // Start, persist the on-state, then mark as running. The stop branch
        		            // undoes these three steps in the same order.
        		            deviceController.startAntiRate();
        		            deviceController.saveRadiationOn();
        		            
        		            deviceController.setRunning(true);
        			    }
        		
        			}
        		}
        		else if(PrefKeys.alarmStopAntiRateKey.equals(action))
        		{
        	            // Stops only when the filter is both enabled and marked running, so a
        	            // repeated stop alarm does nothing.
        	            if(PrefKeys.isAntiRadiationServiceRunning && deviceController.isEnabled() && deviceController.isRunning())
        	            {
        	        	    deviceController.stopRadiation();
        	        	    deviceController.saveRadiationOff();
        	        	    deviceController.setRunning(false);
        	            }
        		}
        	}
        }
    }
    
    /**
     * Scans every running service and compares full class names. An empty list counts as not
     * running.
     */
    public boolean isServiceRunning(Context context,String serviceName) 
    {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if(!(serviceList.size() > 0)) 
        {
            return false;
        }
        for(int i = 0; i < serviceList.size(); i++) 
        {
            if(serviceList.get(i).service.getClassName().equals(serviceName) == true) 
            {
                return true;
            }
        }
        return false;
    }
   
    public String getColorTestResult(Context context)
    {
    	return prefHelper.getString(context,"ColorDifiencyResult","CDResultKey");
    }
    
    public String getLeftScore(Context context)
    {
    	return prefHelper.getString(context,"eyetest","leftScore");
    }
    
    public String getRightScore(Context context)
    {
    	return prefHelper.getString(context,"eyetest","rightScore");
    }
    
    public String getPasswordStatus(Context context)
    {
    	return prefHelper.getString(context, "EyePlanPassword", "PasswordStatus");
    }

    public void refreshTodayStats(Context context) 
    {   
	    if(screenDb != null) 
	    {
		    screenDb.close();
	    }
	    // Any earlier handle is closed first, so repeated calls keep only one connection open.
	    screenDb = new UsageDatabase(context, "ScreenMonitor.db", null, 1);
	
	    // Stored durations are divided by 1000 with truncation: 90500 becomes 90.
	    maxTaskTime = screenDb.queryMaxDuringTimeByDate(todayDate);
	    maxTaskTime/=1000;
		
	    totalTime = screenDb.queryTotalScreenTime(todayDate);
	    totalTime/=1000;
	
	    openTimes = screenDb.queryScreenOpenTimes(todayDate);
    }
 
    /**
     * Same queries as refreshTodayStats, but for the given date, and the results go into the
     * other* fields.
     */
    public void loadStatsForDate(Context context,String date) 
    {
   
	    if(screenDb != null) 
	    {
		    screenDb.close();
	    }
	    screenDb = new UsageDatabase(context, "ScreenMonitor.db", null, 1);
		
	    otherMaxTaskTime = screenDb.queryMaxDuringTimeByDate(date);
	    otherMaxTaskTime/=1000;
	
	    otherTotalTime = screenDb.queryTotalScreenTime(date);
	    otherTotalTime/=1000;
	
	    otherOpenTimes = screenDb.queryScreenOpenTimes(date);
    }
  
}
