/*
 * Checks and saves the retrieval question and answer on submit. The question comes from the custom
 * input when mCustomQuestionEnabled is set, and from the spinner selection otherwise. Each valid
 * part is written to the EyePlanPassword preferences on its own. Only when both are valid does it
 * show success, open ChildProtection and finish.
 */
package com.tencent.eyem.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.util.PreferenceHelper;

class PasswordRetriveSubmitListener implements View.OnClickListener {
	final PasswordRetrive passwordRetrive;
	PasswordRetriveSubmitListener(PasswordRetrive passwordRetrive) {
		this.passwordRetrive = passwordRetrive;
	}

	@Override
	public void onClick(View v) {
		
		
		PreferenceHelper helper = new PreferenceHelper();
		if(passwordRetrive.mCustomQuestionEnabled)
		{
			passwordRetrive.mCustomQuestion = passwordRetrive.mCustomQuestionInput.getText().toString();
			
			// An empty custom question only sets the flag and shows a toast; the answer is still
			// read and may still be saved.
			if ( "".equals(passwordRetrive.mCustomQuestion) )
			{
				passwordRetrive.mQuestionValid = false;
				Toast.makeText(passwordRetrive, "自定义问题不能为空", Toast.LENGTH_LONG).show();
			}
			else
			{
				passwordRetrive.mQuestionValid = true;
				helper.putString(PasswordRetrive.mContext, "EyePlanPassword", "Question", passwordRetrive.mCustomQuestion, Context.MODE_PRIVATE); 
			}
		}
		else
		{
			// The spinner path always marks the question valid and stores mSelectedQuestion
			// without checking it.
			passwordRetrive.mQuestionValid = true;
			helper.putString(PasswordRetrive.mContext, "EyePlanPassword", "Question", passwordRetrive.mSelectedQuestion, Context.MODE_PRIVATE); 			
		}

		
		// read the answer from user input
		passwordRetrive.mAnswerText = passwordRetrive.mAnswerInput.getText().toString();
        // Only an exactly empty answer is rejected. Nothing trims the text, so an answer of spaces
        // counts as filled.
        if ( passwordRetrive.mAnswerText.equals("") )
        {
        	passwordRetrive.mAnswerValid = false;
			Toast.makeText(passwordRetrive, "答案不能为空", Toast.LENGTH_LONG).show();			
        }
        else
        {
	        passwordRetrive.mAnswerValid = true;
	        Log.v("Answer", "SetAnswer");
			helper.putString(PasswordRetrive.mContext, "EyePlanPassword", "Answer", passwordRetrive.mAnswerText, Context.MODE_PRIVATE); 
        }
        
        // Both flags are set earlier in this same call, so a failing part keeps the screen open
        // for another try. For example, a valid question with an empty answer stores the question
        // but stays here.
        if ( passwordRetrive.mQuestionValid && passwordRetrive.mAnswerValid )
        {
        	Toast.makeText(passwordRetrive, "亲子问答设置成功！", Toast.LENGTH_LONG).show();
        	
    		ActivityLauncher.startActivityByName(PasswordRetrive.mContext, "com.tencent.eyem.activity.ChildProtection");
    		passwordRetrive.finish();
        }

	}
	
}
