package com.tencent.eyem.view;

import android.view.View;

import com.tencent.eyem.control.ActivityLauncher;

// 每日开屏次数：打开本月开屏次数图表
class ScreenMonitorTimesReportClickListener implements View.OnClickListener {
    final ScreenMonitorView monitorView;
    ScreenMonitorTimesReportClickListener(ScreenMonitorView v) {
        monitorView = v;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startActivityByName(monitorView.context, "com.tencent.eyem.activity.HealthTimesHistoryReportActivity");
    }
}
