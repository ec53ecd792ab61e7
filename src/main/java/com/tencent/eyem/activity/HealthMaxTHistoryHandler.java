/*
 * Handler on the given Looper. On any message it scrolls the activity's chartView to the bar for
 * dayOfMonth, if the chart exists.
 */
package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HealthMaxTHistoryHandler extends Handler {
    final HealthMaxTHistoryReportActivity activity;

    HealthMaxTHistoryHandler(HealthMaxTHistoryReportActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if ( this.activity.chartView!= null) {
            // Bars are zero-based, so day 1 maps to bar 0 and day 15 to bar 14.
            this.activity.chartView.scrollToBar(this.activity.dayOfMonth - 1);

        }
    }
}
