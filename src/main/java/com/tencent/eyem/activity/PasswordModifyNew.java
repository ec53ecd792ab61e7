/*
 * Two-step PIN entry for setting or changing the parent password: keypad taps reach appendDigit
 * through PasswordModifyKeypadClickListener, each digit is masked, and every fourth digit either
 * records a first PIN or compares a confirmation with it. The step is tracked both in the static
 * pinState and in the "PasswordPhase" preference. On a match, saveNewPassword stores the PIN and
 * status and opens PasswordRetrive. The "PAGE_TITLE" extra picks the prompt and the success
 * message.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.eyem.EyePlanApplication;
import com.tencent.eyem.R;
import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.control.DialAction;
import com.tencent.eyem.control.DialPadHelper;
import com.tencent.eyem.util.PreferenceHelper;

public class PasswordModifyNew extends Activity {

     
	/**
	 * Static and reset to 0 in onCreate, so the first four digits after opening always count as
	 * the first entry, whatever "PasswordPhase" holds from before.
	 */
	private static int pinState = 0;
	/**
	 * 数字0-9按钮
	 * 回退(退格)按钮
	 * 删除按钮
	 */
	Button num0Button;
	Button num1Button;
	Button num2Button;
	Button num3Button;
	Button num4Button;
	Button num5Button;
	Button num6Button;
	Button num7Button;	
	Button num8Button;
	Button num9Button;
	Button backspaceButton;
	Button deleteButton;
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * 头部标题
	 */
	private TextView titleText = null;
	/**
	 * 页面标题
	 */
	private String pageTitle = "";
	/**
	 * 当前获取值
	 */
	String currentInput = "";
	String maskedInput = "";
	TextView hintText;
	
	private static Context context;
	String passwordStatus = "false";
	/**
	 * Static copy of the first entry, held until the confirmation entry is compared with it.
	 */
	private static String firstPin = "";
	View.OnClickListener keyClickListener = new PasswordModifyKeypadClickListener(this);
	
	/**
	 * Key Touch Listener
	 */
	View.OnTouchListener keyTouchListener = new PasswordModifyKeypadTouchListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		pinState = 0;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_setting_new);
		context = this;
		hintText = (TextView)findViewById(R.id.tvPasswordHint);
		titleText = (TextView) findViewById(R.id.tvPageTitle);
		num0Button = (Button) findViewById(R.id.btNum0);
		num1Button = (Button) findViewById(R.id.btNum1);
		num2Button = (Button) findViewById(R.id.btNum2);
		num3Button = (Button) findViewById(R.id.btNum3);
		num4Button = (Button) findViewById(R.id.btNum4);
		num5Button = (Button) findViewById(R.id.btNum5);
		num6Button = (Button) findViewById(R.id.btNum6);
		num7Button = (Button) findViewById(R.id.btNum7);
		num8Button = (Button) findViewById(R.id.btNum8);
		num9Button = (Button) findViewById(R.id.btNum9);
		backspaceButton = (Button) findViewById(R.id.btNumBack);
		deleteButton = (Button) findViewById(R.id.btNumDel);
		backButton = (ImageView)findViewById(R.id.ivBack);
		/**
		 * 获得页面Title
		 */
		pageTitle = getIntent().getExtras().getString("PAGE_TITLE");
		Log.v("Hausen", "PAGE_TITLE:"+pageTitle);
		if("密码设置".equals(pageTitle)){
			hintText.setText("请输入4位家长密码");
		}else{
			hintText.setText("请输入4位家长新密码");
		}
		titleText.setText(pageTitle);
		/**
		 * Add Click Event Listener
		 */
		num0Button.setOnClickListener(keyClickListener);
		num1Button.setOnClickListener(keyClickListener);
		num2Button.setOnClickListener(keyClickListener);
		num3Button.setOnClickListener(keyClickListener);
		num4Button.setOnClickListener(keyClickListener);
		num5Button.setOnClickListener(keyClickListener);
		num6Button.setOnClickListener(keyClickListener);
		num7Button.setOnClickListener(keyClickListener);
		num8Button.setOnClickListener(keyClickListener);
		num9Button.setOnClickListener(keyClickListener);
		backButton.setOnClickListener(keyClickListener);
		backspaceButton.setOnClickListener(keyClickListener);
		deleteButton.setOnClickListener(keyClickListener);
		
		/**
		 * Add Listener for number keys
		 * 
		 */
		num0Button.setOnTouchListener(keyTouchListener);
		num1Button.setOnTouchListener(keyTouchListener);
		num2Button.setOnTouchListener(keyTouchListener);
		num3Button.setOnTouchListener(keyTouchListener);
		num4Button.setOnTouchListener(keyTouchListener);
		num5Button.setOnTouchListener(keyTouchListener);
		num6Button.setOnTouchListener(keyTouchListener);
		num7Button.setOnTouchListener(keyTouchListener);
		num8Button.setOnTouchListener(keyTouchListener);
		num9Button.setOnTouchListener(keyTouchListener);
		backspaceButton.setOnTouchListener(keyTouchListener);
		deleteButton.setOnTouchListener(keyTouchListener);		
	}
	
	/**
	 * Same press feedback as the lock screen keys but on the background: ACTION_DOWN sets the
	 * pressed drawable, ACTION_UP the released one, and other actions leave it.
	 */
	final void setKeyBackground(Button keyButton, MotionEvent event, int pressed, int released) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			keyButton.setBackgroundResource(pressed);
		else if (event.getAction() == MotionEvent.ACTION_UP)
			keyButton.setBackgroundResource(released);
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}	
	
	final void appendDigit(String digit) {
		 currentInput += digit;
		 maskedInput = DialPadHelper.updateDialText(DialAction.AddNumber, maskedInput, "*", hintText);
		 if (currentInput.length() == 4) {
			    maskedInput = "";
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}		
				
				PreferenceHelper preferenceHelper = new PreferenceHelper();
				String pwdPhaseStr = preferenceHelper.getString(context, "EyePlanPassword", "PasswordPhase");

				// A first entry is taken when no phase is stored, after a mismatch ("2"), after a
				// completed setup ("3"), or on the first entry since onCreate; for example 1234
				// sets phase "1", then 1243 fails and sets "2", so the next four digits start over
				// as a new first PIN.
				if (pwdPhaseStr==null 
						|| "2".equals(pwdPhaseStr)
						|| "3".equals(pwdPhaseStr)
						|| pinState == 0) {
					pinState = 1;
					firstPin = currentInput;
					currentInput = "";
					preferenceHelper.putString(EyePlanApplication.getContext(), "EyePlanPassword", "PasswordPhase", "1", MODE_PRIVATE);
					hintText.setText("请再次确认4位密码");
				} else if ("1".equals(pwdPhaseStr)) {
					if (firstPin.equals(currentInput)){
						preferenceHelper.putString(EyePlanApplication.getContext(), "EyePlanPassword", "PasswordPhase", "3", MODE_PRIVATE);
						// saveNewPassword reads currentInput, so it must run before currentInput
						// is cleared on the next line; the phase is set to "3" first so a later
						// entry begins a new setup.
						saveNewPassword();
						currentInput = "";
						preferenceHelper.putString(context, "EyePlanPassword", "IsFirstEnterChildProtection", "true", MODE_PRIVATE);
					} else {
						currentInput = "";
						hintText.setText("两次密码不一样，请重新设置");
						preferenceHelper.putString(EyePlanApplication.getContext(), "EyePlanPassword", "PasswordPhase", "2", MODE_PRIVATE);
					}
				}
		 }	
	}
	
	/**
	 * 设置密码
	 */
	protected void saveNewPassword() {
		// Writes the PIN under "ScreenLockPassword " with the trailing space, the key the lock
		// screen reads. The toast depends on the exact title, so a title other than "密码设置" or
		// "密码修改" shows none, while PasswordRetrive opens in every case.
		passwordStatus = "true";
		/**
		 * 保存密码
		 */
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		preferenceHelper.putString(context, "EyePlanPassword", "ScreenLockPassword ", currentInput, MODE_PRIVATE);
		preferenceHelper.putString(context, "EyePlanPassword", "PasswordStatus", passwordStatus, MODE_PRIVATE);
		if("密码设置".equals(pageTitle)){
			Toast.makeText(this, "密码设置成功！", Toast.LENGTH_LONG).show();
		}
		if("密码修改".equals(pageTitle)){
			Toast.makeText(this, "密码修改成功！", Toast.LENGTH_LONG).show();
		}
		ActivityLauncher.startActivityByName(context, "com.tencent.eyem.activity.PasswordRetrive");
	}
	
	protected void onResume(){
		super.onResume();
	}
	
	
}
