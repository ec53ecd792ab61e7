package com.tencent.eyem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.eyem.util.PreferenceHelper;

class PasswordRetriveQuestionSelectListener implements AdapterView.OnItemSelectedListener {
	final PasswordRetrive passwordRetrive;
	PasswordRetriveQuestionSelectListener(PasswordRetrive pr) {
		this.passwordRetrive = pr;
	}

	@Override
	public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
		passwordRetrive.mAnswerInput.getText().toString();
        
        passwordRetrive.mPendingText = passwordRetrive.mDefaultQustions[arg2];
        
		PreferenceHelper helper = new PreferenceHelper();		
		helper.putString(PasswordRetrive.mContext, "EyePlanPassword", "Question", passwordRetrive.mDefaultQustions[arg2], 0); 
		
	}

	@Override
	public void onNothingSelected(AdapterView arg0) {
	}

}
