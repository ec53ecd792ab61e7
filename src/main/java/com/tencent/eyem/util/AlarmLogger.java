package com.tencent.eyem.util;

import android.util.Log;

/**
 * 调试日志.
 */
public class AlarmLogger {
    private static final String TAG = "AlarmLogger";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void writeAlarmRecord(String record) {
        log(record);
    }
}
