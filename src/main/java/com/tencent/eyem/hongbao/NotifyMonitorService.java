/*
 * Accessibility service that receives notification-state events and forwards each one to every
 * registered parser. The static running flag and helper list are shared with the parsers, and
 * startMonitoring registers into the list. If the service connects with an empty list, it starts
 * the lucky-bag helper, which registers a parser. On destruction it clears its flags and, when
 * parsers were registered, shows a toast.
 */
package com.tencent.eyem.hongbao;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.List;

public class NotifyMonitorService extends AccessibilityService {
    public static boolean running = false;
    private boolean started = false;
    /**
     * Static list of parsers that outlives any service instance; duplicates are skipped.
     */
    private static List helpers;

    public static boolean isRunning() {
        return running;
    }

    public static void registerHelper(HongbaoEventParser helper){
        if (helper != null) {
            if (helpers == null) {
                helpers = new ArrayList();
            }
            if (!helpers.contains(helper)) {
                helpers.add(helper);
            }
        }
    }

    @Override
    public void onServiceConnected() {
        // Keeps the same instance from being set up twice.
        if (started)
            return;

        started = true;
        running = true;

        Log.d("HongbaoHelper", "onServiceConnected:");
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        // Events of the same type are delivered at most once per 100 ms.
        info.notificationTimeout = 100;

        this.setServiceInfo(info);

        if (helpers == null || helpers.isEmpty()) {
            LuckyBagHelper.getInstance(this.getApplicationContext()).startListening();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.d("HongbaoHelper", "onStart");
        // Setting started here makes a later onServiceConnected skip its setup and the helper
        // bootstrap.
        started = true;
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        info.notificationTimeout = 100;
        this.setServiceInfo(info);
        running = true;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.d("HongbaoHelper", "onAccessibilityEvent");
        if (event != null && helpers != null) {
            for (int i = 0; i < helpers.size(); i++) {
                HongbaoEventParser helper = (HongbaoEventParser) helpers.get(i);
                // Exceptions are caught per parser, so one failure does not stop the others.
                try {
                    helper.parseEvent(event);
                } catch (Exception e) {
                    Log.e("HongbaoHelper", "helper error: " + Log.getStackTraceString(e));
                }
            }
        }
    }

    @Override
    public void onInterrupt() {
        Log.d("HongbaoHelper", "onInterrupt");
    }

    @Override
    @SuppressLint("ShowToast")
    public void onDestroy() {
        super.onDestroy();
        super.onDestroy();
        Log.d("HongbaoHelper", "onDestroy");
        running = false;
        started = false;

        if (helpers != null) {
            // The toast is posted to the main looper because it must be shown from a looper
            // thread.
            new Handler(Looper.getMainLooper()).post(new RestartToastTask(this));
        }
    }
}
