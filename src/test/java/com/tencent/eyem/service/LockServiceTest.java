package com.tencent.eyem.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tencent.eyem.R;
import com.tencent.eyem.activity.PasswordAuthNew;
import com.tencent.eyem.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
	private Application app = RuntimeEnvironment.getApplication();
	private SharedPreferences prefs = app.getSharedPreferences("EyePlanPassword", Context.MODE_PRIVATE);

	private void foreground(String pkg, String cls) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, cls);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	private Intent lockScreenAfterOneCheck() {
		Robolectric.buildService(LockService.class).create();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private static String minutesFromNow(int minutes) {
		return new SimpleDateFormat("HHmm").format(new Date(System.currentTimeMillis() + minutes * 60000L));
	}

	/** Runs one check with range 1 set to the minute given, again if the minute turned meanwhile. */
	private Intent checkWithRange1At(int minutesFromNow) {
		Intent shown;
		String now;
		do {
			now = new TimeUtil().getCurrentHHmm();
			prefs.edit().putString("ChildProtectStartTime", minutesFromNow(minutesFromNow))
					.putString("ChildProtectEndTime", minutesFromNow(minutesFromNow)).commit();
			shown = lockScreenAfterOneCheck();
		} while (!now.equals(new TimeUtil().getCurrentHHmm()));
		return shown;
	}

	@Test
	public void childModeBringsUpThePinScreenOverAnAppOutsideTheList() {
		prefs.edit().putString("MakeChildMobile", "true").commit();
		foreground("com.example.game", "com.example.game.Play");
		Intent shown = lockScreenAfterOneCheck();
		assertEquals("com.tencent.eyem.activity.PasswordAuthNew", shown.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		assertEquals("true", prefs.getString("ScreenLockActive", null));
		foreground("com.android.dialer", "com.android.dialer.Dial");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(app).getNextStartedActivity());

		prefs.edit().putString("ScreenLockPassword ", "2580").commit();
		Activity pinScreen = Robolectric.buildActivity(PasswordAuthNew.class, shown).setup().get();
		enter(pinScreen, "2580");
		assertTrue(pinScreen.isFinishing());
		assertEquals("false", prefs.getString("ScreenLockActive", null));
		foreground("com.example.game", "com.example.game.Play");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	private static void enter(Activity pinScreen, String pin) {
		int[] keys = {R.id.btNum0_auth, R.id.btNum1_auth, R.id.btNum2_auth, R.id.btNum3_auth, R.id.btNum4_auth,
				R.id.btNum5_auth, R.id.btNum6_auth, R.id.btNum7_auth, R.id.btNum8_auth, R.id.btNum9_auth};
		for (char digit : pin.toCharArray())
			pinScreen.findViewById(keys[digit - '0']).performClick();
	}

	@Test
	public void aWrongPinIsRefusedWhileOneRangeIsCurrentThoughTheOtherIsNot() {
		foreground("com.example.game", "com.example.game.Play");
		prefs.edit().putString("ScreenLockPassword ", "2580")
				.putString("TimeScope1Switch", "ON").putString("ChildProtectStartTime", minutesFromNow(60))
				.putString("ChildProtectEndTime", minutesFromNow(120))
				.putString("TimeScope2Switch", "ON").putString("ChildProtectStartTime1", "0000")
				.putString("ChildProtectEndTime1", "2359").commit();
		Activity pinScreen = Robolectric.buildActivity(PasswordAuthNew.class, lockScreenAfterOneCheck()).setup().get();
		enter(pinScreen, "0000");
		assertEquals("密码错误，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertFalse(pinScreen.isFinishing());
		assertEquals("true", prefs.getString("ScreenLockActive", null));
		enter(pinScreen, "2580");
		assertTrue(pinScreen.isFinishing());
		assertEquals("OFF", prefs.getString("TimeScope2Switch", null));
	}

	@Test
	public void aRangeOverMidnightLocksAndRefusesAWrongPinWhileTheOtherRangeIsNotCurrent() {
		foreground("com.example.game", "com.example.game.Play");
		prefs.edit().putString("ScreenLockPassword ", "2580")
				.putString("TimeScope1Switch", "ON").putString("ChildProtectStartTime", minutesFromNow(-60))
				.putString("ChildProtectEndTime", minutesFromNow(-120)) // began an hour ago, ends after midnight
				.putString("TimeScope2Switch", "ON").putString("ChildProtectStartTime1", minutesFromNow(60))
				.putString("ChildProtectEndTime1", minutesFromNow(120)).commit();
		Intent shown = lockScreenAfterOneCheck();
		assertEquals("com.tencent.eyem.activity.PasswordAuthNew", shown.getComponent().getClassName());
		Activity pinScreen = Robolectric.buildActivity(PasswordAuthNew.class, shown).setup().get();
		enter(pinScreen, "0000");
		assertEquals("密码错误，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertFalse(pinScreen.isFinishing());
	}

	@Test
	public void aRangeLocksFromItsStartToItsEndMinuteInclusive() {
		foreground("com.example.game", "com.example.game.Play");
		prefs.edit().putString("TimeScope1Switch", "ON").commit();
		assertEquals("com.tencent.eyem.activity.PasswordAuthNew", checkWithRange1At(0).getComponent().getClassName());
		assertEquals("0", prefs.getString("ScreenLockRemainDuration", null));
		assertNull(checkWithRange1At(1));
		assertNull(checkWithRange1At(-1));

		prefs.edit().putString("TimeScope1Switch", "OFF").putString("TimeScope2Switch", "ON")
				.putString("ChildProtectStartTime1", "0000").putString("ChildProtectEndTime1", "2359").commit();
		assertEquals("com.tencent.eyem.activity.PasswordAuthNew", lockScreenAfterOneCheck().getComponent().getClassName());
	}

	@Test
	public void nothingLocksWithoutChildModeOrAnActiveRange() {
		foreground("com.example.game", "com.example.game.Play");
		prefs.edit().putString("TimeScope1Switch", "OFF").putString("MakeChildMobile", "false").commit();
		assertNull(lockScreenAfterOneCheck());
		assertNull(prefs.getString("ScreenLockActive", null));
	}
}
