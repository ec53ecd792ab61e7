/*
 * Click handler that ends the EyeTest activity passed in at construction by calling finish on it.
 */
package com.tencent.eyem.activity;

import android.view.View;

class EyeTestCloseListener implements View.OnClickListener {
    final EyeTest  eyeTest;

    EyeTestCloseListener(EyeTest eyeTest) {
        this.eyeTest = eyeTest;
    }

    public void onClick(View v) {
        this.eyeTest.finish();
    }
}
