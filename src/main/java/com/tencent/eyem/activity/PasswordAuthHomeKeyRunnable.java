package com.tencent.eyem.activity;

class PasswordAuthHomeKeyRunnable implements Runnable {
	final PasswordAuthNew passwordAuth;
	PasswordAuthHomeKeyRunnable(PasswordAuthNew pan) {
		this.passwordAuth = pan;
	}
	
	@Override
	public void run() {
		passwordAuth.disableHomeKey();
	}
}
