package com.tencent.eyem.view;

import android.view.View;

import com.tencent.eyem.control.ActivityLauncher;

// 每日用眼最大时长：打开本月最长用眼时间图表
class ScreenMonitorMaxReportClickListener implements View.OnClickListener {
    final ScreenMonitorView monitorView;
    ScreenMonitorMaxReportClickListener(ScreenMonitorView v) {
        monitorView = v;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startActivityByName(monitorView.context, "com.tencent.eyem.activity.HealthMaxTHistoryReportActivity");
    }
}
