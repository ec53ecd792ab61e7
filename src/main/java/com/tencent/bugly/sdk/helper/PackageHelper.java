package com.tencent.bugly.sdk.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.tencent.bugly.sdk.utils.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Gathers app data as flat string maps, using index-suffixed keys, for the report properties.
 */
public class PackageHelper {
    private static String TAG = "PackageHelper";

    /**
     * 获取已安装的App集合
     */
    public static Map<String,String> getInstalledPackages(Context context) {
        Map<String,String> info = new HashMap<String,String>();
        PackageManager pm = context.getPackageManager();

        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        int size = packageInfos.size();
        // The count lets readers walk the indexed keys from 0 to count-1. Every index in that
        // range is filled.
        info.put("installed_app_count", String.valueOf(size));
        for (int i = 0; i < size; i ++) {
            PackageInfo packageInfo = packageInfos.get(i);
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Apps flagged FLAG_SYSTEM are reported as "system", and all others as "custom".
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                info.put("installed_app_flag_" + i, "system");
            }else{
                info.put("installed_app_flag_" + i, "custom");
            }
            info.put("installed_app_name_" + i, pm.getApplicationLabel(appInfo).toString());
            info.put("installed_app_package_name_" + i, packageInfo.packageName);
            info.put("installed_app_version_code_" + i, String.valueOf(packageInfo.versionCode));
            // versionName may be null, and HashMap stores the null.
            info.put("installed_app_version_name_" + i, packageInfo.versionName);
        }
        return info;
    }

    public static Map<String,String> getRunningTask(Context context) {
        Map<String,String> info = new HashMap<String,String>();
        
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        
        PackageManager pm = context.getPackageManager();
        // Takes at most 10 recent tasks, with no flags. The key uses the list index, so a task
        // that does not resolve leaves a gap, such as _0 and _2 with no _1.
        List<ActivityManager.RecentTaskInfo> list = am.getRecentTasks(10, 0);
        for(int i = 0; i < list.size(); i ++){
            ActivityManager.RecentTaskInfo ti = list.get(i);
            Intent intent = ti.baseIntent;
            ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
            if (resolveInfo != null){
                String packageName = resolveInfo.activityInfo.packageName; 
                String appName = resolveInfo.loadLabel(pm).toString();
                info.put("running_app_name_" + i, appName);
                info.put("running_app_package_name_" + i, packageName);
            }
        }

        return info;
    }

    /**
     * 获取指定包名的App版本信息
     */
    public static String[] getPackageInfo(Context context, String packageName) {
        // Each field stays "unknown" until it is reached. If a step fails partway, earlier results
        // are kept. For example, a readable version with an unreadable APK leaves the build time
        // and app name as "unknown".
        String versionName = "unknown";
        String versionCode = "unknown";
        String lastBuildTime = "unknown";
        String appName = "unknown";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = pi.versionName;
            versionCode = String.valueOf(pi.versionCode);

            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            ZipFile zf = new ZipFile(ai.sourceDir);
            // Uses the time stored on the classes.dex entry of the APK zip as the build time,
            // formatted in the device's default time zone.
            ZipEntry classesDexEntry = zf.getEntry("classes.dex");
            if (classesDexEntry != null) {
                long time = classesDexEntry.getTime();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                lastBuildTime = formatter.format(new Date(time));
            }
            zf.close();

            appName = ai.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Utils.getInstance().log(TAG, e);
        } catch (IOException e) {
            Utils.getInstance().log(TAG, e);
        }

        // The order is fixed as version name, version code, build time, app name, and callers read
        // by index.
        String[] info = { versionName, versionCode, lastBuildTime, appName };
        return info;
    }
    
}
