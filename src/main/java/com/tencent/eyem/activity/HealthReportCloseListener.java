/*
 * Click handler that closes HealthReportActivity by calling finish on the activity passed in at
 * construction.
 */
package com.tencent.eyem.activity;

import android.view.View;

class HealthReportCloseListener implements View.OnClickListener {
    final HealthReportActivity activity;

    HealthReportCloseListener(HealthReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
