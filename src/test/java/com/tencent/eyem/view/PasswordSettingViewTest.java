package com.tencent.eyem.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.activity.MainActivity;
import com.tencent.eyem.activity.MainActivityTest;
import com.tencent.eyem.activity.PasswordSetting;
import com.tencent.eyem.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordSettingViewTest {
	static final int[] DIGITS = { R.id.btNum0, R.id.btNum1, R.id.btNum2, R.id.btNum3, R.id.btNum4, R.id.btNum5,
			R.id.btNum6, R.id.btNum7, R.id.btNum8, R.id.btNum9 };

	static String pref(String key) {
		return new PreferenceHelper().getString(RuntimeEnvironment.getApplication(), "EyePlanPassword", key);
	}

	static String nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName();
	}

	static void type(Activity screen, String keys) {
		for (char key : keys.toCharArray()) {
			int id = key == '<' ? R.id.btNumBack : key == 'x' ? R.id.btNumDel : DIGITS[key - '0'];
			screen.findViewById(id).performClick();
		}
	}

	/** The parent PIN 1234 with its security answer, as PasswordSetting and PasswordRetrive leave them. */
	static PasswordSettingView keypadWithPin() {
		PreferenceHelper prefs = new PreferenceHelper();
		prefs.putString(RuntimeEnvironment.getApplication(), "EyePlanPassword", "IsFirstEnterChildProtection", "true", 0);
		prefs.putString(RuntimeEnvironment.getApplication(), "EyePlanPassword", "ScreenLockPassword ", "1234", 0);
		prefs.putString(RuntimeEnvironment.getApplication(), "EyePlanPassword", "PasswordPhase", "3", 0);
		prefs.putString(RuntimeEnvironment.getApplication(), "EyePlanPassword", "Answer", "眼萌", 0);
		return (PasswordSettingView) MainActivityTest.showTab(MainActivityTest.start(), 2);
	}

	static void tapDialogButton(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startSetsAParentPinAndTheTabThenShowsTheKeypad() {
		MainActivityTest.newProcess();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivityTest.showTab(main.get(), 2).findViewById(R.id.btStart).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("密码设置", started.getStringExtra("PAGE_TITLE"));
		PasswordSetting setting = Robolectric.buildActivity(PasswordSetting.class, started).setup().get();
		type(setting, "12341234");
		assertEquals("1234", pref("ScreenLockPassword "));

		main.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PasswordSettingView.class, MainActivityTest.showTab(main.get(), 2).getClass());
	}

	@Test
	public void theKeypadChecksTheParentPin() {
		PasswordSettingView keypad = keypadWithPin();
		Activity main = (Activity) keypad.context;
		TextView hint = (TextView) keypad.findViewById(R.id.tvPasswordHintForView);
		assertEquals("请验证4位家长密码", hint.getText().toString());
		type(main, "1235");
		assertEquals("密码验证错误", hint.getText().toString());

		type(main, "9x12");
		assertEquals("* * ", hint.getText().toString());
		type(main, "3<34");
		assertEquals(".activity.ChildProtection", nextStarted());
		assertEquals("密码验证成功", ShadowToast.getTextOfLatestToast());

		ImageView key = (ImageView) keypad.findViewById(R.id.btNum7);
		long t = SystemClock.uptimeMillis();
		key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(R.drawable.keyboard_num7_pressed, shadowOf(key.getDrawable()).getCreatedFromResId());
		key.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(R.drawable.keyboard_num7_normal, shadowOf(key.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void childModeLocksTheScreenOnceConfirmed() {
		PasswordSettingView keypad = keypadWithPin();
		keypad.findViewById(R.id.btMakeChildMobile).performClick();
		tapDialogButton(R.id.negativeButton);
		assertEquals(null, pref("MakeChildMobile"));

		keypad.findViewById(R.id.btMakeChildMobile).performClick();
		tapDialogButton(R.id.positiveButton);
		assertEquals("true", pref("MakeChildMobile"));
		assertEquals("屏幕锁已激活", ShadowToast.getTextOfLatestToast());
		Intent service;
		do {
			service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (!service.getComponent().getClassName().equals("com.tencent.eyem.service.LockService"));
	}

	@Test
	public void forgotPinOpensTheSecurityQuestionAndTheLocationHintExplains() {
		PasswordSettingView keypad = keypadWithPin();
		keypad.findViewById(R.id.forgetPassword).performClick();
		assertEquals(".activity.PasswordForget", nextStarted());

		keypad.findViewById(R.id.locationHint).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("输入眼萌密码后可开启儿童防走失定位功能",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
		tapDialogButton(R.id.negativeButton);
	}
}
