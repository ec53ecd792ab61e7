package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.util.StatsReporter;

class EyeTestStartListener implements View.OnClickListener {
    final EyeTest activity;

    EyeTestStartListener(EyeTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 统计测视力
        StatsReporter.getInstance().reportEvent(activity.getApplicationContext(), "30");

        activity.gameStart();
    }
}
