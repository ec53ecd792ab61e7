/*
 * Click handler that finishes the HongbaoInfo activity it was built with; it holds no other state.
 */
package com.tencent.eyem.activity;

import android.view.View;

class HongbaoDismissListener implements View.OnClickListener {
    final HongbaoInfo info;
    HongbaoDismissListener(HongbaoInfo hongbaoInfo){
        this.info = hongbaoInfo;
    }
    @Override
    public void onClick(View v) {
        info.finish();
    }
}
