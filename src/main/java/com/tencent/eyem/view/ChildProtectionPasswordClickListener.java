package com.tencent.eyem.view;

import android.view.View;

import com.tencent.eyem.control.ActivityLauncher;

// 开始使用儿童保护：先设置家长密码
class ChildProtectionPasswordClickListener implements View.OnClickListener {
    final ViewChildProtection protectionView;
    ChildProtectionPasswordClickListener(ViewChildProtection v) {
        protectionView = v;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivityWithString(protectionView.context, "com.tencent.eyem.activity.PasswordSetting", "PAGE_TITLE", "密码设置");
    }
}
