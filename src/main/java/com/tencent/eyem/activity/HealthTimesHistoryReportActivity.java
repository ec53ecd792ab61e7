/*
 * Shows a bar chart of daily screen-open counts for every day of the current month. The
 * constructor works out today's date parts and the number of days in the month. onCreate opens the
 * usage database and queries the count for each day, then labels each bar as month.day and marks
 * today's bar as selected. It places a QBarChartView inside a horizontal scroll view, and onResume
 * sends message 1 to a main-looper handler after 10 ms.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.view.QBarChartView;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthTimesHistoryReportActivity extends Activity {
    private com.tencent.eyem.c.UsageDatabase dbHelper = null;
    private com.tencent.eyem.util.TimeUtil dateUtil = com.tencent.eyem.util.TimeUtil.getInstance();
    private com.tencent.eyem.util.PreferenceHelper prefsHelper = new com.tencent.eyem.util.PreferenceHelper();
    private com.tencent.eyem.util.PreferenceHelper nickPrefs = null;
    private TextView pillarInfo;

    private long hours;
    private long minutes;
    private long seconds;
    long dayOpenTimes;

    protected int month;
    protected int year;
    protected int day;
    protected int currentMonthDays;
    protected HorizontalScrollView monthlyScroll;
    protected com.tencent.eyem.view.BarChartConfig chartConfig = new com.tencent.eyem.view.BarChartConfig();
    protected QBarChartView barChart;
    final Date today = new Date();

    ImageView backButton;
    TextView unitLabel;

    protected Handler uiHandler;
    private String logTag = "HealthTimesHistoryReportActivity";

    public HealthTimesHistoryReportActivity() {
        nickPrefs = null;
        dayOpenTimes = 0L;
        // The handler is bound to the main looper, so the message posted from onResume is handled
        // on the UI thread.
        uiHandler = new HealthTimesHistoryHandler(this, Looper.getMainLooper());
        currentMonthDays = getCurrentMonthDay();
        year = today.getYear();
        // Date.getMonth is zero-based, hence the +1; day is the day of the month used below to
        // select today's bar.
        month = today.getMonth() + 1;
        day = today.getDate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthhistory_report);

        unitLabel = (TextView) findViewById(R.id.unit);
        unitLabel.setText("单位：次");
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new HealthTimesHistoryCloseListener(this));

        pillarInfo = (TextView) findViewById(R.id.pillarCharInfo);
        pillarInfo.setText("每日开屏次数");

        monthlyScroll = (HorizontalScrollView) findViewById(R.id.srollMonthlyView);
        // The height of 300 is replaced further down by a density-scaled value. The cutoff is set
        // to the largest long, and the column count to 7.
        chartConfig.setHeight(300);
        chartConfig.setCutoff(Long.MAX_VALUE);
        chartConfig.setColumnCount(7);

        List xLabels = new ArrayList();
        List dayCounts = new ArrayList();
        List values = new ArrayList();
        if (dbHelper != null)
            dbHelper.close();
        // Any earlier helper is closed before the database is opened again.
        dbHelper = new com.tencent.eyem.c.UsageDatabase(this, "ScreenMonitor.db", null, 1);

        // One query per day of the month, including the days after today; each count is stored in
        // day order.
        for (int i = 1; i <= currentMonthDays; i++) {
            String date = dateUtil.formatDate(year, month - 1, i);
            dayOpenTimes = dbHelper.queryScreenOpenTimes(date);
            dayCounts.add(dayOpenTimes);
        }

        for (int i = 1; i <= currentMonthDays; i++) {
            values.add(dayCounts.get(i - 1));
            // Labels read month.day, so month 3, day 15 gives 3.15.
            xLabels.add(month + "." + i);
        }

        // Zero-based bar index for today: day 1 selects bar 0.
        chartConfig.setSelectedIndex(day - 1);
        chartConfig.setValues(values);
        chartConfig.setLabels(xLabels);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // 200 dp converted to pixels; at a density of 2.0 the chart is 400 px tall.
        int densityBarWidth = (int) (200 * dm.density);
        chartConfig.setHeight(densityBarWidth);
        // On first creation a new chart replaces the scroll view's children and animates in. An
        // existing chart gets the new data only when it is not animating.
        if (barChart == null) {
            chartConfig.setOffset(1);
            chartConfig.setMinValue(1L);
            barChart = new QBarChartView(this);
            barChart.setData(chartConfig);
            monthlyScroll.removeAllViews();
            monthlyScroll.addView(barChart);
            barChart.setBackgroundColor(android.graphics.Color.WHITE);
            barChart.startAnimation();
        } else {
            if (!barChart.isAnimating()) {
                barChart.setData(chartConfig);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * splits the input seconds into three sections that are:
     * the hour, minute and seconds
     *
     * @param seconds time length in seconds
     */
    public void timeTransform(long seconds) {
        // The same split as in the daily report: 125 s gives 0 h 2 min 5 s.
        hours = 0;
        minutes = 0;
        this.seconds = 0;
        if (seconds >= 60) {
            this.seconds = seconds % 60;
        } else {
            this.seconds = seconds;
        }
        seconds = seconds / 60;
        if (seconds >= 60) {
            this.minutes = seconds % 60;
        } else {
            this.minutes = seconds;
        }
        hours = seconds / 60;
        if (hours >= 1) {
            this.hours = hours;
        }
        Log.i("ScreenMonitor", this.hours + "-" + this.minutes + "-" + this.seconds);
        Log.i("ScreenMonitor", printTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        uiHandler.sendEmptyMessageDelayed(1, 10);
    }

    /**
     * formats the split time as a readable string
     */
    public String printTime() {
        // Seconds appear only when hours and minutes are both zero.
        return (hours == 0 ? (minutes == 0 ? seconds + "秒" : minutes + "分钟") : hours + "小时" + minutes + "分钟");
    }

    /**
     * transform the split hours and minutes into minutes
     */
    public long timeToMinute() {
        // Seconds are truncated, so 1 h 2 min 59 s gives 62.
        long time = 0;
        if (hours != 0) {
            time = hours * 60;
        }
        if (minutes != 0) {
            time += minutes;
        }
        return time;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }


    public static int getCurrentMonthDay() {
        Calendar calendar = Calendar.getInstance();
        // Rolling the 1st back by one day wraps to the month's last day without changing the
        // month, so a 30-day month returns 30.
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }
}
