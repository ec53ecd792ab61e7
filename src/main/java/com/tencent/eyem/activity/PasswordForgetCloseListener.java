/*
 * Click listener that finishes the PasswordForget activity, closing it without checking any
 * answer.
 */
package com.tencent.eyem.activity;

import android.view.View;

class PasswordForgetCloseListener implements View.OnClickListener {
	final PasswordForget passwordForget;
	PasswordForgetCloseListener(PasswordForget passwordForget) {
		this.passwordForget = passwordForget;
	}
	
	@Override
	public void onClick(View v) {
		passwordForget.finish();
	}
}
