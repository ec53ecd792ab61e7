package com.tencent.eyem.view;

import android.view.View;

import com.tencent.eyem.R;
import com.tencent.eyem.control.DialAction;
import com.tencent.eyem.control.DialPadHelper;
import com.tencent.eyem.util.StringUtil;

class PasswordKeyboardClickListener implements View.OnClickListener {
	final PasswordSettingView settingView;
	PasswordKeyboardClickListener(PasswordSettingView v) {
		settingView = v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btNum0:
			settingView.inputDigit("0");
			break;
		case R.id.btNum1:
			settingView.inputDigit("1");
			break;
		case R.id.btNum2:
			settingView.inputDigit("2");
			break;
		case R.id.btNum3:
			settingView.inputDigit("3");
			break;
		case R.id.btNum4:
			settingView.inputDigit("4");
			break;
		case R.id.btNum5:
			settingView.inputDigit("5");
			break;
		case R.id.btNum6:
			settingView.inputDigit("6");
			break;
		case R.id.btNum7:
			settingView.inputDigit("7");
			break;
		case R.id.btNum8:
			settingView.inputDigit("8");
			break;
		case R.id.btNum9:
			settingView.inputDigit("9");
			break;
		case R.id.btNumBack:
			settingView.mNumInput = StringUtil.trimLastChar(settingView.mNumInput);
			settingView.mNumStars = DialPadHelper.updateDialText(DialAction.BackNumber,
					settingView.mNumStars, "*", settingView.hintText);
			break;
		case R.id.btNumDel:
			settingView.mNumInput = "";
			settingView.mNumStars = DialPadHelper.updateDialText(DialAction.ClearNumber,
					settingView.mNumStars, "*", settingView.hintText);
			break;
		default:
			break;
		}
	}
}
