package com.tencent.eyem.view;

import android.os.Handler;
import android.os.Message;

// redraws the chart for the next animation frame
class BarChartInvalidateHandler extends Handler {
    final QBarChartView chartView;
    BarChartInvalidateHandler(QBarChartView v) {
        chartView = v;
    }

    @Override
    public void handleMessage(Message msg) {
        chartView.invalidate();
    }
}
