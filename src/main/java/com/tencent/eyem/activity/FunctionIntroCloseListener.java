/*
 * Click handler that finishes the FunctionIntro activity it holds, which closes the introduction
 * screen.
 */
package com.tencent.eyem.activity;

import android.view.View;

class FunctionIntroCloseListener implements View.OnClickListener {
    final FunctionIntro intro;

    FunctionIntroCloseListener(FunctionIntro functionIntro) {
        this.intro = functionIntro;
    }

    @Override
    public void onClick(View v) {
        this.intro.finish();
    }
}
