package com.tencent.eyem.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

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

	@Test
	public void anHourOfContinuousUseBringsTheReminderAndScreenOffBeforeItTakesItBack() {
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.setAutoSchedule(true);
		Robolectric.buildService(ScreenMonitorService.class).create();
		screen(Intent.ACTION_SCREEN_ON, 59);
		screen(Intent.ACTION_SCREEN_OFF, 0);
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
		assertNull(shadowOf(app).getNextStartedService());

		screen(Intent.ACTION_SCREEN_ON, 60);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("疲劳提醒", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals("您已连续使用手机1小时，让眼睛休息一下吧", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
	}
}
