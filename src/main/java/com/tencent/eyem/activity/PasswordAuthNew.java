/*
 * Parent PIN screen shown while a child-protection lock is active. Keypad taps reach appendDigit
 * through PasswordAuthKeypadClickListener, which masks each digit and calls verifyPassword once
 * four digits are in. A correct PIN, or both time windows switched on with now outside each,
 * finishes the screen, clears the LockState flags, switches the windows off and marks the lock
 * inactive. The two isWithinChildProtectionTimeScope methods test the current time against stored
 * start and end times, and refreshTimerDisplay uses them to resume a countdown from the saved
 * remaining duration. Back and Home save that duration, stop the countdown and relaunch this
 * screen.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.eyem.R;
import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.control.DialAction;
import com.tencent.eyem.control.DialPadHelper;
import com.tencent.eyem.control.LockServiceControl;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.ReverseChronometer;
import com.tencent.eyem.util.ServiceChecker;
import com.tencent.eyem.util.StatsReporter;
import com.tencent.eyem.util.TimeUtil;

public class PasswordAuthNew extends Activity {
	
	private static int unlockState = 0;
	
	ImageView backspaceButton;
	ImageView deleteButton;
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
	
	TextView  forgetPasswordText;
	Button    messageButton;
	Button    phoneCallButton;
	/**
	 * Static so every method's preference reads go through the latest instance; onDestroy clears
	 * it only while it still points at the instance being destroyed, so an older instance dying
	 * late cannot null out a newer one.
	 */
	static Context context;
	/**
	 * hiding password with *****
	 */
	TextView hintText;
	
	private TextView 	messageText = null;
	
	String enteredPin = "";
	/**
	 * Static and reset in both onCreate and onResume, so the star mask always starts empty when
	 * the screen is shown again, even after an earlier instance typed digits.
	 */
	static String maskedInput = "";
	/**
	 * 强制休息倒计时
	 */	
	ReverseChronometer	countdownTimer;	
	
	View.OnClickListener keyClickListener = new PasswordAuthKeypadClickListener(this);

	View.OnTouchListener keyTouchListener = new PasswordAuthKeypadTouchListener(this);

	Runnable delayedTask = new PasswordAuthHomeKeyRunnable(this);

	Handler handler = new Handler();

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		unlockState = 0;
		maskedInput = "";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_auth_new);
		// Must be set before refreshTimerDisplay runs, because that method and the window checks
		// read preferences through this static context.
		context = this;
		/**
		 * 添加时间段显示
		 */
		messageText     = (TextView)findViewById(R.id.btMessage1);
		countdownTimer  = (ReverseChronometer) findViewById(R.id.sportgiftime);
		
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		
		refreshTimerDisplay();
		hintText        = (TextView) findViewById(R.id.tvPasswordHint);
		/**
		 *  Get data members for number buttons
		 */
		num0Button      = (ImageView) findViewById(R.id.btNum0_auth);
		num1Button      = (ImageView) findViewById(R.id.btNum1_auth);
		num2Button      = (ImageView) findViewById(R.id.btNum2_auth);
		num3Button      = (ImageView) findViewById(R.id.btNum3_auth);
		num4Button      = (ImageView) findViewById(R.id.btNum4_auth);
		num5Button      = (ImageView) findViewById(R.id.btNum5_auth);
		num6Button      = (ImageView) findViewById(R.id.btNum6_auth);
		num7Button      = (ImageView) findViewById(R.id.btNum7_auth);
		num8Button      = (ImageView) findViewById(R.id.btNum8_auth);
		num9Button      = (ImageView) findViewById(R.id.btNum9_auth);
		deleteButton    = (ImageView) findViewById(R.id.btNumDel_auth);
		backspaceButton = (ImageView)findViewById(R.id.btNumBackAuth);
		
		messageButton      = (Button) findViewById(R.id.btMessage);
		phoneCallButton    = (Button) findViewById(R.id.btPhoneCall);
		forgetPasswordText = (TextView)findViewById(R.id.tvForgetPassword);
		forgetPasswordText.setTextColor(Color.argb(0xff, 0x4d, 0x4d, 0x4d));
		/**
		 * Set button click event Listener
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
		
		// The key "ScreenLockPassword " includes a trailing space and is the same key
		// PasswordModifyNew writes, so both sides must keep it exactly as is.
		String oldPassword = preferenceHelper.getString(context, "EyePlanPassword", "ScreenLockPassword ");
		String question = preferenceHelper.getString(context, "EyePlanPassword", "Answer");
		
		// The forgot-password link is shown only when both a stored password and a stored security
		// answer exist.
		if(oldPassword!=null&&question!=null){
			forgetPasswordText.setVisibility(TextView.VISIBLE);
		}else{
			forgetPasswordText.setVisibility(TextView.INVISIBLE);
		}	
		messageButton.setOnClickListener(new PasswordAuthMessageListener(this));
		phoneCallButton.setOnClickListener(new PasswordAuthDialListener(this));
		forgetPasswordText.setOnClickListener(new PasswordAuthForgetListener(this));
	}

	/**
	 * 禁止传统home键
	 */
	public void disableHomeKey() {
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	}

	final void allowUnlock() {
		LockState.unlockAllowed = true;
	}
	
	/**
	 * Called by the touch listener to swap a key's image: ACTION_DOWN shows the pressed drawable
	 * and ACTION_UP the released one, while any other action, such as a move, leaves the current
	 * image.
	 */
	final void setKeyImage(ImageView keyButton, MotionEvent event, int pressed, int released) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			keyButton.setImageResource(pressed);
		else if (event.getAction() == MotionEvent.ACTION_UP)
			keyButton.setImageResource(released);
	}

	/**
	 * 增加*字符
	 */
	final void appendDigit(String digit) {
		enteredPin += digit;
		/**
		 *  update mask num 
		 */
		maskedInput = DialPadHelper.updateDialText(DialAction.AddNumber, maskedInput, "*", hintText);
		// When the fourth digit arrives the mask is reset, the calling thread pauses 200 ms and
		// the PIN is checked; entering 1, 2, 3, 4 calls verifyPassword with enteredPin "1234".
		if (enteredPin.length() == 4) {
			maskedInput = "";
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}			
			verifyPassword();
			}
	}
	
	
	/**
	 * 类被锁定时跳转到主界面，否则刷新倒计时显示
	 */
	@Override
	protected void onResume() {
		super.onResume();
		maskedInput = "";
		
		// When LockState flags a class lock, the screen opens MainActivity by name instead of
		// refreshing the countdown; the flag is cleared afterwards either way, so the jump happens
		// once per flagging.
		if (LockState.classLocked) {
			try {
				Intent intent = new Intent(PasswordAuthNew.this, Class.forName("com.tencent.eyem.activity.MainActivity"));
				startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			refreshTimerDisplay();			
		}
		
		LockState.classLocked = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (context == this)
			context = null;
	}

	/**
	 * 校验输入的密码
	 */
	protected void verifyPassword() {
		Log.v("FUCK","Lock Service stop");
		String savedPassword = "";
		String appEntry = "";
		String classEntry = "";
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		savedPassword = preferenceHelper.getString(context, "EyePlanPassword", "ScreenLockPassword ");
		appEntry = preferenceHelper.getString(context, "EyePlanPassword", LockState.curAppName);
		classEntry = preferenceHelper.getString(context, "EyePlanPassword", LockState.curClassName);
		
		Log.d("Test1", "getApp:"+appEntry);
		Log.d("Test1", "getClass:"+classEntry);
		
		// Each flag starts true and becomes false only when its switch is "ON" and the window
		// check says now is outside it; a null or "OFF" switch leaves it true.
		boolean isWithinChildProtectionTime1 = true;
		boolean isWithinChildProtectionTime2 = true;
		String timeScope1Switch = preferenceHelper.getString(context, "EyePlanPassword", "TimeScope1Switch");
		String timeScope2Switch = preferenceHelper.getString(context, "EyePlanPassword", "TimeScope2Switch");
		
		if (timeScope1Switch == null) {
			isWithinChildProtectionTime1 = true;
		} else if ("ON".equals(timeScope1Switch)) {
		    if (isWithinChildProtectionTimeScope1()) {
		    	isWithinChildProtectionTime1 = true;
		    } else {
		    	isWithinChildProtectionTime1 = false;
		    }
		}
		
		if (timeScope2Switch == null) {
			isWithinChildProtectionTime2 = true;
		} else if ("ON".equals(timeScope2Switch)) {
		    if (isWithinChildProtectionTimeScope2()) {
		    	isWithinChildProtectionTime2 = true;
		    } else {
		    	isWithinChildProtectionTime2 = false;
		    }
		}
		
		/**
		 * 如果在保护时间段，密码也正确，也要重置所有开关
		 */
		if (enteredPin.equals(savedPassword) 
				|| (!isWithinChildProtectionTime1 
				&& !isWithinChildProtectionTime2)) {
			// Reached when the PIN matches, or without a PIN when both switches are "ON" and now
			// lies outside both windows; with windows 08:00–12:00 and 14:00–18:00 both on, 13:00
			// gets through, but if switch 2 is "OFF" its flag stays true and only the PIN unlocks.
			StatsReporter.getInstance().report(context, "56");
			Log.v("Hausen", "AAAAA");
			// The lock service is stopped only when both switches are stored and neither is "ON";
			// if either switch was never saved, the service keeps running.
			if (null!=timeScope1Switch&&null!=timeScope2Switch) {
				if( !timeScope1Switch.equals("ON") && !timeScope2Switch.equals("ON")){
					Log.v("Hausen", "BBBBB");
					LockServiceControl.stopLockService();
				}
			}
			Log.v("Hausen", "CCCCC");
			// finish only schedules teardown, so the flag updates and preference writes below
			// still run in this call.
			finish();
			
			/**
			 * 解除全部的锁屏状态
			 */
			LockState.finishMainOnResume = true;
			LockState.finishLeadPageOnResume = true;
			LockState.classLocked = false;
			LockState.lockEnabled = false;	
			
			/**
			 * 时间段重置
			 */
			resetChildProtectionSwitches();
		
			preferenceHelper.putString(context, "EyePlanPassword", "ScreenLockActive", "false", MODE_PRIVATE);
		} else if (!enteredPin.equals(savedPassword)) {
			enteredPin = "";
			Toast.makeText(this, "密码错误，请重新输入！", Toast.LENGTH_SHORT).show();
			Log.d("Test", "密码错误！");
		}
	}
	
	/**
	 * If "MakeChildMobile" is "true" it is consumed by setting it to "false" and both window
	 * switches stay as they are; otherwise, including when it was never stored, both switches are
	 * set to "OFF".
	 */
	private void resetChildProtectionSwitches() {
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		
		String makeChildMobile= preferenceHelper.getString(context, "EyePlanPassword", "MakeChildMobile");
		if (null==makeChildMobile) {
			makeChildMobile = "false";
		}
			
		if (makeChildMobile.equals("true")) {
			preferenceHelper.putString(context, "EyePlanPassword", "MakeChildMobile", "false", MODE_PRIVATE);
		} else {
			new PreferenceHelper().putString(context, "EyePlanPassword", "TimeScope1Switch", "OFF", MODE_PRIVATE); 
			
			new PreferenceHelper().putString(context, "EyePlanPassword", "TimeScope2Switch", "OFF", MODE_PRIVATE); 
		}
	}
	
	/**
	 * 判断是否在保护时间段内
	 */
	public boolean isWithinChildProtectionTimeScope1() {
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		String timeScope1Flag = preferenceHelper.getString(context, "EyePlanPassword", "TimeScope1Switch");
		// A missing switch counts as inside the window and "OFF" as outside; any other value, such
		// as "ON", goes on to the stored times, where a missing start or end time again counts as
		// inside.
		if (timeScope1Flag == null) {
			return true;
		} else if (timeScope1Flag.equals("OFF")) {
			return false;
		}
		
		
		String startTimeStr  = preferenceHelper.getString(context, "EyePlanPassword", "ChildProtectStartTime");
		String endTimeStr    = preferenceHelper.getString(context, "EyePlanPassword", "ChildProtectEndTime");
		if (startTimeStr==null | endTimeStr==null) {
			return true;
		}
		
		
		TimeUtil util  = new TimeUtil();
		String    currentTimeStr = util.getCurrentHHmm();
		
		// 开始晚于结束的时段跨过午夜
		if (util.isTimeBefore(endTimeStr, startTimeStr)) {
			// Treating isTimeBefore(a, b) as a earlier than b, a window from 22:00 to 06:00
			// contains 23:00 and 05:00 but not 12:00, which is before the start while the end is
			// before it.
			return !util.isTimeBefore(currentTimeStr, startTimeStr) || !util.isTimeBefore(endTimeStr, currentTimeStr);
		}
		// For a window that does not cross midnight, now is inside unless it is before the start
		// or the end is before it, so with 08:00–12:00, 10:00 returns true and 07:30 or 12:30
		// return false.
		if (util.isTimeBefore(currentTimeStr, startTimeStr)==true
	    		|| util.isTimeBefore(endTimeStr, currentTimeStr)==true) {
			return false;
		} else {
			return true;			
		}
		

	}
	
	/**
	 * 判断是否在保护时间段内
	 */
	public boolean isWithinChildProtectionTimeScope2() {
		// Same rules as the first window, but driven by "TimeScope2Switch" and the
		// "ChildProtectStartTime1" and "ChildProtectEndTime1" keys.
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		String timeScope2Flag = preferenceHelper.getString(context, "EyePlanPassword", "TimeScope2Switch");
		if (timeScope2Flag == null) {
			return true;
		} else if (timeScope2Flag.equals("OFF")) {
			return false;
		}
		
		
		String startTimeStr  = preferenceHelper.getString(context, "EyePlanPassword", "ChildProtectStartTime1");
		String endTimeStr    = preferenceHelper.getString(context, "EyePlanPassword", "ChildProtectEndTime1");
		if (startTimeStr==null | endTimeStr==null) {
			return true;
		}
		
		
		TimeUtil util  = new TimeUtil();
		String    currentTimeStr = util.getCurrentHHmm();
		
		// 开始晚于结束的时段跨过午夜
		if (util.isTimeBefore(endTimeStr, startTimeStr)) {
			return !util.isTimeBefore(currentTimeStr, startTimeStr) || !util.isTimeBefore(endTimeStr, currentTimeStr);
		}
		if (util.isTimeBefore(currentTimeStr, startTimeStr)==true
	    		|| util.isTimeBefore(endTimeStr, currentTimeStr)==true) {
			return false;
		} else {
			return true;			
		}
		

	}
	
	
	/**
	 * Intercept Back and Home Key
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		/**
		 * Check if is Back Key
		 */
		if(KeyEvent.KEYCODE_BACK==keyCode){
					// Back saves the remaining time and stops the countdown, then relaunches this
					// screen by name while LockService is reported running, or goes to the home
					// screen otherwise; the event still reaches super.onKeyDown afterwards.
					saveRemainingDuration();
					/**
					 * Timer Stop
					 */
					countdownTimer.stop();
					if(ServiceChecker.isServiceRunning(context, "com.tencent.eyem.service.LockService", 30)){
						ActivityLauncher.startActivityByName(context, "com.tencent.eyem.activity.PasswordAuthNew");
					}else{
						Intent i = new Intent(Intent.ACTION_MAIN);
						i.addCategory(Intent.CATEGORY_HOME);
						startActivity(i);
					}
		}
		if(KeyEvent.KEYCODE_HOME==keyCode){
			/**
			 * Timer Stop
			 */
			saveRemainingDuration();
			countdownTimer.stop();
			// Home does the same save and stop but always relaunches this screen, without checking
			// the service.
			ActivityLauncher.startActivityByName(context, "com.tencent.eyem.activity.PasswordAuthNew");
		}		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stores the remaining value as a decimal string under "ScreenLockRemainDuration", which
	 * refreshTimerDisplay parses back with Long.valueOf to resume the countdown on the next
	 * showing.
	 */
	private void saveRemainingDuration() {
		long remainingDuration = countdownTimer.getRemaining();
		/**
		 * save countdown time length
		 */
		(new PreferenceHelper()).putString(context, 
				"EyePlanPassword", "ScreenLockRemainDuration", String.valueOf(remainingDuration), MODE_PRIVATE);
	}	

	private void hideTimer(){
		countdownTimer.setVisibility(ReverseChronometer.INVISIBLE);
		messageText.setVisibility(TextView.INVISIBLE);
	}
	private void showTimer(){
		countdownTimer.setVisibility(ReverseChronometer.VISIBLE);
		messageText.setVisibility(TextView.VISIBLE);
	}	
	/**
	 * Starts hidden and shows the countdown only when window 1 is "ON" and now is inside it, or
	 * else window 2 is "ON" and inside, and a remaining duration was saved; the countdown then
	 * runs from that value in "hh:mm:ss" format.
	 */
	private void refreshTimerDisplay(){
		hideTimer();
		
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		long   timeRemaining  = 0;	
		String remainingTimeStr = "";
		
		String timeScope1Switch = preferenceHelper.getString(context, "EyePlanPassword", "TimeScope1Switch");
		String timeScope2Switch = preferenceHelper.getString(context, "EyePlanPassword", "TimeScope2Switch");
		try{
			remainingTimeStr = preferenceHelper.getString(context, "EyePlanPassword", "ScreenLockRemainDuration");
		}catch(NullPointerException ne){
			// keep the empty default
		}
		if (null==timeScope1Switch && null==timeScope2Switch) {
			hideTimer();
		} else if ("ON".equals(timeScope1Switch) &&isWithinChildProtectionTimeScope1()){
			if(remainingTimeStr != null){
				showTimer();
				countdownTimer.setTimeFormat("hh:mm:ss");	
				timeRemaining = Long.valueOf(remainingTimeStr);
				countdownTimer.startCountdown(timeRemaining);
			}
		}else if("ON".equals(timeScope2Switch) && isWithinChildProtectionTimeScope2()){
			if(remainingTimeStr != null){
				showTimer();
				countdownTimer.setTimeFormat("hh:mm:ss");	
				timeRemaining = Long.valueOf(remainingTimeStr);
				countdownTimer.startCountdown(timeRemaining);
			}			
		}else {
			hideTimer();
		}
	}	
}
