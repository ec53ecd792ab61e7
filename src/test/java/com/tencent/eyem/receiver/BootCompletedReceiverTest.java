package com.tencent.eyem.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.eyem.service.AntiRadiationService;
import com.tencent.eyem.service.LocationService;
import com.tencent.eyem.service.LockService;
import com.tencent.eyem.service.ScreenMonitorService;
import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.DefaultPrefs;
import com.tencent.eyem.util.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {
	private Application app = RuntimeEnvironment.getApplication();

	private Set<String> bootAndStartedServices() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Set<String> started = new HashSet<String>();
		for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService())
			started.add(i.getComponent().getClassName());
		return started;
	}

	@Test
	public void bootRestartsTheBackgroundWorkAndTheLockThatWasOnAtShutdown() {
		DefaultPrefs.putBoolean(app, "isRunning", true);
		app.getSharedPreferences("EyePlanLocation", Context.MODE_PRIVATE).edit().putString("IsLocationGot", "true").commit();
		app.getSharedPreferences("EyePlanPassword", Context.MODE_PRIVATE).edit().putString("ShutdownSpotted", "true")
				.putString("ScreenLockActive", "true").commit();
		AntiRadiationManager manager = new AntiRadiationManager(app);
		manager.saveRadiationOn();

		Set<String> started = bootAndStartedServices();
		assertTrue(started.contains(ScreenMonitorService.class.getName()));
		assertTrue(started.contains(AntiRadiationService.class.getName()));
		assertTrue(started.contains(LocationService.class.getName()));
		assertFalse(started.contains(LockService.class.getName())); // the receiver does not hold the main thread for the wait
		assertFalse(DefaultPrefs.getBoolean(app, "isRunning", true));
		assertTrue(DefaultPrefs.getBoolean(app, "reborn", false));
		assertFalse(manager.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals("false", app.getSharedPreferences("EyePlanPassword", Context.MODE_PRIVATE).getString("ShutdownSpotted", null));

		Set<String> alarms = new HashSet<String>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
			alarms.add(shadowOf(alarm.operation).getSavedIntent().getAction());
		assertTrue(alarms.contains(PrefKeys.alarmStartAntiRateKey));
		assertTrue(alarms.contains(PrefKeys.alarmStopAntiRateKey));
	}

	@Test
	public void noLocationOrLockServiceWithoutTheirFlags() {
		app.getSharedPreferences("EyePlanLocation", Context.MODE_PRIVATE).edit().putString("IsLocationGot", "false").commit();
		Set<String> started = bootAndStartedServices();
		assertEquals(2, started.size());
		assertFalse(started.contains(LocationService.class.getName()));
	}
}
