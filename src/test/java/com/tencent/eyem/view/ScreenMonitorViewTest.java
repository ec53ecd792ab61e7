package com.tencent.eyem.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.tencent.eyem.Await;
import com.tencent.eyem.R;
import com.tencent.eyem.activity.HealthMaxTHistoryReportActivity;
import com.tencent.eyem.activity.HealthTimesHistoryReportActivity;
import com.tencent.eyem.activity.HealthTotalTHistoryReportActivity;
import com.tencent.eyem.activity.MainActivity;
import com.tencent.eyem.activity.MainActivityTest;
import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenMonitorViewTest {

	/** A canvas that notes the colours of the bars and the texts a chart draws. */
	static class RecordingCanvas extends Canvas {
		final List<Integer> lineColors = new ArrayList<Integer>();
		final List<String> texts = new ArrayList<String>();

		RecordingCanvas() {
			super(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
			lineColors.add(paint.getColor());
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text + "@" + Integer.toHexString(paint.getColor()));
		}
	}

	public static void addSession(String date, long minutes) {
		ContentValues values = new ContentValues();
		values.put("taskid", 1);
		values.put("actiondate", date);
		values.put("duringtime", minutes * 60 * 1000);
		UsageDatabase db = new UsageDatabase(RuntimeEnvironment.getApplication(), "ScreenMonitor.db", null, 1);
		db.insertScreenTransaction(values);
		db.close();
	}

	/** Taps an area of the fatigue tab and opens the monthly chart it starts. */
	static QBarChartView openChart(MainActivity main, int area, Class<? extends Activity> chart) {
		main.findViewById(area).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(chart.getName(), started.getComponent().getClassName());
		Activity history = Robolectric.buildActivity(chart, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		QBarChartView view = (QBarChartView) ((HorizontalScrollView) history.findViewById(R.id.srollMonthlyView)).getChildAt(0);
		view.draw(new RecordingCanvas());
		return view;
	}

	/** What a chart draws once its growing animation (two seconds) is over. */
	static RecordingCanvas drawn(QBarChartView view) {
		view.draw(new RecordingCanvas());
		RecordingCanvas canvas = new RecordingCanvas();
		view.draw(canvas);
		return canvas;
	}

	@Test
	public void theFatigueTabShowsTodaysNumbersAndItsAreasOpenTheMonthlyCharts() throws InterruptedException {
		String today = TimeUtil.getInstance().getCurrentDate();
		addSession(today, 10);
		addSession(today, 70);
		addSession(today, 50);
		addSession(TimeUtil.getInstance().getYesterdayDate(), 300);
		MainActivity main = MainActivityTest.start();

		assertEquals("3次", ((TextView) main.findViewById(R.id.tvScreenOnTimesPerDay)).getText().toString());
		assertEquals("1小时10分钟", ((TextView) main.findViewById(R.id.tvScreenOnLongestTimePerDay)).getText().toString());
		// the ring steps to its target: half of it past two hours a day
		ScreenMonitorView monitor = (ScreenMonitorView) MainActivityTest.showTab(main, 0);
		Await.until(() -> monitor.progress >= 50);
		assertEquals(50, monitor.progress);

		QBarChartView times = openChart(main, R.id.rl_screenOnTimesPerDay, HealthTimesHistoryReportActivity.class);
		QBarChartView longest = openChart(main, R.id.rl_screenOnLongestTimesPerDay, HealthMaxTHistoryReportActivity.class);
		QBarChartView total = openChart(main, R.id.rl_screenOnTotalTimesPerDay, HealthTotalTHistoryReportActivity.class);
		Thread.sleep(2100); // the charts grow for two seconds of wall time
		// today's bar and value are highlighted: opens, the longest session and the total in minutes
		String highlighted = "@" + Integer.toHexString(0xff2871d5);
		assertTrue(drawn(times).texts.contains("3" + highlighted));
		assertTrue(drawn(longest).texts.contains("70" + highlighted));
		RecordingCanvas totalDrawn = drawn(total);
		assertTrue(totalDrawn.texts.contains("130" + highlighted));
		assertTrue(totalDrawn.lineColors.contains(0xff538ddd));
		// a column for each day of this month, labelled month.day, where the day's bar stands
		Calendar now = Calendar.getInstance();
		List<String> days = new ArrayList<String>();
		for (int day = 1; day <= now.getActualMaximum(Calendar.DAY_OF_MONTH); day++)
			days.add((now.get(Calendar.MONTH) + 1) + "." + day);
		for (QBarChartView chart : new QBarChartView[] { times, longest, total }) {
			List<String> labels = new ArrayList<String>();
			for (String text : drawn(chart).texts)
				if (text.matches("\\d+\\.\\d+@.*"))
					labels.add(text.substring(0, text.indexOf('@')));
			assertEquals(days, labels);
		}
	}

	@Test
	public void theShareOfABarPastTheCutoffIsDrawnInTheWarningColour() {
		BarChartConfig config = new BarChartConfig();
		config.setHeight(300);
		config.setValues(Arrays.asList(10L, 20L));
		config.setCutoff(15L);
		QBarChartView chart = new QBarChartView(RuntimeEnvironment.getApplication());
		chart.setData(config);
		chart.measure(0, 0);
		chart.layout(0, 0, chart.getMeasuredWidth(), chart.getMeasuredHeight());
		// the second bar ends at 30, 15 past the cutoff: its top is red
		assertTrue(drawn(chart).lineColors.contains(0xffcc0000));
	}
}
