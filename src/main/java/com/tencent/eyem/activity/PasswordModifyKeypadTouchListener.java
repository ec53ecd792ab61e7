/*
 * Swaps the password change keypad's key backgrounds between pressed and normal drawables through
 * setKeyBackground, with one case for each of the twelve keys. The ids match those in
 * PasswordModifyKeypadClickListener, so each key's touch and click handling cover the same views.
 */
package com.tencent.eyem.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.eyem.R;

class PasswordModifyKeypadTouchListener implements View.OnTouchListener {
	final PasswordModifyNew passwordModify;
	PasswordModifyKeypadTouchListener(PasswordModifyNew passwordModify) {
		this.passwordModify = passwordModify;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// The back arrow shares the click listener but has no case here, so its look does not
		// change on touch, like any other id that is not listed.
		switch (v.getId()) {
		case R.id.btNum1:
			passwordModify.setKeyBackground(passwordModify.num1Button, e, R.drawable.keyboard_num1_pressed, R.drawable.keyboard_num1_normal);
			break;
		case R.id.btNum2:
			passwordModify.setKeyBackground(passwordModify.num2Button, e, R.drawable.keyboard_num2_pressed, R.drawable.keyboard_num2_normal);
			break;
		case R.id.btNum3:
			passwordModify.setKeyBackground(passwordModify.num3Button, e, R.drawable.keyboard_num3_pressed, R.drawable.keyboard_num3_normal);
			break;
		case R.id.btNum4:
			passwordModify.setKeyBackground(passwordModify.num4Button, e, R.drawable.keyboard_num4_pressed, R.drawable.keyboard_num4_normal);
			break;
		case R.id.btNum5:
			passwordModify.setKeyBackground(passwordModify.num5Button, e, R.drawable.keyboard_num5_pressed, R.drawable.keyboard_num5_normal);
			break;
		case R.id.btNum6:
			passwordModify.setKeyBackground(passwordModify.num6Button, e, R.drawable.keyboard_num6_pressed, R.drawable.keyboard_num6_normal);
			break;
		case R.id.btNum7:
			passwordModify.setKeyBackground(passwordModify.num7Button, e, R.drawable.keyboard_num7_pressed, R.drawable.keyboard_num7_normal);
			break;
		case R.id.btNum8:
			passwordModify.setKeyBackground(passwordModify.num8Button, e, R.drawable.keyboard_num8_pressed, R.drawable.keyboard_num8_normal);
			break;
		case R.id.btNum9:
			passwordModify.setKeyBackground(passwordModify.num9Button, e, R.drawable.keyboard_num9_pressed, R.drawable.keyboard_num9_normal);
			break;
		case R.id.btNumBack:
			passwordModify.setKeyBackground(passwordModify.backspaceButton, e, R.drawable.keyboard_back_pressed, R.drawable.keyboard_back_normal);
			break;
		case R.id.btNum0:
			passwordModify.setKeyBackground(passwordModify.num0Button, e, R.drawable.keyboard_num0_pressed, R.drawable.keyboard_num0_normal);
			break;
		case R.id.btNumDel:
			passwordModify.setKeyBackground(passwordModify.deleteButton, e, R.drawable.keyboard_delete_pressed, R.drawable.keyboard_delete_normal);
			break;
		default:
		}
		// Returning false leaves the touch unconsumed, so the click listener still receives the
		// tap. Consuming it would mean no digit is ever entered.
		return false;
	}

}
