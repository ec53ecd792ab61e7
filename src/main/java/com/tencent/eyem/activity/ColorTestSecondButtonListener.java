package com.tencent.eyem.activity;

import android.view.View;

class ColorTestSecondButtonListener implements View.OnClickListener {
    final ColorDeficiencyTest activity;

    ColorTestSecondButtonListener(ColorDeficiencyTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isFinish) {
            activity.plateCount = 0;
            activity.score = 0;
        }

        if (activity.plateCount < 10) {
            activity.isFinish = false;
            activity.onBtClick(activity.btnAnswer2.getText(), activity.imageIndex);
            activity.goNextTest();
            activity.plateCount++;

        } else {
            activity.onTestFinish(activity);
        }
    }
}
