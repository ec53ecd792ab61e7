package com.tencent.eyem.activity;

import android.view.View;

class HealthReportCloseListener implements View.OnClickListener {
    final HealthReportActivity activity;

    HealthReportCloseListener(HealthReportActivity paramHealthReportActivity) {
        this.activity = paramHealthReportActivity;
    }

    public void onClick(View paramView) {
        this.activity.finish();
    }
}
