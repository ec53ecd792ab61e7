package com.tencent.eyem.activity;

import android.view.View;

class PasswordForgetCloseListener implements View.OnClickListener {
	final PasswordForget passwordForget;
	PasswordForgetCloseListener(PasswordForget pf) {
		this.passwordForget = pf;
	}
	
	@Override
	public void onClick(View v) {
		passwordForget.finish();
	}
}
