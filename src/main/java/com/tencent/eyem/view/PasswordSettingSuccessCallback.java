package com.tencent.eyem.view;

import com.tencent.eyem.e.SimpleListener;

// 确认儿童模式：锁屏生效
class PasswordSettingSuccessCallback implements SimpleListener {
	final PasswordSettingView settingView;
	PasswordSettingSuccessCallback(PasswordSettingView v) {
		settingView = v;
	}

	@Override
	public void onAccept() {
		settingView.activateScreenLock();
	}
}
