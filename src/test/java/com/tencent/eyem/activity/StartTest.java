package com.tencent.eyem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.server.StandInServer;
import com.tencent.eyem.util.PreferenceHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start: the launcher, LeadPage, shows the guide on a first run and hands on to the main screen, whose tabs
 * and today's fatigue numbers are printed. Run alone, this is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StandInServer().start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void newProcess() {
		MainActivityTest.newProcess();
	}

	/** Drags a finger across a view from right to left, as a user pages on. */
	static void swipeLeft(View v) {
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f, x = v.getWidth() * 0.9f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 8; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * v.getWidth() / 10f, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, v.getWidth() * 0.1f, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Follows LeadPage into the main screen it starts. */
	static ActivityController<MainActivity> enter(LeadPage lead) {
		Intent next = shadowOf(lead).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(android.os.Process.myPid(), next.getIntExtra("pid", -1));
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void firstRunShowsTheGuideAndEnterOpensTheMainScreen() {
		LeadPage lead = Robolectric.buildActivity(LeadPage.class).setup().get();
		ViewPager guide = (ViewPager) lead.findViewById(R.id.vp);
		View enterButton = lead.findViewById(R.id.btEnter);
		assertEquals(4, guide.getAdapter().getCount());
		for (int page = 1; page <= 3; page++) {
			assertEquals(View.INVISIBLE, enterButton.getVisibility());
			swipeLeft(guide);
			assertEquals(page, guide.getCurrentItem());
		}
		assertEquals(View.VISIBLE, enterButton.getVisibility());
		System.out.println("眼萌 guide: " + guide.getAdapter().getCount() + " pages, then " + ((TextView) enterButton).getText());
		enterButton.performClick();

		ActivityController<MainActivity> controller = enter(lead);
		MainActivity main = controller.get();
		System.out.println("main screen, tabs: " + text(main, R.id.tvFatigureRemind) + " | "
				+ text(main, R.id.tvAntiRadiation) + " | " + text(main, R.id.tvChildProtection) + " | "
				+ text(main, R.id.tvEyeTest));
		System.out.println("today: " + text(main, R.id.openscreentime) + " " + text(main, R.id.tv_hour)
				+ ", screen turned on " + text(main, R.id.tvScreenOnTimesPerDay)
				+ ", longest session " + text(main, R.id.tvScreenOnLongestTimePerDay));
		assertEquals(0, main.viewPager.getCurrentItem());

		// once the main screen pauses, it ends the guide's process
		controller.pause();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void aLaterStartGoesStraightToTheMainScreen() {
		Robolectric.buildActivity(LeadPage.class).setup();
		LeadPage lead = Robolectric.buildActivity(LeadPage.class).setup().get();
		assertNull(lead.findViewById(R.id.vp));
		enter(lead);
	}

	@Test
	public void anUpgradeShowsTheGuideAgain() {
		new PreferenceHelper().putString(RuntimeEnvironment.getApplication(), "EyePlanPassword", "99999", "29", 0);
		LeadPage lead = Robolectric.buildActivity(LeadPage.class).setup().get();
		assertEquals(4, ((ViewPager) lead.findViewById(R.id.vp)).getAdapter().getCount());
		assertNull(shadowOf(lead).getNextStartedActivity());
	}
}
