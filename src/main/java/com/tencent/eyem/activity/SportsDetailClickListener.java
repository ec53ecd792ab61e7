package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.control.ActivityLauncher;

class SportsDetailClickListener implements View.OnClickListener {
    final WebViewWithShareWx activity;

    SportsDetailClickListener(WebViewWithShareWx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivityByName(activity.context, "com.tencent.eyem.activity.SportsDetail");
    }
}
