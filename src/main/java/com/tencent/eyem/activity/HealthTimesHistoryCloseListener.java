package com.tencent.eyem.activity;

import android.view.View;

class HealthTimesHistoryCloseListener implements View.OnClickListener {
    final HealthTimesHistoryReportActivity activity;

    HealthTimesHistoryCloseListener(HealthTimesHistoryReportActivity paramHealthTimesHistoryReportActivity) {
        this.activity = paramHealthTimesHistoryReportActivity;
    }

    public void onClick(View paramView) {
          this.activity.finish();
    }
}
