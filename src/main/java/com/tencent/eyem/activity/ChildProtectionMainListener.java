package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.control.ActivityLauncher;

class ChildProtectionMainListener implements View.OnClickListener {
    final ChildProtection activity;

    ChildProtectionMainListener(ChildProtection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivityByName(ChildProtection.appContext, "com.tencent.eyem.activity.MainActivity");
    }
}
