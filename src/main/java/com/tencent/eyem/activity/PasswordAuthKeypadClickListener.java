/*
 * Turns keypad taps on the auth screen into PIN edits. Digit keys go through appendDigit, the back
 * key removes the last digit, and the delete key clears all. The plain PIN is kept in enteredPin
 * and the star-masked text in the static maskedInput shown through hintText.
 */
package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.R;
import com.tencent.eyem.control.DialAction;
import com.tencent.eyem.control.DialPadHelper;
import com.tencent.eyem.util.StringUtil;

class PasswordAuthKeypadClickListener implements View.OnClickListener {
	final PasswordAuthNew passwordAuth;
	PasswordAuthKeypadClickListener(PasswordAuthNew passwordAuth) {
		this.passwordAuth = passwordAuth;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btNum0_auth:
			passwordAuth.appendDigit("0");
			break;
		case R.id.btNum1_auth:
			passwordAuth.appendDigit("1");
			break;
		case R.id.btNum2_auth:
			passwordAuth.appendDigit("2");
			break;
		case R.id.btNum3_auth:
			passwordAuth.appendDigit("3");
			break;
		case R.id.btNum4_auth:
			passwordAuth.appendDigit("4");
			break;
		case R.id.btNum5_auth:
			passwordAuth.appendDigit("5");
			break;
		case R.id.btNum6_auth:
			passwordAuth.appendDigit("6");
			break;
		case R.id.btNum7_auth:
			passwordAuth.appendDigit("7");
			break;
		case R.id.btNum8_auth:
			passwordAuth.appendDigit("8");
			break;
		case R.id.btNum9_auth:
			passwordAuth.appendDigit("9");
			break;
		// Back trims the last character from enteredPin, and DialPadHelper applies BackNumber to
		// the masked text, so both shorten together.
		case R.id.btNumBackAuth:
			passwordAuth.enteredPin = StringUtil.trimLastChar(passwordAuth.enteredPin);
			PasswordAuthNew.maskedInput = DialPadHelper.updateDialText(DialAction.BackNumber, PasswordAuthNew.maskedInput,
    				"*", passwordAuth.hintText);
			break;
		// Delete empties enteredPin and clears the masked text with ClearNumber, so the next digit
		// starts a new entry.
		case R.id.btNumDel_auth:
			passwordAuth.enteredPin = "";
			PasswordAuthNew.maskedInput = DialPadHelper.updateDialText(DialAction.ClearNumber, PasswordAuthNew.maskedInput,
    				"*", passwordAuth.hintText);
			break;
		default:
			break;
		}
	}

}
