/*
 * Handles the forgot-password action. It records PasswordAuth under PasswordModifyReasonKey in the
 * private EyePlanPassword preferences, then opens PasswordForget, which it looks up by class name.
 */
package com.tencent.eyem.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.eyem.EyePlanApplication;
import com.tencent.eyem.util.PreferenceHelper;

class PasswordAuthForgetListener implements View.OnClickListener {
	final PasswordAuthNew passwordAuth;
	PasswordAuthForgetListener(PasswordAuthNew passwordAuth) {
		this.passwordAuth = passwordAuth;
	}
	
	@Override
	public void onClick(View v) {		
		// The reason is written before the activity starts, so it is already stored when
		// PasswordForget opens. If the class lookup fails, only the stack trace is printed and no
		// screen opens.
		new PreferenceHelper().putString(EyePlanApplication.getContext(), "EyePlanPassword", "PasswordModifyReasonKey", "PasswordAuth", Context.MODE_PRIVATE);
		Intent intent;
		try {
			intent = new Intent(passwordAuth, Class.forName("com.tencent.eyem.activity.PasswordForget"));
			passwordAuth.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}	
}
