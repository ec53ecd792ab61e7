/*
 * Drives the app's update check. checkVersion or checkVersionWithHandler sends the current version
 * code, name and channel to a server. The response handlers fill needUpdate, updateDesc and the
 * static downloadUrl, then call saveUpdateState, which persists a flag in a named preferences
 * file. Later, loadUpdateState reads that flag back and restores downloadUrl; showUpdateDialog
 * asks the user, and the accept path starts the download thread.
 */
package com.tencent.eyem.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class UpdateManager {
    /**
     * Static, so every UpdateManager and the download path share one value. It is written by the
     * version-check handlers and by loadUpdateState.
     */
    public static String downloadUrl = null;
    Context context;
    private PreferenceHelper prefs = null;
    
    /**
     * Raw "needUpdate" string from the last successful check, compared case-insensitively with
     * "true".
     */
    String needUpdate = null;
    String updateDesc = null;
    
    public UpdateManager(Context context) {
        this.context = context;
        prefs = new PreferenceHelper();
    }
    
    /**
     * 返回版本名称
     */
    public String getVersionName() {
        String versionName = null;
        PackageManager manager = this.context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } 
        if (info.versionName != null) {
            versionName = info.versionName;
        }
        return versionName;
    }

    /**
     * 返回版本号
     */
    public String getVersionCode() {
        String versionCode = null;
        PackageManager manager = this.context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } 
        versionCode = String.valueOf(info.versionCode);
        if (versionCode != null) {
            return versionCode;
        }
        return null;
    }

    /**
     * 获取渠道名称
     */
    public String getChannel(Context context) {
        String channelName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Same lookup as MetaDataReader, fixed to the "InstallChannel" key; returns an empty
            // string when the key is missing or on any error.
            Object value = applicationInfo.metaData.get("InstallChannel");
            if (value != null) {
                channelName = value.toString();
            }
        } catch (Exception ex) {
        }
        Log.v("Hausen", "channelName:"+channelName);
        return channelName;
    }
    
    
    public void checkVersion(String currentVCode, String currentVersion, String currentChannel, String url)
    {
        RequestParams params = new RequestParams();
        // Null values are left out of the request instead of being sent as empty parameters.
        if(currentVCode != null)
        {
            params.put("Version_Code", currentVCode);
        }
        if(currentVersion != null)
        {
            params.put("Version_Name", currentVersion);
        }
        if(currentChannel != null)
        {
            params.put("Channel", currentChannel);
        }
        
        AsyncHttpClient client = new AsyncHttpClient();
        // GET request; VersionCheckHandler records the result but notifies no caller.
        client.get(url, params, new VersionCheckHandler(this));
    }
    
    public void checkVersionWithHandler(String currentVCode, String currentVersion, String currentChannel, String url, Handler handler)
    {
        RequestParams params = new RequestParams();
        if(currentVCode != null)
        {
            params.put("Version_Code", currentVCode);
        }
        if(currentVersion != null)
        {
            params.put("Version_Name", currentVersion);
        }
        if(currentChannel != null)
        {
            params.put("Channel", currentChannel);
        }
        AsyncHttpClient client = new AsyncHttpClient();
        // Up to 2 retries with a 30 second timeout. VersionCheckMessageHandler reports the POST
        // result to handler as a message code.
        client.setMaxRetriesAndTimeout(2, 30000);
        client.post(url, params, new VersionCheckMessageHandler(this, handler));
    }
    
    
    
    public void saveUpdateState(boolean enabled) {
    
    	// Enabling writes the "OK" flag together with the current downloadUrl and updateDesc, so
    	// those must be set first, as the handlers do. Disabling writes only "NO" and leaves the
    	// last stored link and description in place.
    	if (enabled) {
    		prefs.putString(context, PrefKeys.swUpdateInfoKey, PrefKeys.updateFlagKey, "OK", Context.MODE_PRIVATE);
    		prefs.putString(context, PrefKeys.swUpdateInfoKey, PrefKeys.downlinkKey, downloadUrl, Context.MODE_PRIVATE);
    		prefs.putString(context, PrefKeys.swUpdateInfoKey, PrefKeys.descKey, updateDesc, Context.MODE_PRIVATE);
    	}else {
    		prefs.putString(context, PrefKeys.swUpdateInfoKey, PrefKeys.updateFlagKey, "NO", Context.MODE_PRIVATE);
    	}
    }
    
    public String loadUpdateState() {
    	String ret = null;
    	
    	// The result is "OK", "NO", or null if no state was ever saved. Any non-null flag, "NO"
    	// included, also restores downloadUrl from storage.
    	ret = prefs.getString(context, PrefKeys.swUpdateInfoKey, PrefKeys.updateFlagKey);
    	if (null != ret) {
            UpdateManager.downloadUrl = prefs.getString(context, PrefKeys.swUpdateInfoKey, PrefKeys.downlinkKey);
    	}

    	return ret;
    }
    
    public void showUpdateDialog() {
        DialogHelper helper = new DialogHelper(context, "软件更新", "检测到新版本，立即更新吗", "立即更新", "稍候更新", true);
        // The accept callback clears the flag and starts the download; the cancel callback reports
        // the choice and clears the flag. Both receive this manager as owner.
        helper.showTwoButtonDialog(new UpdateAcceptCallback(this), new UpdateCancelCallback(this));
    }
    
    public void startDownload() {
        UpdateDownloadThread downloadThread = new UpdateDownloadThread(this);
        downloadThread.start();
    }
}
