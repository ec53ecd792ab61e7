package com.tencent.eyem.activity;

import android.view.View;

class EyeTestGuideCloseListener implements View.OnClickListener {
    final EyeTest activity;

    EyeTestGuideCloseListener(EyeTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
