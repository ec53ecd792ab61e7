package com.tencent.eyem.activity;

import android.view.View;

class ColorTestCloseListener implements View.OnClickListener {
    final ColorDeficiencyTest activity;

    ColorTestCloseListener(ColorDeficiencyTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
