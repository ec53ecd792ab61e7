/*
 * Turns keypad button clicks into edits of the PIN held by a PasswordAuthNew screen, dispatching
 * on the clicked view's id. Digit keys hand a one-character string to appendDigit. Backspace and
 * clear change enteredPin directly, then rebuild the static masked display string through
 * DialPadHelper.
 */
package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.R;
import com.tencent.eyem.control.DialAction;
import com.tencent.eyem.control.DialPadHelper;
import com.tencent.eyem.util.StringUtil;

class KeypadClickListener implements View.OnClickListener {
    /**
     * The screen whose PIN state this listener reads and writes; one listener can serve all twelve
     * keys because onClick switches on the view id.
     */
    final PasswordAuthNew keypad;
    KeypadClickListener(PasswordAuthNew keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.btNum1_auth:
            keypad.appendDigit("1");
            break;
        case R.id.btNum2_auth:
            keypad.appendDigit("2");
            break;
        case R.id.btNum3_auth:
            keypad.appendDigit("3");
            break;
        case R.id.btNum4_auth:
            keypad.appendDigit("4");
            break;
        case R.id.btNum5_auth:
            keypad.appendDigit("5");
            break;
        case R.id.btNum6_auth:
            keypad.appendDigit("6");
            break;
        case R.id.btNum7_auth:
            keypad.appendDigit("7");
            break;
        case R.id.btNum8_auth:
            keypad.appendDigit("8");
            break;
        case R.id.btNum9_auth:
            keypad.appendDigit("9");
            break;
        case R.id.btNum0_auth:
            keypad.appendDigit("0");
            break;
        case R.id.btNumBackAuth:

            // Backspace trims the plain PIN first, then sends the BackNumber action to
            // DialPadHelper with the current masked text, so both strings are changed in the same
            // click.
            keypad.enteredPin = StringUtil.trimLastChar(keypad.enteredPin);
            // maskedInput is a static field, so this update is shared by every PasswordAuthNew
            // instance rather than belonging to this keypad alone.
            PasswordAuthNew.maskedInput = DialPadHelper.updateDialText(DialAction.BackNumber,
                    PasswordAuthNew.maskedInput, "*", keypad.hintText);
            break;
        case R.id.btNumDel_auth:
            // Clear empties the PIN outright instead of trimming it, then sends ClearNumber so the
            // masked text is reset in step.
            keypad.enteredPin = "";
            PasswordAuthNew.maskedInput = DialPadHelper.updateDialText(DialAction.ClearNumber,
                    PasswordAuthNew.maskedInput, "*", keypad.hintText);
            break;
        }
    }
}
