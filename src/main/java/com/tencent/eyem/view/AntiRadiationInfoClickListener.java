package com.tencent.eyem.view;

import android.view.View;

import com.tencent.eyem.control.ActivityLauncher;

// "防护说明"：打开防辐射说明网页
class AntiRadiationInfoClickListener implements View.OnClickListener {
    final AntiRadiationView radiationView;
    AntiRadiationInfoClickListener(AntiRadiationView v) {
        radiationView = v;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startActivityByName(radiationView.context, "com.tencent.eyem.activity.WebViewActivity");
    }
}
