package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HealthTimesHistoryHandler extends Handler {
    final HealthTimesHistoryReportActivity activity;

    HealthTimesHistoryHandler(HealthTimesHistoryReportActivity paramHealthTimesHistoryReportActivity, Looper paramLooper) {
        super(paramLooper);
        this.activity = paramHealthTimesHistoryReportActivity;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        if ( this.activity.barChart!= null) {
            this.activity.barChart.scrollToBar(this.activity.day - 1);

        }
    }
}
