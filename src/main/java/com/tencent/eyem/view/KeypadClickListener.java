package com.tencent.eyem.view;

import android.view.View;

import com.tencent.eyem.R;
import com.tencent.eyem.control.DialAction;
import com.tencent.eyem.control.DialPadHelper;
import com.tencent.eyem.util.StringUtil;

class KeypadClickListener implements View.OnClickListener {
    final PasswordKeypad keypad;
    KeypadClickListener(PasswordKeypad k) {
        this.keypad = k;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.btNum1_auth:
            keypad.inputDigit("1");
            break;
        case R.id.btNum2_auth:
            keypad.inputDigit("2");
            break;
        case R.id.btNum3_auth:
            keypad.inputDigit("3");
            break;
        case R.id.btNum4_auth:
            keypad.inputDigit("4");
            break;
        case R.id.btNum5_auth:
            keypad.inputDigit("5");
            break;
        case R.id.btNum6_auth:
            keypad.inputDigit("6");
            break;
        case R.id.btNum7_auth:
            keypad.inputDigit("7");
            break;
        case R.id.btNum8_auth:
            keypad.inputDigit("8");
            break;
        case R.id.btNum9_auth:
            keypad.inputDigit("9");
            break;
        case R.id.btNum0_auth:
            keypad.inputDigit("0");
            break;
        case R.id.btNumBackAuth:

            keypad.inputBuffer = StringUtil.trimLastChar(keypad.inputBuffer);
            PasswordKeypad.dialText = DialPadHelper.updateDialText(DialAction.BackNumber,
                    PasswordKeypad.dialText, "*", keypad.dialTextView);
            break;
        case R.id.btNumDel_auth:
            keypad.inputBuffer = "";
            PasswordKeypad.dialText = DialPadHelper.updateDialText(DialAction.ClearNumber,
                    PasswordKeypad.dialText, "*", keypad.dialTextView);
            break;
        }
    }
}
