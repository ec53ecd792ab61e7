package com.tencent.eyem.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class HongbaoAccessibilitySettingsRetryListener implements View.OnClickListener {
    final HongbaoInfo info;
    HongbaoAccessibilitySettingsRetryListener(HongbaoInfo hongbaoInfo){
        this.info = hongbaoInfo;
    }
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        this.info.context.startActivity(intent);
        info.needsRefresh = true;
    }
}
