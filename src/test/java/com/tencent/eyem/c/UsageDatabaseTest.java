package com.tencent.eyem.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsageDatabaseTest {
	private UsageDatabase db = new UsageDatabase(RuntimeEnvironment.getApplication(), "ScreenMonitor.db", null, 1);

	@After
	public void close() {
		db.close();
	}

	private int act(int action, String date, String time, long elapsed) {
		int taskId = db.nextTaskId(action);
		ContentValues values = new ContentValues();
		values.put("taskid", taskId);
		values.put("action", String.valueOf(action));
		values.put("actiondate", date);
		values.put("actiontime", time);
		values.put("actionelapsedRealtime", elapsed);
		db.insertAction(values);
		return taskId;
	}

	private void session(String date, long ms) {
		ContentValues values = new ContentValues();
		values.put("actiondate", date);
		values.put("duringtime", ms);
		db.insertScreenTransaction(values);
	}

	@Test
	public void screenOffClosesTheOpenTaskAndAnOffWithoutOnStartsOneWithNoStartTime() {
		assertEquals(0, db.queryMaxTaskId());
		assertEquals(1, act(1, "2015-07-08", "10:00:00", 1000L));
		assertEquals(1, act(3, "2015-07-08", "10:05:00", 301000L));
		assertEquals(Long.valueOf(1000L), db.queryForeActionTime("1"));
		assertEquals(3, db.queryActionType(db.queryLatestActionId()));

		assertEquals(2, act(3, "2015-07-08", "10:06:00", 361000L));
		assertEquals(Long.valueOf(0L), db.queryForeActionTime("2"));
		assertEquals(3, act(1, "2015-07-08", "10:07:00", 421000L));
		assertEquals(1, db.queryActionType(db.queryLatestActionId()));
		assertEquals(3, db.queryMaxTaskId());
	}

	@Test
	public void dailyNumbersCountOnlyThatDateAndAreZeroWithoutSessions() {
		session("2015-07-08", 60000L);
		session("2015-07-08", 180000L);
		session("2015-07-09", 600000L);
		assertEquals(180000L, db.queryMaxDuringTimeByDate("2015-07-08"));
		assertEquals(240000L, db.queryTotalScreenTime("2015-07-08"));
		assertEquals(2, db.queryScreenOpenTimes("2015-07-08"));
		assertEquals(0L, db.queryMaxDuringTimeByDate("2015-07-10"));
		assertEquals(0L, db.queryTotalScreenTime("2015-07-10"));
		assertEquals(0, db.queryScreenOpenTimes("2015-07-10"));
	}

	@Test
	public void midnightMeansAnActionBeforeFiveInTheMorningOfThatDate() {
		act(1, "2015-07-08", "05:00:00", 1L);
		act(1, "2015-07-09", "04:59:59", 2L);
		assertFalse(db.hasMidnightActions("2015-07-08"));
		assertTrue(db.hasMidnightActions("2015-07-09"));
	}
}
