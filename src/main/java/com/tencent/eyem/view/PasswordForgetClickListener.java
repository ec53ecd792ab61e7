package com.tencent.eyem.view;

import android.view.View;

import com.tencent.eyem.control.ActivityLauncher;

// 忘记密码：打开密保问题页
class PasswordForgetClickListener implements View.OnClickListener {
	final PasswordSettingView settingView;
	PasswordForgetClickListener(PasswordSettingView v) {
		settingView = v;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.startActivityByName(settingView.appContext, "com.tencent.eyem.activity.PasswordForget");
	}
}
