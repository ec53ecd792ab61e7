package com.tencent.eyem.activity;

import android.util.Log;

import com.tencent.eyem.control.LockState;
import com.tencent.eyem.e.SimpleListener;

class ChildProtectionCancelCallback implements SimpleListener {
    final ChildProtection activity;

    ChildProtectionCancelCallback(ChildProtection activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        LockState.locationSwitch = "false";

        Log.v("ChildGuard", "取消按钮已按下");
        activity.listAdapter.notifyDataSetInvalidated();
    }
}
