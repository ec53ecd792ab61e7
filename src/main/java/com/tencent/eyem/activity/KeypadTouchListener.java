/*
 * Swaps a keypad button's image as it is touched. Each of the twelve key ids, ten digits plus
 * backspace and delete, is paired with its button field on PasswordAuthNew and with a pressed and
 * a normal drawable. Choosing between the two images from the raw MotionEvent is left to
 * setKeyImage. These are the same ids that KeypadClickListener handles. Because onTouch always
 * returns false, the touch is never consumed, so the view's own click handling can still run after
 * the image change.
 */
package com.tencent.eyem.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.eyem.R;

class KeypadTouchListener implements View.OnTouchListener {
    /**
     * The screen that owns the button fields and the setKeyImage method used for every key below.
     */
    final PasswordAuthNew keypad;
    KeypadTouchListener(PasswordAuthNew keypad) {
        this.keypad = keypad;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Each case passes the button field matching the touched id; any unlisted id falls to
        // default and gets no image change.
        switch (v.getId()) {

        case R.id.btNum1_auth:
            keypad.setKeyImage(keypad.num1Button, event, R.drawable.keyboard_num1_pressed,
                    R.drawable.keyboard_num1_normal);
            break;
        case R.id.btNum2_auth:
            keypad.setKeyImage(keypad.num2Button, event, R.drawable.keyboard_num2_pressed,
                    R.drawable.keyboard_num2_normal);
            break;
        case R.id.btNum3_auth:
            keypad.setKeyImage(keypad.num3Button, event, R.drawable.keyboard_num3_pressed,
                    R.drawable.keyboard_num3_normal);
            break;
        case R.id.btNum4_auth:
            keypad.setKeyImage(keypad.num4Button, event, R.drawable.keyboard_num4_pressed,
                    R.drawable.keyboard_num4_normal);
            break;
        case R.id.btNum5_auth:
            keypad.setKeyImage(keypad.num5Button, event, R.drawable.keyboard_num5_pressed,
                    R.drawable.keyboard_num5_normal);
            break;
        case R.id.btNum6_auth:
            keypad.setKeyImage(keypad.num6Button, event, R.drawable.keyboard_num6_pressed,
                    R.drawable.keyboard_num6_normal);
            break;
        case R.id.btNum7_auth:
            keypad.setKeyImage(keypad.num7Button, event, R.drawable.keyboard_num7_pressed,
                    R.drawable.keyboard_num7_normal);
            break;
        case R.id.btNum8_auth:
            keypad.setKeyImage(keypad.num8Button, event, R.drawable.keyboard_num8_pressed,
                    R.drawable.keyboard_num8_normal);
            break;
        case R.id.btNum9_auth:
            keypad.setKeyImage(keypad.num9Button, event, R.drawable.keyboard_num9_pressed,
                    R.drawable.keyboard_num9_normal);
            break;
        case R.id.btNum0_auth:
            keypad.setKeyImage(keypad.num0Button, event, R.drawable.keyboard_num0_pressed,
                    R.drawable.keyboard_num0_normal);
            break;
        // Backspace and delete use their own drawable pairs but go through the same setKeyImage
        // call as the digit keys.
        case R.id.btNumBackAuth:
            keypad.setKeyImage(keypad.backspaceButton, event, R.drawable.keyboard_back_pressed,
                    R.drawable.keyboard_back_normal);
            break;
        case R.id.btNumDel_auth:
            keypad.setKeyImage(keypad.deleteButton, event, R.drawable.keyboard_delete_pressed,
                    R.drawable.keyboard_delete_normal);
            break;
        default:
            break;
        }
        // Returning false tells Android the event was not consumed, so the view's default touch
        // handling continues and its OnClickListener still receives the click; returning true here
        // would stop key presses from reaching KeypadClickListener.
        return false;
    }
}
