/*
 * Click handler that closes the Baike activity it was built with by calling its finish method.
 */
package com.tencent.eyem.activity;

import android.view.View;

class BaikeCloseListener implements View.OnClickListener {
    final Baike baike;

    BaikeCloseListener(Baike baike) {
        this.baike = baike;
    }

    @Override
    public void onClick(View v) {
        this.baike.finish();
    }
}
