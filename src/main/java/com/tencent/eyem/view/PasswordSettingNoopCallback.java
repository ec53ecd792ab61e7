package com.tencent.eyem.view;

import com.tencent.eyem.e.SimpleListener;

// the dialog only closes
class PasswordSettingNoopCallback implements SimpleListener {
	final PasswordSettingView settingView;
	PasswordSettingNoopCallback(PasswordSettingView v) {
		settingView = v;
	}

	@Override
	public void onAccept() {
	}
}
