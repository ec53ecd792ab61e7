package com.tencent.eyem.activity;

import android.util.Log;

import com.tencent.eyem.control.LockState;
import com.tencent.eyem.e.SimpleListener;
import com.tencent.eyem.util.StatsReporter;
import com.tencent.eyem.util.WeChatShareHelper;

class ChildProtectionConfirmCallback implements SimpleListener {
    final ChildProtection activity;

    ChildProtectionConfirmCallback(ChildProtection activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        Log.v("ChildGuard", "确定按钮已按下");

        StatsReporter.getInstance().reportEvent(activity.getApplicationContext(), "600001");

        LockState.locationSwitch = "true";

        // 微信登录
        WeChatShareHelper.getInstance(activity);
        WeChatShareHelper.loginWeChat(activity);
    }

}
