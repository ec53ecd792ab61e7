/*
 * Handler on the given Looper. On any message it scrolls the activity's barChartView to the bar
 * for dayOfMonth, if the view exists.
 */
package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HealthTotalTHistoryHandler extends Handler {
    final HealthTotalTHistoryReportActivity activity;

    HealthTotalTHistoryHandler(HealthTotalTHistoryReportActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if ( this.activity.barChartView!= null) {
            // Bars are zero-based, so day 1 maps to bar 0 and day 31 to bar 30.
            this.activity.barChartView.scrollToBar(this.activity.dayOfMonth - 1);

        }
    }
}
