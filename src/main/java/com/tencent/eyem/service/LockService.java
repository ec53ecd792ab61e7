package com.tencent.eyem.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.control.ProtectedAppList;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.TimeUtil;

import java.util.List;

/**
 * 儿童保护锁: 儿童模式开着或处在开着的保护时段内时, 前台不是白名单里的应用就弹出密码锁屏.
 */
public class LockService extends Service {
    static final String passwordPrefs = "EyePlanPassword";
    private PreferenceHelper prefs = new PreferenceHelper();
    private TimeUtil timeUtil = new TimeUtil();
    private Handler handler = new Handler();

    private Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkLock();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        new ProtectedAppList();
        handler.post(checkTask);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void checkLock() {
        String endTime = null;
        if (isWithinScope("TimeScope1Switch", "ChildProtectStartTime", "ChildProtectEndTime")) {
            endTime = prefs.getString(this, passwordPrefs, "ChildProtectEndTime");
        } else if (isWithinScope("TimeScope2Switch", "ChildProtectStartTime1", "ChildProtectEndTime1")) {
            endTime = prefs.getString(this, passwordPrefs, "ChildProtectEndTime1");
        } else if (!"true".equals(prefs.getString(this, passwordPrefs, "MakeChildMobile"))) {
            return;
        }
        prefs.putString(this, passwordPrefs, "ScreenLockActive", "true", 0);
        if (endTime != null) {
            String now = timeUtil.getCurrentHHmm();
            // 结束的那一分钟内剩0秒, 不按到次日算
            long remainSecs = now.equals(endTime) ? 0 : timeUtil.getDurationSeconds(now, endTime);
            prefs.putString(this, passwordPrefs, "ScreenLockRemainDuration", String.valueOf(remainSecs), 0);
        }
        LockState.lockEnabled = true;

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks.isEmpty()) {
            return;
        }
        ComponentName top = tasks.get(0).topActivity;
        LockState.curAppName = top.getPackageName();
        LockState.curClassName = top.getClassName();
        if (!ProtectedAppList.protectedPackages.contains(LockState.curAppName)
                && !ProtectedAppList.protectedActivities.contains(LockState.curClassName)) {
            ActivityLauncher.startActivityByName(this, "com.tencent.eyem.activity.PasswordAuthNew");
        }
    }

    /** 与PasswordAuthNew相同: 时段开关为ON, 且没设起止时间或当前时间在起止时间之间(含两端, 开始晚于结束时跨过午夜) */
    boolean isWithinScope(String switchKey, String startKey, String endKey) {
        if (!"ON".equals(prefs.getString(this, passwordPrefs, switchKey))) {
            return false;
        }
        String startTime = prefs.getString(this, passwordPrefs, startKey);
        String endTime = prefs.getString(this, passwordPrefs, endKey);
        if (startTime == null || endTime == null) {
            return true;
        }
        String now = timeUtil.getCurrentHHmm();
        if (timeUtil.isTimeBefore(endTime, startTime)) {
            return !timeUtil.isTimeBefore(now, startTime) || !timeUtil.isTimeBefore(endTime, now);
        }
        return !timeUtil.isTimeBefore(now, startTime) && !timeUtil.isTimeBefore(endTime, now);
    }
}
