/*
 * Switches where the retrieval question comes from when the custom-question box is toggled.
 * Checked shows the typed-question input, and unchecked shows the spinner of predefined questions.
 * The submit listener reads mCustomQuestionEnabled to decide which question to store.
 */
package com.tencent.eyem.activity;

import android.view.View;
import android.widget.CompoundButton;

class PasswordRetriveCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PasswordRetrive passwordRetrive;
	PasswordRetriveCheckedListener(PasswordRetrive passwordRetrive) {
		this.passwordRetrive = passwordRetrive;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// INVISIBLE keeps the hidden view's space, so the two views swap places without the layout
		// shifting.
		if( isChecked ) {
			passwordRetrive.mCustomQuestionEnabled = true;
			passwordRetrive.mQuestionSpinner.setVisibility(View.INVISIBLE);
			passwordRetrive.mCustomQuestionInput.setVisibility(View.VISIBLE);
		}
		else {
			// use predefined question
			passwordRetrive.mCustomQuestionEnabled = false;
			passwordRetrive.mQuestionSpinner.setVisibility(View.VISIBLE);
			passwordRetrive.mCustomQuestionInput.setVisibility(View.INVISIBLE);
		}
	}
}
