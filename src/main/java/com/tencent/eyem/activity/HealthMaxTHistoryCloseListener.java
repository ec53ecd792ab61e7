package com.tencent.eyem.activity;

import android.view.View;

class HealthMaxTHistoryCloseListener implements View.OnClickListener {
    final HealthMaxTHistoryReportActivity activity;

    HealthMaxTHistoryCloseListener(HealthMaxTHistoryReportActivity paramHealthMaxTHistoryReportActivity) {
        this.activity = paramHealthMaxTHistoryReportActivity;
    }

    public void onClick(View paramView) {
          this.activity.finish();
    }
}
