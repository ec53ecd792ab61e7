package com.tencent.bugly.sdk;

import android.content.Context;

import com.tencent.bugly.sdk.utils.SettingsUtils;

/**
 * Static wrappers over SettingsUtils. Every read and write goes through the given Context.
 */
public class BuglyFeedbackConfig {

    /**
     * Sets whether shotscreen automatically when the feedback dialog show
     * @param context
     * @param isEnable
     */
    public static void setScreenShotEnable(Context context, boolean isEnable) {
        SettingsUtils.getInstance().setScreenShotEnable(context, isEnable);
    }

    /**
     * Gets the shotscreen property
     * @param context
     * @return
     */
    public static boolean getScreenShotEnable(Context context) {
        return SettingsUtils.getInstance().getScreenShotEnable(context);
    }

    /**
     * Sets the tapd id
     * @param context
     * @param tapdId current app's tapd id
     */
    public static void setTapdId(Context context, String tapdId) {
        SettingsUtils.getInstance().setSettingCurrentTapdId(context, tapdId);
    }

    /**
     * Gets the tapd id
     * @param context
     * @return
     */
    public static String getTapdId(Context context) {
        String result = SettingsUtils.getInstance().getSettingCurrentTapdId(context);
        // A missing id is reported as "-1", not null. Callers cannot tell a stored "-1" from an
        // unset one.
        if (result == null) {
            result = "-1";
        }
        return result;
    }

    /**
     * Sets whether the environment is debugging
     * @param context
     * @param isDebug
     */
    public static void setIsDebugEnv(Context context, boolean isDebug) {
        SettingsUtils.getInstance().setIsDebugEnv(context, isDebug);
    }

    /**
     * Gets whether the environment is debugging
     * @param context
     * @return
     */
    public static boolean getIsDebugEnv(Context context) {
        return SettingsUtils.getInstance().getIsDebugEnv(context);
    }

}
