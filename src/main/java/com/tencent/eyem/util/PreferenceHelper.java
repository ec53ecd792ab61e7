package com.tencent.eyem.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public class PreferenceHelper {
	public String TAG = "PreferenceUtil";
	public void putString(Context context, String key, String name, String value, int modePrivate) {
		SharedPreferences settings = context.getSharedPreferences(key, modePrivate);
		SharedPreferences.Editor editor = settings.edit();
        editor.putString(name, value);
        editor.commit();
	}

    public String getString2(Context context, String key, String name) {
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return prefs.getString(name, null);
    }

    public boolean clearPreferences(Context context, String key) {
        boolean result = false;
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            result = editor.clear().commit();
        } else {
            Log.i(TAG, "找不到SP文件：" + key);
        }
        return result;
    }

    /** 获取指定SP文件中的所有内容 */
    public ArrayList getAllValues(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        ArrayList arrayList = new ArrayList();
        if (prefs != null) {
            Map<String, ?> eachPref = prefs.getAll();
            for (Map.Entry<String, ?> entry : eachPref.entrySet()) {
                arrayList.add(entry.getValue() + "");
            }
        }
        return arrayList;
    }
}
