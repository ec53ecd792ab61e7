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

/**
 * 设置锁屏密码
 */
public class PasswordSetting extends Activity {
	TextView hintView; //提示信息
	private TextView titleView; //页面title
	
	Button num1Button;
	Button num2Button;
	Button num3Button;
	Button num4Button;
	Button num5Button;
	Button num6Button;
	Button num7Button;
	Button num8Button;
	Button num9Button;
	Button num0Button;
	Button deleteButton;
	Button backspaceButton;
	private ImageView backButton;

	private String pageTitle = ""; //值为"密码设置"或"密码修改"
	String passwordInput = ""; //保存输入的密码
	String maskedInput = ""; //保存遮掩后的密码

	private static Context sContext;
	/**
	 * Static, so it is shared by every instance. It is reset to 0 in each onCreate, so a fresh
	 * page always treats its first four digits as a first entry.
	 */
	private static int sPhase = 0;
	/**
	 * Static; holds the first entry until the confirming entry is compared with it.
	 */
	private static String firstPassword = "";
	/**
	 * Stored as the text "true" or "false", not as a boolean.
	 */
	String passwordStatus = "false";
	
	View.OnClickListener numberClickListener = new PasswordKeyListener(this);

	View.OnTouchListener numberTouchListener = new PasswordKeyTouchListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before anything else so no earlier page's phase carries over into this one.
		sPhase = 0; //表示第一次输入密码
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_setting_new);
		
		sContext = this; //用于保存在本地
		hintView = (TextView) findViewById(R.id.tvPasswordHint);
		titleView = (TextView) findViewById(R.id.tvPageTitle);
		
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
		backButton = (ImageView) findViewById(R.id.ivBack);
		
		//从上一级页面获取，而不是从全局变量获取
		pageTitle = this.getIntent().getExtras().getString("PAGE_TITLE");
		Log.v("Corvin", "PAGE_TITLE:" + pageTitle);
		//判断标题来修改提示语句
		if ("密码设置".equals(pageTitle)) {
			// Only the exact title "密码设置" gets the setup wording; any other title, including null,
			// gets the change wording.
			hintView.setText("请输入4位家长密码");
		} else {
			hintView.setText("请输入4位家长新密码");
		}
		titleView.setText(pageTitle);

		//添加点击监听
		num0Button.setOnClickListener(numberClickListener);
		num1Button.setOnClickListener(numberClickListener);
		num2Button.setOnClickListener(numberClickListener);
		num3Button.setOnClickListener(numberClickListener);
		num4Button.setOnClickListener(numberClickListener);
		num5Button.setOnClickListener(numberClickListener);
		num6Button.setOnClickListener(numberClickListener);
		num7Button.setOnClickListener(numberClickListener);
		num8Button.setOnClickListener(numberClickListener);
		num9Button.setOnClickListener(numberClickListener);
		// backButton shares the click listener but gets no touch listener, so it has no pressed
		// image.
		backButton.setOnClickListener(numberClickListener);
		backspaceButton.setOnClickListener(numberClickListener);
		deleteButton.setOnClickListener(numberClickListener);

		//添加touch事件，用于按拟效果
		num0Button.setOnTouchListener(numberTouchListener);
		num1Button.setOnTouchListener(numberTouchListener);
		num2Button.setOnTouchListener(numberTouchListener);
		num3Button.setOnTouchListener(numberTouchListener);
		num4Button.setOnTouchListener(numberTouchListener);
		num5Button.setOnTouchListener(numberTouchListener);
		num6Button.setOnTouchListener(numberTouchListener);
		num7Button.setOnTouchListener(numberTouchListener);
		num8Button.setOnTouchListener(numberTouchListener);
		num9Button.setOnTouchListener(numberTouchListener);
		backspaceButton.setOnTouchListener(numberTouchListener);
		deleteButton.setOnTouchListener(numberTouchListener);
	}
	
	/**
	 * 处理按钮的点击效果
	 */
	final void setButtonBackground(Button button, MotionEvent e, int downImage, int upImage) {
		// Only DOWN and UP swap images; other actions such as MOVE leave the background as it is.
		if(e.getAction() == MotionEvent.ACTION_DOWN) {
			button.setBackgroundResource(downImage);
		} else if(e.getAction() == MotionEvent.ACTION_UP) {
			button.setBackgroundResource(upImage);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	//当输入的是非“删除”、“返回”时
	final void appendDigit(String digit) {
		passwordInput += digit; //拼接密码
		maskedInput = DialPadHelper.updateDialText(DialAction.AddNumber, maskedInput, "*", hintView);

		// Checked after every digit, so the page acts as soon as exactly four digits are entered.
		if (passwordInput.length() == 4) {
			maskedInput = ""; //重置密码输入框
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			//第一次填充密码
			PreferenceHelper prefs = new PreferenceHelper();
			String phase = prefs.getString(sContext, "EyePlanPassword", "PasswordPhase");
			// Stored phase "1" means awaiting confirmation, "2" means mismatch and "3" means done.
			// Null, "2", "3" or a fresh page all start over. For example, a stale "1" from an
			// earlier page is ignored while sPhase is 0.
			if(phase == null || "2".equals(phase) || "3".equals(phase) || sPhase == 0) {
				sPhase = 1; //本页已有第一次输入
				firstPassword = passwordInput; //保存第一次输入的密码
				passwordInput = ""; //重置输入密码
				//设置第一次状态
				prefs.putString(EyePlanApplication.getContext(), "EyePlanPassword", "PasswordPhase", "1", MODE_PRIVATE); //并要求再次确认密码
				hintView.setText("请再次确认4位密码");
			} else if("1".equals(phase)) {
				//判断两次密码是否一致
				if(firstPassword.equals(passwordInput)) { //完成密码设置
					//存储密码状态
					prefs.putString(EyePlanApplication.getContext(), "EyePlanPassword", "PasswordPhase", "3", MODE_PRIVATE);
					//存储密码并设置状态
					finishPasswordSetup(); //完成密码设置
					// Cleared only after finishPasswordSetup, which stores passwordInput; clearing
					// it earlier would save an empty password.
					passwordInput = "";
					//保存状态
					prefs.putString(sContext, "EyePlanPassword", "IsFirstEnterChildProtection", "true", MODE_PRIVATE);
				} else {
					passwordInput = ""; //重置密码输入框
					hintView.setText("两次密码不一样，请重新设置");
					// Phase "2" makes the next four digits start over as a first entry.
					prefs.putString(EyePlanApplication.getContext(), "EyePlanPassword", "PasswordPhase", "2", MODE_PRIVATE);
				}
			}
		}
	}

	/**
	 * 在密码设置成功后的业务逻辑
	 */
	protected void finishPasswordSetup() {
		Log.d("Corvin:", "mPassword saved");
		passwordStatus = "true";
		PreferenceHelper prefs = new PreferenceHelper();

		//存储密码和密码状态到本地以标记
		prefs.putString(sContext, "EyePlanPassword", "ScreenLockPassword ", passwordInput, MODE_PRIVATE);
		prefs.putString(sContext, "EyePlanPassword", "PasswordStatus", passwordStatus, MODE_PRIVATE);

		if ("密码设置".equals(pageTitle)) {
			Toast.makeText(this, "密码设置成功！", Toast.LENGTH_LONG).show();
		}
		if ("密码修改".equals(pageTitle)) {
			Toast.makeText(this, "密码修改成功！", Toast.LENGTH_LONG).show();
		}
		// After a successful save, the question-and-answer retrieval page opens.
		ActivityLauncher.startActivityByName(sContext,
				"com.tencent.eyem.activity.PasswordRetrive");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the hint to the first-entry wording on every resume, whatever phase is in
		// progress.
		hintView.setText("密码设置".equals(pageTitle) ? "请输入4位家长密码" : "请输入4位家长新密码");
	}
}
