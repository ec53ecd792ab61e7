/*
 * Wraps the auth screen's disableHomeKey call in a Runnable, so the call can be posted and run
 * later.
 */
package com.tencent.eyem.activity;

class PasswordAuthHomeKeyRunnable implements Runnable {
	final PasswordAuthNew passwordAuth;
	PasswordAuthHomeKeyRunnable(PasswordAuthNew passwordAuth) {
		this.passwordAuth = passwordAuth;
	}
	
	@Override
	public void run() {
		passwordAuth.disableHomeKey();
	}
}
