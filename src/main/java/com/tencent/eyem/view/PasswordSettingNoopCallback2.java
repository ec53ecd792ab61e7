package com.tencent.eyem.view;

class PasswordSettingNoopCallback2 extends PasswordSettingNoopCallback {
	PasswordSettingNoopCallback2(PasswordSettingView v) {
		super(v);
	}
}
