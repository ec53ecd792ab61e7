package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HealthTotalTHistoryHandler extends Handler {
    final HealthTotalTHistoryReportActivity activity;

    HealthTotalTHistoryHandler(HealthTotalTHistoryReportActivity paramHealthTotalTHistoryReportActivity, Looper paramLooper) {
        super(paramLooper);
        this.activity = paramHealthTotalTHistoryReportActivity;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        if ( this.activity.barChartView!= null) {
            this.activity.barChartView.scrollToBar(this.activity.dayOfMonth - 1);

        }
    }
}
