/*
 * Click handler that closes the HealthTimesHistoryReportActivity it was given by calling its
 * finish method.
 */
package com.tencent.eyem.activity;

import android.view.View;

class HealthTimesHistoryCloseListener implements View.OnClickListener {
    final HealthTimesHistoryReportActivity activity;

    HealthTimesHistoryCloseListener(HealthTimesHistoryReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
          this.activity.finish();
    }
}
