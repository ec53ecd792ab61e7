/*
 * Tracks the predefined question chosen in the spinner. The position indexes mDefaultQuestions,
 * and that text is kept in mSelectedQuestion and also written at once as Question in the private
 * EyePlanPassword preferences.
 */
package com.tencent.eyem.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.eyem.util.PreferenceHelper;

class PasswordRetriveQuestionSelectListener implements AdapterView.OnItemSelectedListener {
	final PasswordRetrive passwordRetrive;
	PasswordRetriveQuestionSelectListener(PasswordRetrive passwordRetrive) {
		this.passwordRetrive = passwordRetrive;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		passwordRetrive.mAnswerInput.getText().toString();
        
        // position must lie within mDefaultQuestions, so the spinner's items must come from that
        // same array.
        passwordRetrive.mSelectedQuestion = passwordRetrive.mDefaultQuestions[position];
        
		PreferenceHelper helper = new PreferenceHelper();		
		// The question is saved on every selection, before any submit. The submit listener writes
		// Question again from whichever source is active.
		helper.putString(PasswordRetrive.mContext, "EyePlanPassword", "Question", passwordRetrive.mDefaultQuestions[position], Context.MODE_PRIVATE); 
		
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

}
