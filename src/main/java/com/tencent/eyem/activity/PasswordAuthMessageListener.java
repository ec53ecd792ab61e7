package com.tencent.eyem.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.eyem.util.StatsReporter;

class PasswordAuthMessageListener implements View.OnClickListener {
	final PasswordAuthNew passwordAuth;
	PasswordAuthMessageListener(PasswordAuthNew passwordAuth) {
		this.passwordAuth = passwordAuth;
	}

	@Override
	public void onClick(View v) {
		passwordAuth.allowUnlock();
		StatsReporter.getInstance().report(PasswordAuthNew.context, "57");
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
		passwordAuth.startActivity(intent);
	}

}
