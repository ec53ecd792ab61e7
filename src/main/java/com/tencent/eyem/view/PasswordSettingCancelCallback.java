package com.tencent.eyem.view;

class PasswordSettingCancelCallback extends PasswordSettingNoopCallback {
	PasswordSettingCancelCallback(PasswordSettingView v) {
		super(v);
	}
}
