/*
 * Click handler for the PasswordSetting keypad: digit keys forward their digit to
 * owner.appendDigit, the back key removes one character, the delete key clears the entry, and
 * ivBack closes the screen. Two strings live on the owner, passwordInput with the real digits and
 * maskedInput with the asterisk text handled by DialPadHelper, and both are changed in the same
 * step.
 */
package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.R;
import com.tencent.eyem.control.DialAction;
import com.tencent.eyem.control.DialPadHelper;
import com.tencent.eyem.util.StringUtil;

class PasswordKeyListener implements View.OnClickListener {
  final PasswordSetting owner;

  PasswordKeyListener(final PasswordSetting setting) {
    super();
    owner = setting;
  }

  public void onClick(final View v) {
    // Ids not listed below fall through with no effect.
    switch (v.getId()) {
      case R.id.ivBack:
        owner.finish();
        break;
      case R.id.btNum1: {
        owner.appendDigit("1");
        break;
      }

      case R.id.btNum2: {
        owner.appendDigit("2");
        break;
      }

      case R.id.btNum3: {
        owner.appendDigit("3");
        break;
      }

      case R.id.btNum4: {
        owner.appendDigit("4");
        break;
      }

      case R.id.btNum5: {
        owner.appendDigit("5");
        break;
      }

      case R.id.btNum6: {
        owner.appendDigit("6");
        break;
      }

      case R.id.btNum7: {
        owner.appendDigit("7");
        break;
      }

      case R.id.btNum8: {
        owner.appendDigit("8");
        break;
      }

      case R.id.btNum9: {
        owner.appendDigit("9");
        break;
      }

      case R.id.btNum0: {
        owner.appendDigit("0");
        break;
      }

      case R.id.btNumBack: {
        // Backspace trims the real input with StringUtil.trimLastChar and has DialPadHelper apply
        // BackNumber to the masked text, passing "*" and the owner's hintView.
        owner.passwordInput =
            StringUtil.trimLastChar(owner.passwordInput);
        owner.maskedInput =
            DialPadHelper.updateDialText(
                DialAction.BackNumber, owner.maskedInput, "*", owner.hintView);
        break;
      }

      case R.id.btNumDel: {
        // Clearing sets the real input to empty and has DialPadHelper apply ClearNumber to the
        // masked text.
        owner.passwordInput = "";
        owner.maskedInput =
            DialPadHelper.updateDialText(
                DialAction.ClearNumber, owner.maskedInput, "*", owner.hintView);
        break;
      }
    }
  }
}
