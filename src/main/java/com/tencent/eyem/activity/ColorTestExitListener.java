package com.tencent.eyem.activity;

import android.view.View;

class ColorTestExitListener implements View.OnClickListener {
    final ColorDeficiencyTest activity;

    ColorTestExitListener(ColorDeficiencyTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isFinish = true;
        activity.score = 0;
        activity.resultDialog.dismiss();
        activity.finish();
    }
}
