package com.tencent.eyem.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tencent.eyem.Await;
import com.tencent.eyem.EPP.ScreenStat;
import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.f.ScreenStatHandler;
import com.tencent.eyem.f.WupReporter;
import com.tencent.eyem.server.StandInServer;
import com.tencent.eyem.util.AlarmScheduler;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.TimeUtil;
import com.tencent.eyem.util.UpdateManager;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The nightly alarm (23:50): red-packet delta and screen stats reach the stand-in server; queued dates. */
@RunWith(RobolectricTestRunner.class)
public class NightlyReportTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final PreferenceHelper prefs = new PreferenceHelper();
	private final String today = new TimeUtil().getCurrentDate();
	private StandInServer server;

	@Before
	public void recordScreenTime() {
		UsageDatabase db = new UsageDatabase(context, "ScreenMonitor.db", null, 1);
		for (long[] session : new long[][] {{1, 1200000}, {2, 2500000}, {3, 600000}})
			insertSession(db, today, session);
		insertSession(db, "2015-06-01", new long[] {4, 3000000});
		db.close();
	}

	private static void insertSession(UsageDatabase db, String date, long[] session) {
		ContentValues values = new ContentValues();
		values.put("taskid", session[0]);
		values.put("actiondate", date);
		values.put("duringtime", session[1]);
		db.insertScreenTransaction(values);
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	private void fireAlarm() {
		context.sendBroadcast(new Intent("com.tencent.eyem.SETTING_ALARM_SPECIALTIME"));
	}

	@Test
	public void alarmReportsRedPacketDeltaAndScreenStatsAsInTheDatabase() throws Exception {
		server = new StandInServer().start();
		prefs.putString(context, PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey, "wx_mengmeng", 0);
		prefs.putString(context, PrefKeys.wxUserInfoPrefName, PrefKeys.hongbaoRemindTimesKey, "7", 0);
		prefs.putString(context, "screenStatTrack", "2015-06-01", "2015-06-01", 0);
		fireAlarm();
		Await.until(() -> server.hongbaoReports.size() == 1 && server.screenReports.size() == 1
				&& prefs.getAllValues(context, "screenStatTrack").isEmpty() && "OK".equals(new UpdateManager(context).loadUpdateState()));

		assertEquals("wx_mengmeng", server.hongbaoReports.get(0).get("user"));
		assertEquals("7", server.hongbaoReports.get(0).get("delta"));
		List<String> days = new ArrayList<String>();
		UsageDatabase db = new UsageDatabase(context, "ScreenMonitor.db", null, 1);
		for (Object element : server.screenReports.get(0).getDataList()) {
			ScreenStat stat = (ScreenStat) element;
			days.add(stat.getDate());
			assertEquals(db.queryScreenOpenTimes(stat.getDate()), stat.getOpentimes());
			assertEquals(db.queryMaxDuringTimeByDate(stat.getDate()) / 1000, stat.getMaxtime());
			assertEquals(db.queryTotalScreenTime(stat.getDate()) / 1000, stat.getTotaltime());
		}
		assertEquals(List.of("2015-06-01", today), days);
		assertTrue(prefs.getAllValues(context, "screenStatTrack").isEmpty());
		assertEquals("OK", new UpdateManager(context).loadUpdateState());
	}

	@Test
	public void alarmSetAfterItsTimeTodayFirstGoesOffTomorrow() {
		int lastHour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 23) % 24; // its :50 today is past, bar the hour after midnight
		AlarmScheduler.getInstance().scheduleDailyAlarm(context, lastHour);
		long trigger = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime;
		assertTrue(trigger > System.currentTimeMillis());
		assertTrue(trigger <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
	}

	@Test
	public void offlineAlarmQueuesTodayForTheNextReport() {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		fireAlarm();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList(today), prefs.getAllValues(context, "screenStatTrack"));
	}

	@Test
	public void failedReportKeepsTheQueuedDates() throws Exception {
		prefs.putString(context, "screenStatTrack", "2015-06-01", "2015-06-01", 0);
		boolean[] failed = new boolean[1];
		WupReporter.reportScreenState(context, new ArrayList<ScreenStat>(), new ScreenStatHandler(context) {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				failed[0] = true;
			}
		});
		Await.until(() -> failed[0]);
		assertTrue(failed[0]);
		assertEquals(Collections.singletonList("2015-06-01"), prefs.getAllValues(context, "screenStatTrack"));
	}
}
