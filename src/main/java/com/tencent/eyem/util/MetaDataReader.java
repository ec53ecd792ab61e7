/*
 * Looks up one manifest meta-data value by name for the calling package and returns it as a
 * string. It returns an empty string when the value is absent or when any lookup step throws, for
 * example when the application has no meta-data bundle.
 */
package com.tencent.eyem.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class MetaDataReader {
	public String readMetaData(Context context, String metaName) {
		String metaValue = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = applicationInfo.metaData.get(metaName);
            if (value != null) {
            	metaValue = value.toString();
            }
        } catch (Exception ex) {
        }
        Log.v("Hausen", "channelName:"+metaValue);

        return metaValue;
	}
}
