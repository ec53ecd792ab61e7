/*
 * Retry variant with the same steps: it opens the system accessibility settings, starts FuzhuGuide
 * right after them, and sets needsRefresh on HongbaoInfo.
 */
package com.tencent.eyem.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tencent.eyem.control.ActivityLauncher;

class HongbaoAccessibilitySettingsRetryListener implements View.OnClickListener {
    final HongbaoInfo info;
    HongbaoAccessibilitySettingsRetryListener(HongbaoInfo hongbaoInfo){
        this.info = hongbaoInfo;
    }
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        this.info.context.startActivity(intent);
        ActivityLauncher.startActivityByName(this.info.context, "com.tencent.eyem.activity.FuzhuGuide");
        // needsRefresh is set only after both activities have been started; it stays set for
        // HongbaoInfo to read later.
        info.needsRefresh = true;
    }
}
