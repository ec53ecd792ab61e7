package com.tencent.eyem.util;

import android.content.Context;

import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * 通过MTA上报统计事件.
 */
public class StatsReporter {
    private static StatsReporter instance = null;

    public static StatsReporter getInstance() {
        if (null == instance) {
            instance = new StatsReporter();
        }
        return instance;
    }

    public static StatsReporter getStatsReporter() {
        return getInstance();
    }

    public void report(Context context, String eventId) {
        StatService.trackCustomEvent(context, eventId);
    }

    public void report(Context context, String eventId, Properties properties) {
        StatService.trackCustomKVEvent(context, eventId, properties);
    }

    public void reportEvent(Context context, String eventId) {
        report(context, eventId);
    }

    public void trackEvent(Context context, String eventId) {
        report(context, eventId);
    }

    public void trackEvent(Context context, String eventId, Properties properties) {
        report(context, eventId, properties);
    }
}
