package com.tencent.eyem.activity;

import android.view.View;

class EyeTestCloseListener2 implements View.OnClickListener {
    final EyeTest activity;

    EyeTestCloseListener2(EyeTest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
