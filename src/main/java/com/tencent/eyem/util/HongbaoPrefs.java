package com.tencent.eyem.util;

import android.content.Context;

/**
 * 红包提醒次数, 以及上次上报时的次数; 未记录时为"0".
 */
public class HongbaoPrefs {
    private static final String lastNumKey = "HongbaoLastNum";

    public static String getHongbaoRemindTimes(Context context) {
        return read(context, PrefKeys.hongbaoRemindTimesKey);
    }

    public static String getHongbaoLastNum(Context context) {
        return read(context, lastNumKey);
    }

    public static void setHongbaoLastNum(Context context, String num) {
        new PreferenceHelper().putString(context, PrefKeys.wxUserInfoPrefName, lastNumKey, num, Context.MODE_PRIVATE);
    }

    private static String read(Context context, String key) {
        String value = new PreferenceHelper().getString(context, PrefKeys.wxUserInfoPrefName, key);
        return value == null ? "0" : value;
    }
}
