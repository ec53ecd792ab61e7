package com.tencent.eyem.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;

import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.control.ExtraData;
import com.tencent.eyem.receiver.AlarmReceiver;
import com.tencent.eyem.receiver.ShutdownReceiver;
import com.tencent.eyem.util.AlarmScheduler;
import com.tencent.eyem.util.DefaultPrefs;
import com.tencent.eyem.util.TimeUtil;

/**
 * 亮屏统计: 亮屏时记一条动作(1)开始任务, 灭屏时像关机那样记灭屏动作(3)和这段亮屏时长.
 */
public class ScreenMonitorService extends Service {
    // 类首次使用时即有值: 界面在onCreate之前就读它
    public static long serviceStartTime = SystemClock.elapsedRealtime();
    private TimeUtil timeUtil = new TimeUtil();
    private ShutdownReceiver sessionRecorder = new ShutdownReceiver();

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                recordScreenOn();
                scheduleFatigueReminder();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                sessionRecorder.recordShutdown(serviceStartTime, ScreenMonitorService.this);
                AlarmScheduler.getInstance().cancelAlarm(ScreenMonitorService.this, "MaxTimeAlarm");
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        serviceStartTime = timeUtil.getElapsedMillis();
        // 本次启动后尚无亮屏动作, 当前这段亮屏从服务启动时算起
        DefaultPrefs.putBoolean(this, "isRunning", false);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void recordScreenOn() {
        UsageDatabase screenDb = new UsageDatabase(this, "ScreenMonitor.db", null, 1);
        ContentValues values = new ContentValues();
        values.put("taskid", screenDb.nextTaskId(1));
        values.put("action", "1");
        values.put("lightness", sessionRecorder.getScreenBrightness(this));
        values.put("actiondate", timeUtil.getCurrentDate());
        values.put("actiontime", timeUtil.getCurrentTime());
        values.put("actionelapsedRealtime", timeUtil.getElapsedMillis());
        screenDb.insertAction(values);
        screenDb.close();
        DefaultPrefs.putBoolean(this, "isRunning", true);
    }

    /** 连续亮屏一小时后弹框提醒一次, 灭屏时取消 */
    void scheduleFatigueReminder() {
        ExtraData data = new ExtraData();
        data.intent = new Intent(this, AlarmReceiver.class);
        data.notifyMode = "notify_Dialog";
        data.repeatMode = "REPEATED_ONCE";
        data.alarmKind = "MaxTimeAlarm";
        data.intervalSeconds = 3600;
        data.msgTitle = "疲劳提醒";
        data.msgContent = "您已连续使用手机1小时，让眼睛休息一下吧";
        AlarmScheduler.getInstance().assignAlarmSlot(this, data.alarmKind);
        AlarmScheduler.getInstance().dispatchAlarm(data, this);
    }
}
