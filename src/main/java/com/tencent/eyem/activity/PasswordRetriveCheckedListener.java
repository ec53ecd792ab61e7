package com.tencent.eyem.activity;

import android.view.View;
import android.widget.CompoundButton;

class PasswordRetriveCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PasswordRetrive passwordRetrive;
	PasswordRetriveCheckedListener(PasswordRetrive pr) {
		this.passwordRetrive = pr;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if( isChecked ) {
			passwordRetrive.customQuestionEnabled = true;
			passwordRetrive.questionSpinner.setVisibility(View.INVISIBLE);
			passwordRetrive.customQuestionInput.setVisibility(View.VISIBLE);
		}
		else {
			// use predefined question
			passwordRetrive.customQuestionEnabled = false;
			passwordRetrive.questionSpinner.setVisibility(View.VISIBLE);
			passwordRetrive.customQuestionInput.setVisibility(View.INVISIBLE);
		}
	}
}
