/*
 * Wraps named SharedPreferences files: it stores a string with a given mode, reads a string,
 * clears a file, and lists all stored values. Each call opens the file by name from the Context,
 * so callers share state only through the same file name. Writes and clears use commit() and
 * finish before returning.
 */
package com.tencent.eyem.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public class PreferenceHelper {
	public String TAG = "PreferenceUtil";
	public void putString(Context context, String fileName, String key, String value, int mode) {
		SharedPreferences settings = context.getSharedPreferences(fileName, mode);
		SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
	}

    public String getString(Context context, String fileName, String key) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Returns null when the key is absent; UpdateManager.loadUpdateState relies on this to
        // tell "never saved" apart from a stored flag.
        return prefs.getString(key, null);
    }

    public boolean clearPreferences(Context context, String fileName) {
        boolean result = false;
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            result = editor.clear().commit();
        } else {
            Log.i(TAG, "找不到SP文件：" + fileName);
        }
        return result;
    }

    /** 获取指定SP文件中的所有内容 */
    public ArrayList getAllValues(Context context, String fileName) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        ArrayList arrayList = new ArrayList();
        if (prefs != null) {
            Map<String, ?> eachPref = prefs.getAll();
            for (Map.Entry<String, ?> entry : eachPref.entrySet()) {
                // Keys are dropped, and each value is turned into text by string concatenation, in
                // the map's iteration order.
                arrayList.add(entry.getValue() + "");
            }
        }
        return arrayList;
    }
}
