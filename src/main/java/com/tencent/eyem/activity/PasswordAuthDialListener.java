/*
 * Lets the password auth screen open the phone dialer. It first calls allowUnlock, reports stat
 * event 58, and then starts an ACTION_DIAL intent.
 */
package com.tencent.eyem.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.eyem.util.StatsReporter;

class PasswordAuthDialListener implements View.OnClickListener {
	final PasswordAuthNew passwordAuth;
	PasswordAuthDialListener(PasswordAuthNew passwordAuth) {
		this.passwordAuth = passwordAuth;
	}
	
	@Override
	public void onClick(View v) {
		passwordAuth.allowUnlock();
		StatsReporter.getInstance().report(PasswordAuthNew.context, "58");
		Intent intent = new Intent(Intent.ACTION_DIAL);     
		passwordAuth.startActivity(intent);  
	}

}
