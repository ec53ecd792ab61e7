package com.tencent.eyem.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreenMonitorServiceTest {
	private Application app = RuntimeEnvironment.getApplication();

	private void screen(String action, int thenMinutes) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(thenMinutes));
	}

	@Test
	public void screenOffAndOnAddSessionsTheFatigueNumbersCount() {
		ServiceController<ScreenMonitorService> controller = Robolectric.buildService(ScreenMonitorService.class).create();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		screen(Intent.ACTION_SCREEN_OFF, 10); // first session counts from the service's start
		screen(Intent.ACTION_SCREEN_ON, 5);
		screen(Intent.ACTION_SCREEN_OFF, 1);
		controller.destroy();
		screen(Intent.ACTION_SCREEN_OFF, 0); // no longer listening

		String today = new TimeUtil().getCurrentDate();
		UsageDatabase db = new UsageDatabase(app, "ScreenMonitor.db", null, 1);
		assertEquals(2, db.queryScreenOpenTimes(today));
		assertEquals(5 * 60000L, db.queryMaxDuringTimeByDate(today));
		assertEquals(8 * 60000L, db.queryTotalScreenTime(today));
		db.close();
	}
}
