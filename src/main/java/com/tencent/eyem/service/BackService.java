package com.tencent.eyem.service;

import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * 有人在应用外关闭防卸载设备管理器时(AdminReceiver), 立即锁屏.
 */
public class BackService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ((DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE)).lockNow();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
