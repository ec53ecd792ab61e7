package com.tencent.eyem.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.SeekBar;

import com.tencent.eyem.R;
import com.tencent.eyem.activity.MainActivity;
import com.tencent.eyem.activity.MainActivityTest;
import com.tencent.eyem.service.AntiRadiationService;
import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AntiRadiationViewTest {

	static AntiRadiationView showFilterTab() {
		MainActivity main = MainActivityTest.start();
		return (AntiRadiationView) MainActivityTest.showTab(main, 1);
	}

	static void tapIcon(AntiRadiationView page, int position) {
		((GridView) page.findViewById(R.id.gvPic)).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The colours of the filter overlays on screen. */
	static List<Integer> overlays() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		List<Integer> colors = new ArrayList<Integer>();
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (v.getClass() == View.class && v.getBackground() instanceof ColorDrawable)
				colors.add(((ColorDrawable) v.getBackground()).getColor());
		}
		return colors;
	}

	static void drag(View v, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theColourIconsAndTheStrengthBarChangeTheFilter() {
		AntiRadiationView page = showFilterTab();
		AntiRadiationManager manager = AntiRadiationManager.getInstance(RuntimeEnvironment.getApplication());
		SeekBar strength = (SeekBar) page.findViewById(R.id.skRate);
		assertFalse(strength.isEnabled());

		// the first colour starts the filter service, which puts its overlay up
		tapIcon(page, 2);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AntiRadiationService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(AntiRadiationService.class, started).create().startCommand(0, 1);
		assertEquals(manager.computeColor(25, "萌红"), (int) overlays().get(0));
		assertTrue(strength.isEnabled());

		tapIcon(page, 3);
		assertEquals(manager.computeColor(25, "萌灰"), (int) overlays().get(0));

		drag(strength, strength.getWidth() * 0.1f, strength.getWidth() * 0.8f);
		int rate = strength.getProgress();
		assertTrue(rate > 25);
		assertEquals(String.valueOf(rate), AntiRadiationManager.loadAntiRate());
		assertEquals(manager.computeColor(rate, "萌灰"), (int) overlays().get(0));

		// the lit colour again turns the filter off
		tapIcon(page, 3);
		assertTrue(overlays().isEmpty());
		assertFalse(manager.isEnabled());
		assertFalse(strength.isEnabled());
	}

	@Test
	public void theAutoIconAndItsTitleSwitchAutomaticProtection() {
		AntiRadiationView page = showFilterTab();
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		int before = shadowOf(alarms).getScheduledAlarms().size();

		page.findViewById(R.id.iv_autoAnti).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ON", AntiRadiationManager.loadAutoAntiRate());
		assertEquals(before + 2, shadowOf(alarms).getScheduledAlarms().size());
		assertEquals(R.drawable.selected, shadowOf(((android.widget.ImageView) page.findViewById(R.id.iv_autoAnti)).getDrawable()).getCreatedFromResId());

		page.findViewById(R.id.tv_autoAnti).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("OFF", AntiRadiationManager.loadAutoAntiRate());
		assertEquals(R.drawable.notselected, shadowOf(((android.widget.ImageView) page.findViewById(R.id.iv_autoAnti)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theExplanationLinkOpensItsPage() {
		AntiRadiationView page = showFilterTab();
		page.findViewById(R.id.textView1).performClick();
		Intent started;
		do {
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		} while (!started.getComponent().getClassName().endsWith("WebViewActivity"));
		Robolectric.buildActivity(com.tencent.eyem.activity.WebViewActivity.class, started).setup();
	}
}
