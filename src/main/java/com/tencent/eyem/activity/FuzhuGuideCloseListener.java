package com.tencent.eyem.activity;

import android.view.View;

class FuzhuGuideCloseListener implements View.OnClickListener {
    final FuzhuGuide guide;

    FuzhuGuideCloseListener(FuzhuGuide paramFuzhuGuide) {
        this.guide = paramFuzhuGuide;
    }

    @Override
    public void onClick(View v) {
        this.guide.finish();
    }
}
