/*
 * Reports whether any running service's component class name exactly equals serviceName. It scans
 * at most maxServices entries returned by ActivityManager.getRunningServices, so the name must be
 * the full class name. No match, or an empty list, gives false.
 */
package com.tencent.eyem.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 检测service是否处于运行状态.
 */
public class ServiceChecker {

	public static boolean isServiceRunning(Context context, String serviceName, int maxServices) {
        boolean result = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		
		//获取正在运行的服务  
		List<ActivityManager.RunningServiceInfo> runningServices =am.getRunningServices(maxServices);
		if(runningServices.size() > 0) {
	        for(int i = 0; i < runningServices.size(); i++) {
	            if(runningServices.get(i).service.getClassName().equals(serviceName)) {
	               result = true;
	               break;
	            }
	        }
		}
		return result;
	}
}
