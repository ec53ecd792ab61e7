// Stand-in for the MTA analytics service (not rebuilt): every call the app makes is logged.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public final class StatService {
    private static final String TAG = "StatService";

    private StatService() {
    }

    public static void startStatService(Context context, String appKey, String version) throws MtaSDkException {
        Log.i(TAG, "start " + appKey + " " + version);
    }

    public static void trackBeginPage(Context context, String page) {
        Log.i(TAG, "begin page " + page);
    }

    public static void trackEndPage(Context context, String page) {
        Log.i(TAG, "end page " + page);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    public static void trackCustomEvent(Context context, String event) {
        Log.i(TAG, "event " + event);
    }

    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
        Log.i(TAG, "event " + event + " " + properties);
    }
}
