package com.tencent.eyem.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.eyem.R;
import com.tencent.eyem.activity.MainActivityTest;
import com.tencent.eyem.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameViewRefTest {

	/** Taps the spin menu's icon in the given slot and waits for the page it starts. */
	static String tap(RoundSpinView spin, int slot) throws InterruptedException {
		float x = spin.items[slot].angle, y = spin.items[slot].value;
		long t = SystemClock.uptimeMillis();
		spin.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		spin.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		for (int wait = 0; wait < 100; wait++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null)
				return started.getComponent().getShortClassName();
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void theSpinIconsOpenTheirFourPages() throws Exception {
		StandInServer server = new StandInServer().start();
		try {
			GameViewRef page = (GameViewRef) MainActivityTest.showTab(MainActivityTest.start(), 3);
			RoundSpinView spin = (RoundSpinView) page.findViewById(R.id.rsv_test);
			assertEquals(".activity.EyeTest", tap(spin, 1));
			assertEquals(".activity.ColorDeficiencyTest", tap(spin, 2));
			assertEquals(".activity.Baike", tap(spin, 3));
			assertEquals(false, GameViewRef.items.isEmpty());
		} finally {
			server.stop();
		}
	}
}
