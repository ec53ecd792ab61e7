package com.tencent.eyem.activity;

import com.tencent.eyem.e.SimpleListener;

class ColorTestExitCallback implements SimpleListener {
    final ColorDeficiencyTest activity;

    ColorTestExitCallback(ColorDeficiencyTest activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        activity.isFinish = true;
        activity.score = 0;
        activity.resultDialog.dismiss();
        activity.finish();
    }
}
