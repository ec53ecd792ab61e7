/*
 * Click listener for the next step on PasswordForget; it only calls checkAnswer, which does the
 * answer check.
 */
package com.tencent.eyem.activity;

import android.view.View;

class PasswordForgetNextListener implements View.OnClickListener {
	final PasswordForget passwordForget;
	PasswordForgetNextListener(PasswordForget passwordForget) {
		this.passwordForget = passwordForget;
	}
	
	@Override
	public void onClick(View v) {
		passwordForget.checkAnswer();
	}
}
