/*
 * Handles the password change screen's keypad and back arrow. Digits go to appendDigit, the back
 * key trims the last digit of currentInput and the delete key clears it, and each edit updates the
 * star-masked text in hintText through DialPadHelper. Here maskedInput is a field of the activity
 * instance.
 */
package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.R;
import com.tencent.eyem.control.DialAction;
import com.tencent.eyem.control.DialPadHelper;
import com.tencent.eyem.util.StringUtil;

class PasswordModifyKeypadClickListener implements View.OnClickListener {
	final PasswordModifyNew passwordModify;
	PasswordModifyKeypadClickListener(PasswordModifyNew passwordModify) {
		this.passwordModify = passwordModify;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow shares this listener with the keys and closes the screen, discarding any
		// digits typed.
		case R.id.ivBack:
			passwordModify.finish();
			break;
		case R.id.btNum1:
			passwordModify.appendDigit("1");
			break;
		case R.id.btNum2:
			passwordModify.appendDigit("2");
			break;
		case R.id.btNum3:
			passwordModify.appendDigit("3");
			break;
		case R.id.btNum4:
			passwordModify.appendDigit("4");
			break;
		case R.id.btNum5:
			passwordModify.appendDigit("5");
			break;
		case R.id.btNum6:
			passwordModify.appendDigit("6");
			break;
		case R.id.btNum7:
			passwordModify.appendDigit("7");
			break;
		case R.id.btNum8:
			passwordModify.appendDigit("8");
			break;
		case R.id.btNum9:
			passwordModify.appendDigit("9");
			break;
		case R.id.btNumBack:
			// BackNumber shortens the masked text in step with the trimmed currentInput.
			passwordModify.currentInput = StringUtil.trimLastChar(passwordModify.currentInput); // truncate last digit.
			passwordModify.maskedInput = DialPadHelper.updateDialText(DialAction.BackNumber, passwordModify.maskedInput,
					"*", passwordModify.hintText);			
			break;
		case R.id.btNum0:
			passwordModify.appendDigit("0");
			break;
		// Delete empties currentInput and clears the masked text with ClearNumber, so the next
		// digit starts a new entry.
		case R.id.btNumDel:
			passwordModify.currentInput = "";
			passwordModify.maskedInput = DialPadHelper.updateDialText(DialAction.ClearNumber, passwordModify.maskedInput,
	        		"*", passwordModify.hintText);
			break;
		default:
			break;
		}
	}

}
