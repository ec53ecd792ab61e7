/*
 * Click handler that closes the HealthMaxTHistoryReportActivity it was given by calling its finish
 * method.
 */
package com.tencent.eyem.activity;

import android.view.View;

class HealthMaxTHistoryCloseListener implements View.OnClickListener {
    final HealthMaxTHistoryReportActivity activity;

    HealthMaxTHistoryCloseListener(HealthMaxTHistoryReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
          this.activity.finish();
    }
}
