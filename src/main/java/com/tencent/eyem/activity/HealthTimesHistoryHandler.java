/*
 * Handler on the given Looper. On any message it scrolls the activity's barChart to the bar for
 * day, if the chart exists.
 */
package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HealthTimesHistoryHandler extends Handler {
    final HealthTimesHistoryReportActivity activity;

    HealthTimesHistoryHandler(HealthTimesHistoryReportActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if ( this.activity.barChart!= null) {
            // Bars are zero-based, so day 1 maps to bar 0 and day 20 to bar 19.
            this.activity.barChart.scrollToBar(this.activity.day - 1);

        }
    }
}
