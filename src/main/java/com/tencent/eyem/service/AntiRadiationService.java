package com.tencent.eyem.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.PrefKeys;

/**
 * 防蓝光滤镜: 全屏、不接收触摸的着色浮层, 按AntiRadiationManager的广播显示、改色或去掉.
 */
public class AntiRadiationService extends Service {
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private View overlay = null;
    private AntiRadiationManager antiManager;
    private String colorType;
    private int rate;

    private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cmd = intent.getStringExtra("cmd");
            if (PrefKeys.cmdStopServiceKey.equals(cmd)) {
                removeOverlay();
            } else if (PrefKeys.cmdChangeColorAndRateKey.equals(cmd)) {
                colorType = intent.getStringExtra("colorType");
                if (intent.getStringExtra("antiRate") != null)
                    rate = Integer.parseInt(intent.getStringExtra("antiRate"));
                showOverlay();
            } else if (PrefKeys.cmdChangeBgColorKey.equals(cmd)) {
                colorType = intent.getStringExtra("colorType");
                showOverlay();
            } else if (PrefKeys.cmdChangeWmanagerHeightKey.equals(cmd)) {
                // 连状态栏、导航栏一起盖住
                DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(dm);
                resize(dm.heightPixels);
            } else if (PrefKeys.cmdRestoreWmanagerHeightKey.equals(cmd)) {
                resize(WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        antiManager = AntiRadiationManager.getInstance(getApplicationContext());
        colorType = antiManager.loadColorPreset();
        String savedRate = antiManager.loadAntiRate();
        rate = Integer.parseInt(savedRate != null ? savedRate : PrefKeys.defaultRateText);

        IntentFilter filter = new IntentFilter(PrefKeys.serviceControlKey);
        filter.addAction(PrefKeys.cmdChangeBgColorKey);
        registerReceiver(commandReceiver, filter, PrefKeys.antiRadiationPermission, null);
        PrefKeys.isAntiRadiationServiceRunning = true;
        if (antiManager.isEnabled()) {
            showOverlay();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(commandReceiver);
        removeOverlay();
        PrefKeys.isAntiRadiationServiceRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void showOverlay() {
        if (overlay == null) {
            overlay = new View(this);
            windowManager.addView(overlay, params);
        }
        overlay.setBackgroundColor(antiManager.computeColor(rate, colorType));
    }

    void removeOverlay() {
        if (overlay != null) {
            windowManager.removeView(overlay);
            overlay = null;
        }
    }

    void resize(int height) {
        params.height = height;
        if (overlay != null) {
            windowManager.updateViewLayout(overlay, params);
        }
    }
}
