/*
 * Click handler that finishes the FuzhuGuide activity passed in, which closes that screen.
 */
package com.tencent.eyem.activity;

import android.view.View;

class FuzhuGuideCloseListener implements View.OnClickListener {
    final FuzhuGuide guide;

    FuzhuGuideCloseListener(FuzhuGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        this.guide.finish();
    }
}
