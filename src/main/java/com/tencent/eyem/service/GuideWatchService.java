package com.tencent.eyem.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;

/**
 * 打开系统设置页后, 在其上提示开启悬浮窗的步骤, 记下已提示过, 然后停止.
 */
public class GuideWatchService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Toast.makeText(this, "请开启悬浮窗：设置->应用管理->眼萌->自定义通知", Toast.LENGTH_LONG).show();
        new PreferenceHelper().putString(this, PrefKeys.antiRateToastShowItemKey, PrefKeys.antiRateToastSwitchKey,
                "ON", 0);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
