package com.tencent.eyem.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.tencent.eyem.util.DialogHelper;

/**
 * 显示AlarmReceiver转来的疲劳提醒: 系统级对话框或Toast, 然后停止.
 */
public class NotifyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String notifyType = intent.getStringExtra("notifyType");
            if ("Dialog".equals(notifyType)) {
                new DialogHelper(this, intent.getStringExtra("msgTitle"), intent.getStringExtra("msgContext"),
                        "我知道了", true).showHtmlDialog(null);
            } else if ("toast".equals(notifyType)) {
                Toast.makeText(this, intent.getStringExtra("alarmMsg2"), Toast.LENGTH_LONG).show();
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
