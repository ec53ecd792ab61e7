package com.tencent.eyem.view;

class PasswordSettingLocationCallback extends PasswordSettingNoopCallback {
	PasswordSettingLocationCallback(PasswordSettingView v) {
		super(v);
	}
}
