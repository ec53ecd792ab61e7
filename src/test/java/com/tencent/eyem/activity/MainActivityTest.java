package com.tencent.eyem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.DefaultPrefs;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.TimeUtil;
import com.tencent.eyem.view.AntiRadiationView;
import com.tencent.eyem.view.GameViewRef;
import com.tencent.eyem.view.ScreenMonitorView;
import com.tencent.eyem.view.ScreenMonitorViewTest;
import com.tencent.eyem.view.ViewChildProtection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final int[] LABELS = { R.id.tvFatigureRemind, R.id.tvAntiRadiation, R.id.tvChildProtection, R.id.tvEyeTest };
	static final int[] ICONS = { R.id.ivFatigureRemind, R.id.ivAntiRadiation, R.id.ivChildProtection, R.id.ivEyeTest };
	static final Class<?>[] PAGES = { ScreenMonitorView.class, AntiRadiationView.class, ViewChildProtection.class, GameViewRef.class };

	/** Robolectric keeps static state between tests; a new process of the app starts without it. */
	public static void newProcess() {
		try {
			Field instance = AntiRadiationManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		PrefKeys.isAntiRadiationServiceRunning = false;
	}

	public static MainActivity start() {
		newProcess();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Selects a tab as a user does, by tapping its label, and lets the pager settle on its page. */
	public static View showTab(MainActivity main, int tab) {
		main.findViewById(LABELS[tab]).performClick();
		return settle(main);
	}

	static View settle(MainActivity main) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll();
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return pager.getChildAt(i);
		}
		return null;
	}

	static void assertTabShown(MainActivity main, View page, int tab) {
		assertEquals(tab, main.viewPager.getCurrentItem());
		assertTrue(PAGES[tab].isInstance(page));
		for (int i = 0; i < 4; i++) {
			int color = ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor();
			assertEquals(i == tab ? Color.rgb(0x2e, 0x8b, 0x57) : Color.rgb(0xa8, 0xa8, 0xa8), color);
		}
	}

	@Test
	public void tappingATabSelectsItAndShowsItsPage() {
		MainActivity main = start();
		for (int tab : new int[] { 2, 1, 3, 0 }) {
			assertTabShown(main, showTab(main, tab), tab);
		}
		for (int tab : new int[] { 3, 1, 2, 0 }) {
			main.findViewById(ICONS[tab]).performClick();
			assertTabShown(main, settle(main), tab);
		}
	}

	@Test
	public void swipingSelectsTheNextTab() {
		MainActivity main = start();
		assertTabShown(main, settle(main), 0);
		for (int tab = 1; tab <= 3; tab++) {
			StartTest.swipeLeft(main.viewPager);
			assertTabShown(main, settle(main), tab);
		}
	}

	@Test
	public void aHeavyDayMarksTheReportButtonWhichOpensTheReport() {
		DefaultPrefs.putBoolean(RuntimeEnvironment.getApplication(), "neverEnterReport", false);
		DefaultPrefs.putString(RuntimeEnvironment.getApplication(), "Isversion3", "3.0");
		ScreenMonitorViewTest.addSession(TimeUtil.getInstance().getYesterdayDate(), 61);
		MainActivity main = start();
		View report = main.findViewById(R.id.btHealthReportEntrance);
		assertEquals(R.drawable.icon_report_normal_new, shadowOf(report.getBackground()).getCreatedFromResId());

		report.performClick();
		assertEquals(R.drawable.icon_report_normal, shadowOf(report.getBackground()).getCreatedFromResId());
		assertEquals(HealthReportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.btMore).performClick();
		assertEquals(Setting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
