/*
 * Click handler that closes the HealthTotalTHistoryReportActivity passed in at construction by
 * calling its finish method.
 */
package com.tencent.eyem.activity;

import android.view.View;

class HealthTotalTHistoryCloseListener implements View.OnClickListener {
    final HealthTotalTHistoryReportActivity activity;

    HealthTotalTHistoryCloseListener(HealthTotalTHistoryReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
