package com.tencent.eyem.activity;

import android.view.View;

class HealthTotalTHistoryCloseListener implements View.OnClickListener {
    final HealthTotalTHistoryReportActivity activity;

    HealthTotalTHistoryCloseListener(HealthTotalTHistoryReportActivity paramHealthTotalTHistoryReportActivity) {
        this.activity = paramHealthTotalTHistoryReportActivity;
    }

    public void onClick(View paramView) {
        this.activity.finish();
    }
}
