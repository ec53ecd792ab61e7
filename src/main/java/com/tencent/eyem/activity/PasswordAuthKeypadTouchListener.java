/*
 * Gives the auth keypad its pressed look. Each of the twelve keys (ten digits, back and delete)
 * maps to its own button field and to a pressed and a normal drawable, and setKeyImage picks one
 * from the motion event. The view ids match those of PasswordAuthKeypadClickListener.
 */
package com.tencent.eyem.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.eyem.R;

class PasswordAuthKeypadTouchListener implements View.OnTouchListener {
	final PasswordAuthNew passwordAuth;
	PasswordAuthKeypadTouchListener(PasswordAuthNew passwordAuth) {
		this.passwordAuth = passwordAuth;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// The view id decides which button field and drawable pair are used. A key without a case
		// here keeps a fixed image while it is pressed.
		switch (v.getId()) {
		case R.id.btNum0_auth:
			passwordAuth.setKeyImage(passwordAuth.num0Button, e, R.drawable.keyboard_num0_pressed, R.drawable.keyboard_num0_normal);
			break;
		case R.id.btNum1_auth:
			passwordAuth.setKeyImage(passwordAuth.num1Button, e, R.drawable.keyboard_num1_pressed, R.drawable.keyboard_num1_normal);
			break;
		case R.id.btNum2_auth:
			passwordAuth.setKeyImage(passwordAuth.num2Button, e, R.drawable.keyboard_num2_pressed, R.drawable.keyboard_num2_normal);
			break;
		case R.id.btNum3_auth:
			passwordAuth.setKeyImage(passwordAuth.num3Button, e, R.drawable.keyboard_num3_pressed, R.drawable.keyboard_num3_normal);
			break;
		case R.id.btNum4_auth:
			passwordAuth.setKeyImage(passwordAuth.num4Button, e, R.drawable.keyboard_num4_pressed, R.drawable.keyboard_num4_normal);
			break;
		case R.id.btNum5_auth:
			passwordAuth.setKeyImage(passwordAuth.num5Button, e, R.drawable.keyboard_num5_pressed, R.drawable.keyboard_num5_normal);
			break;
		case R.id.btNum6_auth:
			passwordAuth.setKeyImage(passwordAuth.num6Button, e, R.drawable.keyboard_num6_pressed, R.drawable.keyboard_num6_normal);
			break;
		case R.id.btNum7_auth:
			passwordAuth.setKeyImage(passwordAuth.num7Button, e, R.drawable.keyboard_num7_pressed, R.drawable.keyboard_num7_normal);
			break;
		case R.id.btNum8_auth:
			passwordAuth.setKeyImage(passwordAuth.num8Button, e, R.drawable.keyboard_num8_pressed, R.drawable.keyboard_num8_normal);
			break;
		case R.id.btNum9_auth:
			passwordAuth.setKeyImage(passwordAuth.num9Button, e, R.drawable.keyboard_num9_pressed, R.drawable.keyboard_num9_normal);
			break;
		case R.id.btNumBackAuth:
			passwordAuth.setKeyImage(passwordAuth.backspaceButton, e, R.drawable.keyboard_back_pressed, R.drawable.keyboard_back_normal);
			break;
		case R.id.btNumDel_auth:
			passwordAuth.setKeyImage(passwordAuth.deleteButton, e, R.drawable.keyboard_delete_pressed, R.drawable.keyboard_delete_normal);
			break;
		default:
		}
		// Returning false leaves the touch unconsumed, so the same key's click still reaches
		// PasswordAuthKeypadClickListener. Returning true would stop the click and no digit would
		// be entered.
		return false;
	}

}
