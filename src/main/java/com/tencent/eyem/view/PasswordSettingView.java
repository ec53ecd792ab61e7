/*
 * Hosts a twelve-key numeric pad that lets a parent set, confirm and then verify a 4-digit
 * password kept in shared preferences under "EyePlanPassword". The first onLayout calls initViews,
 * which binds the keys and three extra controls. It then picks prompts and visibility from the
 * stored password, answer and location switch. Digits are added through inputDigit; at four digits
 * the persisted PasswordPhase decides whether the entry is kept as the first one, compared with
 * it, or compared with the stored password. A successful set or verify stores the entry, marks
 * PasswordStatus and opens an activity by class name, chosen by whether an Answer is stored.
 */
package com.tencent.eyem.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.eyem.EyePlanApplication;
import com.tencent.eyem.R;
import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.control.DialAction;
import com.tencent.eyem.control.DialPadHelper;
import com.tencent.eyem.control.LockServiceControl;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.util.DialogHelper;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.ServiceChecker;
import com.tencent.eyem.util.StatsReporter;

public class PasswordSettingView extends LinearLayout {
	TextView forgetPasswordText;
	TextView locationHintText;
	Button makeChildMobileButton;
	ImageView num0Button;
	ImageView num1Button;
	ImageView num2Button;
	ImageView num3Button;
	ImageView num4Button;
	ImageView num5Button;
	ImageView num6Button;
	ImageView num7Button;
	ImageView num8Button;
	ImageView num9Button;
	ImageView deleteButton;
	ImageView backButton;
	TextView hintText;
	String password = "";
	private ViewGroup keypadLayout;
	/**
	 * Masked echo of the entry: holds the string DialPadHelper returns after each digit, and is
	 * emptied once four digits are in and on every initViews.
	 */
	String mNumStars = "";
	/**
	 * Digits typed in the current round; cleared after each four-digit check and on resetKeypad,
	 * and read by onPasswordSet and onPasswordVerified before that clearing.
	 */
	String mNumInput = "";
	// PasswordPhase: null or "2" awaits the first entry, "1" the confirmation,
	// "3" the verification of the stored password
	private static String firstPassword = "";
	/**
	 * Assigned only through setContext, never by the constructors; the dialogs, the toast in
	 * activateScreenLock and the stats reports read it.
	 */
	Context context;
	/**
	 * True until the first onLayout, so layout runs initViews once; resetKeypad can run it again.
	 */
	private boolean isViewCreated = true;
	/**
	 * Kept as text because it is written to preferences as PasswordStatus; set to "true" on a
	 * successful set or verify.
	 */
	String passwordStatus = "false";
	String locationStatus = "false";
	/**
	 * Application context, used for every preference read, the activity launches and most toasts.
	 */
	Context appContext = EyePlanApplication.getContext();

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * One touch listener instance and one click listener instance serve all twelve keys.
	 */
	OnTouchListener keyTouchListener = new PasswordKeyboardTouchListener(this);

	OnClickListener keyClickListener = new PasswordKeyboardClickListener(this);

	public PasswordSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public PasswordSettingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Looks up the keypad views, attaches the shared listeners and refreshes the extra controls
	 * from preferences; calling it again re-reads preferences and re-attaches the same listeners.
	 */
	void initViews() {
		mNumStars = "";
		keypadLayout = (LinearLayout) findViewById(R.id.lv2);
		num0Button = (ImageView) findViewById(R.id.btNum0);
		num1Button = (ImageView) findViewById(R.id.btNum1);
		num2Button = (ImageView) findViewById(R.id.btNum2);
		num3Button = (ImageView) findViewById(R.id.btNum3);
		num4Button = (ImageView) findViewById(R.id.btNum4);
		num5Button = (ImageView) findViewById(R.id.btNum5);
		num6Button = (ImageView) findViewById(R.id.btNum6);
		num7Button = (ImageView) findViewById(R.id.btNum7);
		num8Button = (ImageView) findViewById(R.id.btNum8);
		num9Button = (ImageView) findViewById(R.id.btNum9);
		backButton = (ImageView) findViewById(R.id.btNumBack);
		deleteButton = (ImageView) findViewById(R.id.btNumDel);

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
		deleteButton.setOnClickListener(keyClickListener);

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
		backButton.setOnTouchListener(keyTouchListener);
		deleteButton.setOnTouchListener(keyTouchListener);

		hintText = (TextView) findViewById(R.id.tvPasswordHintForView);
		forgetPasswordText = (TextView) findViewById(R.id.forgetPassword);
		locationHintText = (TextView) findViewById(R.id.locationHint);
		forgetPasswordText.setTextColor(Color.argb(127, 0, 0, 0));
		locationHintText.setTextColor(Color.argb(127, 0, 0, 0));
		makeChildMobileButton = (Button) findViewById(R.id.btMakeChildMobile);
		// keypadLayout has a nonzero width only after it has been laid out, which is why initViews
		// is first run from onLayout rather than from a constructor.
		makeChildMobileButton.setWidth(keypadLayout.getWidth());
		PreferenceHelper ph = new PreferenceHelper();

		// Stores the switch in the shared LockState; null or any value other than "true" shows the
		// off label.
		LockState.locationSwitch = ph.getString(appContext, "EyePlanLocation", "IsLocationGot");
		if (LockState.locationSwitch == null) {
			locationHintText.setText("防走失关闭");
		} else if (LockState.locationSwitch.equals("true")) {
			locationHintText.setText("防走失开启");
		} else {
			locationHintText.setText("防走失关闭");
		}

		// The key ends with a space; every read and write of the password in this class uses that
		// same spelling, so a key without the space would not match.
		String storedPassword = ph.getString(appContext, "EyePlanPassword",
				"ScreenLockPassword ");

		String storedAnswer = ph.getString(appContext,
				"EyePlanPassword", "Answer");
		Log.v("Marlow", "getStoredPwd:" + (storedPassword != null));
		Log.v("Marlow", "getStoredAnswer:" + (storedAnswer != null));
		// The forgot-password text, location label and child-mode button appear only when both a
		// password and an answer are stored.
		if (storedPassword == null || storedAnswer == null) {
			locationHintText.setVisibility(View.INVISIBLE);
			forgetPasswordText.setVisibility(View.INVISIBLE);
			makeChildMobileButton.setVisibility(View.INVISIBLE);
		} else {
			forgetPasswordText.setVisibility(View.VISIBLE);
			makeChildMobileButton.setVisibility(View.VISIBLE);
			locationHintText.setVisibility(View.VISIBLE);
		}
		// The prompt depends only on Answer: with a password stored but no answer yet, the set
		// prompt is still shown.
		if (storedAnswer == null) {
			hintText.setText("请设置4位家长密码");
		} else {
			hintText.setText("请验证4位家长密码");
		}
		locationHintText.setOnClickListener(new LocationClickListener(this));

		forgetPasswordText.setOnClickListener(new PasswordForgetClickListener(
				this));
		makeChildMobileButton
				.setOnClickListener(new PasswordSettingClickListener(this));

	}

	final void showEyeHintDialog() {
		DialogHelper dh = new DialogHelper(context, "眼萌温馨提示",
				"输入眼萌密码后可开启儿童防走失定位功能", "我知道了", false);
		dh.showHtmlDialog(new PasswordSettingNoopCallback(this));

	}

	final void showLocationDialog() {
		DialogHelper dh = new DialogHelper(context, "眼萌温馨提示", "定位防丢失功能已激活，用关联微信号访问眼萌公众号"
				+ "(或者眼萌官网portal.example)，即可查看儿童" + "当前所在位置", "我知道了", false);
		dh.showHtmlDialog(new PasswordSettingLocationCallback(this));
	}

	final void showChildModeDialog() {
		DialogHelper dh = new DialogHelper(context, "儿童模式生效", "现在不能玩游戏了",
				"确定", "取消", false);
		dh.showTwoButtonDialog(new PasswordSettingSuccessCallback(this),
				new PasswordSettingCancelCallback(this));
	}

	/**
	 * Records MakeChildMobile as "true", clears LockState.classLocked, and starts the lock service
	 * only when ServiceChecker does not report it running.
	 */
	final void activateScreenLock() {
		Toast.makeText(context, "屏幕锁已激活", Toast.LENGTH_LONG).show();
		new PreferenceHelper().putString(appContext, "EyePlanPassword",
				"MakeChildMobile", "true", Context.MODE_PRIVATE);
		LockState.classLocked = false;
		if (!ServiceChecker.isServiceRunning(appContext,
				"com.tencent.eyem.service.LockService", 30)) {
			LockServiceControl.startLockService();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * Only ACTION_DOWN and ACTION_UP swap the image; moves and cancels leave whichever image is
	 * showing.
	 */
	final void setKeyImage(ImageView key, MotionEvent event, int pressedImage, int normalImage) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			key.setImageResource(pressedImage);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			key.setImageResource(normalImage);
		}
	}

	/**
	 * Appends one digit and refreshes the masked echo; the check below fires only on the call that
	 * brings the entry to exactly four characters.
	 */
	void inputDigit(String digit) {
		this.mNumInput += digit;
		this.mNumStars = DialPadHelper.updateDialText(DialAction.AddNumber,
				this.mNumStars, "*", this.hintText);
		if (this.mNumInput.length() == 4) {
			mNumStars = "";
			try {
				// Pauses the calling thread 200 ms before the check; an interruption is only
				// printed and the check goes on.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			PreferenceHelper ph = new PreferenceHelper();
			String passwordPhase = ph.getString(appContext,
					"EyePlanPassword", "PasswordPhase");
			// Example: with no phase stored, entering 1234 keeps it as firstPassword, clears the
			// entry and moves to phase "1".
			if (passwordPhase == null || "2".equals(passwordPhase)) {
				firstPassword = this.mNumInput;
				this.mNumInput = "";
				ph.putString(EyePlanApplication.getContext(),
						"EyePlanPassword", "PasswordPhase", "1", Context.MODE_PRIVATE);
				this.hintText.setText("请再次确认4位密码");
			} else if ("1".equals(passwordPhase)) {
				// Example: 1234 then 1234 moves to phase "3" and stores the password; 1234 then
				// 4321 resets to phase "2", which the branch above treats like null, so the next
				// four digits start a fresh first entry.
				if (firstPassword.equals(this.mNumInput)) {
					ph.putString(EyePlanApplication.getContext(),
							"EyePlanPassword", "PasswordPhase", "3", Context.MODE_PRIVATE);
					// onPasswordSet stores mNumInput, so the entry is cleared only after it
					// returns.
					onPasswordSet();
					this.mNumInput = "";
				} else {
					this.mNumInput = "";
					this.hintText.setText("两次密码不一样，请重新设置");
					ph.putString(EyePlanApplication.getContext(),
							"EyePlanPassword", "PasswordPhase", "2", Context.MODE_PRIVATE);
				}
			}

			else if ("3".equals(passwordPhase)) {
				String storedPassword = ph.getString(appContext,
						"EyePlanPassword", "ScreenLockPassword ");
				if (storedPassword.equals(mNumInput)) {
					onPasswordVerified();
				} else {
					this.hintText.setText("密码验证错误");
				}
				// Cleared whether or not the password matched, so a wrong entry starts a new round
				// of four.
				this.mNumInput = "";
			}
		}
	}

	/**
	 * Runs on a phase "3" match while mNumInput still holds the entry. It writes that same value
	 * back as the password and sets PasswordStatus. It then opens PasswordRetrive when no Answer
	 * is stored, or reports "55" and opens ChildProtection when one is.
	 */
	protected void onPasswordVerified() {
		Log.d("Marlow:", "mPassword verified");
		passwordStatus = "true";
		PreferenceHelper ph = new PreferenceHelper();
		ph.putString(EyePlanApplication.getContext(), "EyePlanPassword",
				"ScreenLockPassword ", mNumInput, Context.MODE_PRIVATE);
		ph.putString(EyePlanApplication.getContext(), "EyePlanPassword",
				"PasswordStatus", passwordStatus, Context.MODE_PRIVATE);
		String storedAnswer = ph.getString(appContext,
				"EyePlanPassword", "Answer");
		if (storedAnswer == null) {
			Toast.makeText(appContext, "密码设置成功", Toast.LENGTH_LONG).show();
			ActivityLauncher
					.startActivityByName(appContext, "com.tencent.eyem.activity.PasswordRetrive");
		} else {
			StatsReporter.getInstance().report(context, "55");
			Toast.makeText(appContext, "密码验证成功", Toast.LENGTH_LONG).show();
			ActivityLauncher.startActivityByName(appContext,
					"com.tencent.eyem.activity.ChildProtection");
		}
	}

	/**
	 * Same stores and launches as onPasswordVerified, except that the report "50" is sent on the
	 * no-Answer path and none on the other.
	 */
	protected void onPasswordSet() {
		passwordStatus = "true";
		PreferenceHelper ph = new PreferenceHelper();
		ph.putString(EyePlanApplication.getContext(), "EyePlanPassword",
				"ScreenLockPassword ", mNumInput, Context.MODE_PRIVATE);
		ph.putString(EyePlanApplication.getContext(), "EyePlanPassword",
				"PasswordStatus", passwordStatus, Context.MODE_PRIVATE);
		String storedAnswer = ph
				.getString(this.appContext, "EyePlanPassword",
						"Answer");
		if (storedAnswer == null) {
			Toast.makeText(appContext, "密码设置成功", Toast.LENGTH_LONG).show();
			StatsReporter.getInstance().report(context, "50");
			ActivityLauncher
					.startActivityByName(appContext, "com.tencent.eyem.activity.PasswordRetrive");
		} else {
			Toast.makeText(appContext, "密码验证成功", Toast.LENGTH_LONG).show();
			ActivityLauncher.startActivityByName(this.appContext,
					"com.tencent.eyem.activity.ChildProtection");
		}
	}

	/**
	 * Re-runs initViews, drops any partial entry and puts every key back on its normal image,
	 * undoing a key left pressed.
	 */
	public void resetKeypad() {
		initViews();
		mNumInput = "";
		num0Button.setImageResource(R.drawable.keyboard_num0_normal);
		num1Button.setImageResource(R.drawable.keyboard_num1_normal);
		num2Button.setImageResource(R.drawable.keyboard_num2_normal);
		num3Button.setImageResource(R.drawable.keyboard_num3_normal);
		num4Button.setImageResource(R.drawable.keyboard_num4_normal);
		num5Button.setImageResource(R.drawable.keyboard_num5_normal);
		num6Button.setImageResource(R.drawable.keyboard_num6_normal);
		num7Button.setImageResource(R.drawable.keyboard_num7_normal);
		num8Button.setImageResource(R.drawable.keyboard_num8_normal);
		num9Button.setImageResource(R.drawable.keyboard_num9_normal);
		backButton.setImageResource(R.drawable.keyboard_back_normal);
		deleteButton.setImageResource(R.drawable.keyboard_delete_normal);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (this.isViewCreated) {
			initViews();
			this.isViewCreated = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Always returns false whatever super did, so this layout does not claim touch gestures
		// reaching it; Android then stops delivering the rest of such a gesture here.
		return false;
	}
}
