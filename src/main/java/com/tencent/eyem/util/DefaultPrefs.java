/*
 * Reads and writes single boolean and string values in the app's default SharedPreferences. Each
 * call looks up that store from the given Context. All accessors are static, and writes use
 * commit(), so they finish before returning and report success as a boolean.
 */
package com.tencent.eyem.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 使用Android默认SharedPreferences进行xml序列化，无需手动指定APP下的SharedPreferences文件名.
 */
public class DefaultPrefs {

    /**
     * Created lazily by getInstance; the static accessors below do not use it.
     */
    private static DefaultPrefs instance = null;


    public static DefaultPrefs getInstance() {
        if (null == instance) {
            instance = new DefaultPrefs();
        }
        return instance;
    }

    /**
     * 从默认SharedPreferences读取boolean值.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultUse) {
        SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
        return share.getBoolean(key, defaultUse);
    }

    /**
     * 新增String键值对到SharedPreferences，若指定的SharedPreferences文件不存在则自动创建.
     */
    public static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        // commit() returns false when the write to storage failed.
        return editor.commit();
    }

    /**
     * 从默认SharedPreferences读取String值.
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }
    
}
