/*
 * Touch handler for the PasswordSetting keypad that swaps each key's background between its
 * pressed and normal drawable through owner.setButtonBackground, passing the event so the owner
 * can choose which image applies. It always returns false, so the touch is not consumed and the
 * same button still gets its click, which PasswordKeyListener handles.
 */
package com.tencent.eyem.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.eyem.R;

class PasswordKeyTouchListener implements View.OnTouchListener {
  final PasswordSetting owner;
  
  PasswordKeyTouchListener(final PasswordSetting setting) {
    super();
    owner = setting;
  }
  
  @Override
  public boolean onTouch(final View view, final MotionEvent event) {
    // Each case pairs a view id with the owner's button field and its two drawables; a new key
    // needs a case here as well as in PasswordKeyListener, and ids without a case, such as ivBack,
    // are left untouched.
    switch (view.getId()) {
      case R.id.btNum1:
        owner.setButtonBackground(owner.num1Button, event, R.drawable.keyboard_num1_pressed, R.drawable.keyboard_num1_normal);
        break;
      case R.id.btNum2:
        owner.setButtonBackground(owner.num2Button, event, R.drawable.keyboard_num2_pressed, R.drawable.keyboard_num2_normal);
        break;
      case R.id.btNum3:
        owner.setButtonBackground(owner.num3Button, event, R.drawable.keyboard_num3_pressed, R.drawable.keyboard_num3_normal);
        break;
      case R.id.btNum4:
        owner.setButtonBackground(owner.num4Button, event, R.drawable.keyboard_num4_pressed, R.drawable.keyboard_num4_normal);
        break;
      case R.id.btNum5:
        owner.setButtonBackground(owner.num5Button, event, R.drawable.keyboard_num5_pressed, R.drawable.keyboard_num5_normal);
        break;
      case R.id.btNum6:
        owner.setButtonBackground(owner.num6Button, event, R.drawable.keyboard_num6_pressed, R.drawable.keyboard_num6_normal);
        break;
      case R.id.btNum7:
        owner.setButtonBackground(owner.num7Button, event, R.drawable.keyboard_num7_pressed, R.drawable.keyboard_num7_normal);
        break;
      case R.id.btNum8:
        owner.setButtonBackground(owner.num8Button, event, R.drawable.keyboard_num8_pressed, R.drawable.keyboard_num8_normal);
        break;
      case R.id.btNum9:
        owner.setButtonBackground(owner.num9Button, event, R.drawable.keyboard_num9_pressed, R.drawable.keyboard_num9_normal);
        break;
      case R.id.btNum0:
        owner.setButtonBackground(owner.num0Button, event, R.drawable.keyboard_num0_pressed, R.drawable.keyboard_num0_normal);
        break;
      case R.id.btNumDel:
        owner.setButtonBackground(owner.deleteButton, event, R.drawable.keyboard_delete_pressed, R.drawable.keyboard_delete_normal);
        break;
      case R.id.btNumBack:
        owner.setButtonBackground(owner.backspaceButton, event, R.drawable.keyboard_back_pressed, R.drawable.keyboard_back_normal);
        break;
    }
    // Returning true would consume the touch and keep the click from reaching the onClick
    // listener.
    return false;
  }
}
