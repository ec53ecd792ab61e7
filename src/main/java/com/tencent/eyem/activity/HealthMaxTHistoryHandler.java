package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HealthMaxTHistoryHandler extends Handler {
    final HealthMaxTHistoryReportActivity activity;

    HealthMaxTHistoryHandler(HealthMaxTHistoryReportActivity paramHealthMaxTHistoryReportActivity, Looper paramLooper) {
        super(paramLooper);
        this.activity = paramHealthMaxTHistoryReportActivity;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        if ( this.activity.chartView!= null) {
            this.activity.chartView.scrollToBar(this.activity.dayOfMonth - 1);

        }
    }
}
