package com.tencent.eyem.view;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.eyem.R;

// shows a key pressed while it is touched
class PasswordKeyboardTouchListener implements View.OnTouchListener {
	final PasswordSettingView settingView;
	PasswordKeyboardTouchListener(PasswordSettingView v) {
		settingView = v;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.btNum0:
			settingView.setKeyImage(settingView.num0Button, event, R.drawable.keyboard_num0_pressed, R.drawable.keyboard_num0_normal);
			break;
		case R.id.btNum1:
			settingView.setKeyImage(settingView.num1Button, event, R.drawable.keyboard_num1_pressed, R.drawable.keyboard_num1_normal);
			break;
		case R.id.btNum2:
			settingView.setKeyImage(settingView.num2Button, event, R.drawable.keyboard_num2_pressed, R.drawable.keyboard_num2_normal);
			break;
		case R.id.btNum3:
			settingView.setKeyImage(settingView.num3Button, event, R.drawable.keyboard_num3_pressed, R.drawable.keyboard_num3_normal);
			break;
		case R.id.btNum4:
			settingView.setKeyImage(settingView.num4Button, event, R.drawable.keyboard_num4_pressed, R.drawable.keyboard_num4_normal);
			break;
		case R.id.btNum5:
			settingView.setKeyImage(settingView.num5Button, event, R.drawable.keyboard_num5_pressed, R.drawable.keyboard_num5_normal);
			break;
		case R.id.btNum6:
			settingView.setKeyImage(settingView.num6Button, event, R.drawable.keyboard_num6_pressed, R.drawable.keyboard_num6_normal);
			break;
		case R.id.btNum7:
			settingView.setKeyImage(settingView.num7Button, event, R.drawable.keyboard_num7_pressed, R.drawable.keyboard_num7_normal);
			break;
		case R.id.btNum8:
			settingView.setKeyImage(settingView.num8Button, event, R.drawable.keyboard_num8_pressed, R.drawable.keyboard_num8_normal);
			break;
		case R.id.btNum9:
			settingView.setKeyImage(settingView.num9Button, event, R.drawable.keyboard_num9_pressed, R.drawable.keyboard_num9_normal);
			break;
		case R.id.btNumBack:
			settingView.setKeyImage(settingView.backButton, event, R.drawable.keyboard_back_pressed, R.drawable.keyboard_back_normal);
			break;
		case R.id.btNumDel:
			settingView.setKeyImage(settingView.deleteButton, event, R.drawable.keyboard_delete_pressed, R.drawable.keyboard_delete_normal);
			break;
		default:
			break;
		}
		return false;
	}
}
