package com.tencent.eyem.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.util.PreferenceHelper;

class PasswordRetriveSubmitListener implements View.OnClickListener {
	final PasswordRetrive passwordRetrive;
	PasswordRetriveSubmitListener(PasswordRetrive pr) {
		this.passwordRetrive = pr;
	}

	@Override
	public void onClick(View v) {
		
		
		PreferenceHelper helper = new PreferenceHelper();
		if(passwordRetrive.customQuestionEnabled)
		{
			passwordRetrive.customQuestionText = passwordRetrive.customQuestionInput.getText().toString();
			
			if ( "".equals(passwordRetrive.customQuestionText) )
			{
				passwordRetrive.answerSubmitted = false;
				Toast.makeText(passwordRetrive, "自定义问题不能为空", Toast.LENGTH_LONG).show();
			}
			else
			{
				passwordRetrive.answerSubmitted = true;
				helper.putString(PasswordRetrive.context, "EyePlanPassword", "Question", passwordRetrive.customQuestionText, 0); 
			}
		}
		else
		{
			passwordRetrive.answerSubmitted = true;
			helper.putString(PasswordRetrive.context, "EyePlanPassword", "Question", passwordRetrive.pendingText, 0); 			
		}

		
		// read the answer from user input
		passwordRetrive.answerText = passwordRetrive.answerInput.getText().toString();
        if ( passwordRetrive.answerText.equals("") )
        {
        	passwordRetrive.customQuestionChecked = false;
			Toast.makeText(passwordRetrive, "答案不能为空", Toast.LENGTH_LONG).show();			
        }
        else
        {
	        passwordRetrive.customQuestionChecked = true;
	        Log.v("Answer", "SetAnswer");
			helper.putString(PasswordRetrive.context, "EyePlanPassword", "Answer", passwordRetrive.answerText, 0); 
        }
        
        if ( passwordRetrive.answerSubmitted && passwordRetrive.customQuestionChecked )
        {
        	Toast.makeText(passwordRetrive, "亲子问答设置成功！", Toast.LENGTH_LONG).show();
        	
        	new ActivityLauncher();
    		ActivityLauncher.startActivityByName(PasswordRetrive.context, "com.tencent.eyem.activity.ChildProtection");
    		passwordRetrive.finish();
        }

	}
	
}
