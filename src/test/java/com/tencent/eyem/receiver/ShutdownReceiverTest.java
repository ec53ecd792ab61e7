package com.tencent.eyem.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.service.ScreenMonitorService;
import com.tencent.eyem.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShutdownReceiverTest {
	private Application app = RuntimeEnvironment.getApplication();

	private String lockPref(String key) {
		return app.getSharedPreferences("EyePlanPassword", Context.MODE_PRIVATE).getString(key, null);
	}

	private void shutdownAfterMinutes(int minutes) {
		Robolectric.buildService(ScreenMonitorService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
		app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shutdownRecordsTheLastSessionAndSpotsAnActiveLock() {
		app.getSharedPreferences("EyePlanPassword", Context.MODE_PRIVATE).edit().putString("ScreenLockActive", "true").commit();
		shutdownAfterMinutes(7);

		UsageDatabase db = new UsageDatabase(app, "ScreenMonitor.db", null, 1);
		String today = new TimeUtil().getCurrentDate();
		assertEquals(1, db.queryScreenOpenTimes(today));
		assertEquals(7 * 60000L, db.queryTotalScreenTime(today));
		assertEquals(3, db.queryActionType(db.queryLatestActionId()));
		db.close();
		assertEquals("true", lockPref("ShutdownSpotted"));
	}

	@Test
	public void shutdownWithoutActiveLockLeavesNoMark() {
		shutdownAfterMinutes(1);
		assertNull(lockPref("ShutdownSpotted"));
	}
}
