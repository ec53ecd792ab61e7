package com.tencent.eyem.view;

class PasswordSettingNoopCallback3 extends PasswordSettingNoopCallback {
	PasswordSettingNoopCallback3(PasswordSettingView v) {
		super(v);
	}
}
