package com.tencent.eyem.view;

import android.view.View;

import com.tencent.eyem.control.ActivityLauncher;

// 每日用眼总时长：打开本月用眼总时长图表
class ScreenMonitorTotalReportClickListener implements View.OnClickListener {
    final ScreenMonitorView monitorView;
    ScreenMonitorTotalReportClickListener(ScreenMonitorView v) {
        monitorView = v;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startActivityByName(monitorView.context, "com.tencent.eyem.activity.HealthTotalTHistoryReportActivity");
    }
}
