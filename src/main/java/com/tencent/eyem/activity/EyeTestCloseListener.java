package com.tencent.eyem.activity;

import android.view.View;

class EyeTestCloseListener implements View.OnClickListener {
    final EyeTest  eyeTest;

    EyeTestCloseListener(EyeTest paramEyeTest) {
        this.eyeTest = paramEyeTest;
    }

    public void onClick(View paramView) {
        this.eyeTest.finish();
    }
}
