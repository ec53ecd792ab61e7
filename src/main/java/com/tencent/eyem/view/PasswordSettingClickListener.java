package com.tencent.eyem.view;

import android.view.View;

// 一键儿童模式：先确认
class PasswordSettingClickListener implements View.OnClickListener {
	final PasswordSettingView settingView;
	PasswordSettingClickListener(PasswordSettingView v) {
		settingView = v;
	}

	@Override
	public void onClick(View v) {
		settingView.showChildModeDialog();
	}
}
