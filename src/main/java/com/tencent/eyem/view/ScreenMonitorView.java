/*
 * Shows today's screen usage: the open count, the longest single session, a running chronometer of
 * total screen-on time and a round progress bar. On the first layout pass refreshStats restarts
 * the monitor service when it is not found, binds the child views, reads today's figures from the
 * usage database, places the circle and labels, picks warning colours and sets the chronometer
 * base from the latest recorded action and the saved running and reborn flags. hours, minutes and
 * seconds are scratch fields that setDuration fills and formatDuration reads, so calls must come
 * in that order. It ends by resetting progress, storing maxProgress and starting a
 * ScreenMonitorProgressRunnable thread.
 */
package com.tencent.eyem.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.eyem.EyePlanApplication;
import com.tencent.eyem.R;
import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.service.ScreenMonitorService;
import com.tencent.eyem.util.DefaultPrefs;
import com.tencent.eyem.util.RoundProgressBar;
import com.tencent.eyem.util.ScreenUtil;
import com.tencent.eyem.util.StatsReporter;
import com.tencent.eyem.util.TimeUtil;

import java.util.List;
import java.util.Properties;

public class ScreenMonitorView extends RelativeLayout {
    private TextView openScreenTimeText;
    private int     circleCenterY, circleCenterX, circleRadius;
    /**
     * Filled by setDuration and read by formatDuration and by the one-hour colour check on the
     * longest session.
     */
    private long    hours, minutes, seconds;

    private TextView            timesText;
    private RelativeLayout      totalTimesClickArea, longestTimesClickArea,
            timesClickArea;
    private UsageDatabase       dbHelper           = null;
    private TimeUtil            timeUtil           = TimeUtil.getInstance();
    private DefaultPrefs        prefs              = DefaultPrefs.getInstance();
    private Chronometer         timer;
    private ViewGroup           totalTimesLayout, longestTimeLayout;
    public TextView             longestTimeText;
    RoundProgressBar            progressBar;
    /**
     * Must equal ScreenMonitorService's fully qualified name for isServiceRunning to find the
     * service.
     */
    String                      serviceClassName   = "com.tencent.eyem.service.ScreenMonitorService";
    private int                 timesCount;
    boolean                     running            = false;
    private String              tag                = "ScreenMonitorView";
    private static final int    colorYellow        = Color.rgb(242, 244, 71);
    private static final int    colorOrange        = Color.rgb(247, 124, 42);
    private static final int    colorRed           = Color.rgb(227, 62, 62);

    Context context;

    public ScreenMonitorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ScreenMonitorView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Runs on the first layout and from refresh; each call closes the previous database helper,
     * re-reads every figure and attaches new click listeners.
     */
    void refreshStats() {

        if (!isServiceRunning(serviceClassName)) {
            // The stored running flag is cleared before the service is started; it is read again
            // below to choose how the chronometer base is set.
            DefaultPrefs.putBoolean(EyePlanApplication.getContext(),
                    "isRunning", false);
            this.startMonitorService(ScreenMonitorService.serviceStartTime,
                    this.running);
        }

        longestTimeText = (TextView) this
                .findViewById(R.id.tvScreenOnLongestTimePerDay);

        progressBar = (RoundProgressBar) this.findViewById(R.id.roundProgressBar);

        totalTimesLayout = (RelativeLayout) this
                .findViewById(R.id.rl_screenOnTotalTimesPerDay);

        longestTimeLayout = (RelativeLayout) this
                .findViewById(R.id.rl_longest_screen_time);

        timer = (Chronometer) findViewById(R.id.tv_hour);

        openScreenTimeText = (TextView) this.findViewById(R.id.openscreentime);

        timesText = (TextView) this.findViewById(R.id.tvScreenOnTimesPerDay);
        totalTimesClickArea = (RelativeLayout) this
                .findViewById(R.id.rl_screenOnTotalTimesPerDay);
        longestTimesClickArea = (RelativeLayout) this
                .findViewById(R.id.rl_screenOnLongestTimesPerDay);
        timesClickArea = (RelativeLayout) this
                .findViewById(R.id.rl_screenOnTimesPerDay);

        timesClickArea
                .setOnClickListener(new ScreenMonitorTimesReportClickListener(
                        this));
        longestTimesClickArea
                .setOnClickListener(new ScreenMonitorMaxReportClickListener(this));
        totalTimesClickArea
                .setOnClickListener(new ScreenMonitorTotalReportClickListener(this));

        // adjust font size
        int screenWidth = ScreenUtil.getScreenWidth(context);
        float density = ScreenUtil.getDensity(context);
        // Scales text against a 360dp reference width: a 1080px screen at density 3 and a 720px
        // screen at density 2 are both 360dp, giving ratio 1, so the labels stay at 21sp and 45sp.
        float ratio = screenWidth / density / 360;

        openScreenTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21 * ratio);
        timer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45 * ratio);

        // A new helper is opened on every refresh, so the previous one is closed first.
        if (null != dbHelper)
            dbHelper.close();
        dbHelper = new UsageDatabase(EyePlanApplication.getContext(),
                "ScreenMonitor.db", null, 1);
        String today = timeUtil.getCurrentDate();
        long longestTime = dbHelper.queryMaxDuringTimeByDate(today);
        long totalScreenTime = dbHelper.queryTotalScreenTime(today);
        timesCount = dbHelper.queryScreenOpenTimes(today);

        timesText.setText(timesCount + "次");

        layoutCircle();
        layoutLongestTime();

        // longestTime is in milliseconds; dividing by 1000 gives whole seconds and drops the
        // remainder.
        setDuration(longestTime / 1000);

        longestTimeText.setText(formatDuration());

        // 根据时间判断字体颜色
        String timesTextColor = "#FFA201";
        String numbersTextColor = "#FFA201";
        timesText.setTextColor(Color.parseColor(timesTextColor));
        longestTimeText.setTextColor(Color.parseColor(numbersTextColor));
        timer.setTextColor(Color.parseColor(numbersTextColor));

        // More than 60 opens turns the count red, and a longest session of at least one hour turns
        // that label red; hours still holds the longest session here because the total is set only
        // afterwards.
        if (timesCount > 60) {
            timesText.setTextColor(Color.parseColor("#FF0000"));
        }

        if (this.hours >= 1) {
            longestTimeText.setTextColor(Color.parseColor("#FF0000"));
        }

        // 总屏幕亮屏时间
        setDuration(totalScreenTime / 1000);

        final int maxTaskId = dbHelper.queryMaxTaskId();

        boolean rebornFlag = DefaultPrefs.getBoolean(getContext(),
                "reborn", false);
        boolean isRunning = DefaultPrefs.getBoolean(getContext(),
                "isRunning", false);

        if (maxTaskId == 0) {
            Long timeDiff = timeUtil.getElapsedMillis()
                    - ScreenMonitorService.serviceStartTime;
            // A Chronometer shows elapsedRealtime minus its base, so a base of now minus a
            // duration displays that duration; this branch shows only the time since
            // ScreenMonitorService.serviceStartTime, measured with timeUtil's elapsed clock.
            timer.setBase(SystemClock.elapsedRealtime() - timeDiff);
            timer.start();
        } else {

            // With the reborn flag the chronometer resumes from the stored total alone, and the
            // flag is cleared so later refreshes use the action history.
            if (rebornFlag) {
                timer.setBase(SystemClock.elapsedRealtime() - totalScreenTime);
                timer.start();
                DefaultPrefs.putBoolean(context, "reborn", false);
            } else {

                int maxTimerId = dbHelper.queryLatestActionId();
                // The latest action's type and the running flag decide whether time since the last
                // task's recorded action is added on top of the stored total.
                int type = dbHelper.queryActionType(maxTimerId);

                Log.i(tag, "!!!!!!!!" + maxTimerId + "!!!!!!!!!" + type);
                if (type != 3 && isRunning) {

                    Long timerBase = dbHelper.queryForeActionTime(String.valueOf(maxTaskId));

                    // a gap outside one day is treated as invalid and reported
                    Long timerGap = timeUtil.getElapsedMillis() - timerBase;

                    if(timerGap < 0 || timerGap > 86400*1000){//时间不合理
                        timer.setBase(SystemClock.elapsedRealtime()
                                - totalScreenTime );
                        timer.start();
                        Properties timeProperties = new Properties();
                        timeProperties.put("timeGapValue", timerGap);
                        // The rejected gap is sent with report event 9, while the display falls
                        // back to the stored total alone.
                        StatsReporter.getInstance().report(context, "9", timeProperties);

                    }else{
                        // Example: a stored total of 2 hours and a gap of 10 minutes since the
                        // last action display 2:10:00.
                        timer.setBase(SystemClock.elapsedRealtime()
                                - totalScreenTime - timerGap);
                        timer.start();
                    }

                }else if(!isRunning){
                    // This gap is measured with SystemClock.elapsedRealtime from the service start
                    // time, not with timeUtil's clock.
                    Long timeDiff = SystemClock.elapsedRealtime() - ScreenMonitorService.serviceStartTime;
                    timer.setBase(SystemClock.elapsedRealtime() - totalScreenTime - timeDiff );
                    timer.start();

                }else {
                    timer.setBase(SystemClock.elapsedRealtime()
                            - totalScreenTime);
                    timer.start();
                }
            }
        }

        // Reads the chronometer's own text just after it starts; only the H:MM:SS form has three
        // fields, so totals under an hour (MM:SS) skip this check, and three hours or more turn it
        // red.
        String[] timerFields = timer.getText().toString().split(":");
        if (timerFields.length == 3) {
            int timerHours = Integer.parseInt(timerFields[0]);
            if (timerHours >= 3) {
                timer.setTextColor(Color.parseColor("#FF0000"));
            }
        }

        updateProgress(totalScreenTime / 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i(tag, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void refresh() {
        refreshStats();
    }

    private void startMonitorService(final long serviceStartTime,
            final boolean isRunning) {
        Intent intent = new Intent(EyePlanApplication.getContext(),
                ScreenMonitorService.class);
        // The service is started through the application context, not this view's context.
        EyePlanApplication.getContext().startService(intent);
    }

    // checks the monitor service named by the serviceClassName field
    public boolean isServiceRunning(final String serviceClassName) {
        final ActivityManager activityManager = (ActivityManager) EyePlanApplication.getContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        boolean isRunning = false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (this.serviceClassName.equals(info.service.getClassName())) {
                // A matching entry with pid 0 has no process, so it does not count as running.
                if (info.pid != 0) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }



    int maxProgress;

    /**
     * Splits a count of seconds into hours, minutes and seconds with no cap on hours. Example:
     * 3725 gives 5 seconds, then 62 minutes, leaving 2 minutes and 1 hour. Negative input leaves
     * negative seconds and minutes while hours stays 0.
     */
    public void setDuration(long totalSeconds) {
        hours = 0;
        minutes = 0;
        seconds = 0;

        if (totalSeconds >= 60)
            seconds = totalSeconds % 60;
        else
            seconds = totalSeconds;

        long temp = totalSeconds / 60;
        if (temp >= 60)
            minutes = temp % 60;
        else
            minutes = temp;

        temp = temp / 60;
        if (temp >= 1)
            hours = temp;

        Log.i("ScreenMonitor", hours + "-" + minutes + "-" + seconds);
        Log.i("ScreenMonitor", formatDuration());
    }

    /**
     * Shows at most two units and drops the smaller one: under a minute shows seconds only, under
     * an hour minutes only, and 1 hour 2 minutes 5 seconds prints hours and minutes without the
     * seconds.
     */
    public String formatDuration() {
        String time = "";
        if (hours == 0) {
            if (minutes == 0)
                time = seconds + "秒";
            else
                time = minutes + "分钟";
        } else {
            time = hours + "小时" + minutes + "分钟";
        }
        return time;
    }

    int progress = 0;

    /**
     * progress and maxProgress are set before the runnable starts, because it is built from this
     * view and runs on its own thread.
     */
    private void updateProgress(final long max) {
        progress = 0;
        progressBar.setMax(progressPercent(max));
        setProgressColor(max);

        maxProgress = maxProgressFor(max);
        Log.v("MAX", "Max1:" + progressPercent(max));
        new Thread(new ScreenMonitorProgressRunnable(this)).start();
    }

    /**
     * Caps the time at three hours and returns 100 divided by its share of three hours, so the
     * value shrinks as use grows: 3 hours gives 100 and 1.5 hours gives 200. Under 60 seconds the
     * input becomes 0, the float division gives infinity and the int cast yields
     * Integer.MAX_VALUE.
     */
    private int progressPercent(long max) {
        long alarmInterval = 3 * 3600;
        if (max < 60) {
            max = 0;
        }
        long progress = max > alarmInterval ? alarmInterval : max;

        return (int) (100f / (progress / (alarmInterval * 1.0f)));
    }



    /**
     * Lets onLayout run refreshStats once, after the children are laid out, so layoutCircle can
     * read totalTimesLayout's height.
     */
    private boolean firstLayout = true;

    @Override
    protected void onMeasure(final int widthMeasureSpec,
            final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t,
            final int r, final int b) {
        super.onLayout(changed, l, t, r, b);

        if (firstLayout) {
            refreshStats();
            firstLayout = false;
        }

    }

    private void layoutCircle() {
        // Margins and circle are sized from the whole screen, not from this view's bounds.
        int marginout = (int) (ScreenUtil.getScreenWidth(context) * 0.2f);
        int margintop = (int) (ScreenUtil.getScreenHeight(context) * 0.2f);

        circleCenterX = (int) (ScreenUtil.getScreenWidth(context) * 0.5);//width/2
        progressBar.setCenterX(circleCenterX);

        // The circle is centered on the vertical midpoint of the total-time block, which sits
        // margintop below the top once the margins set below are applied.
        circleCenterY = totalTimesLayout.getHeight() / 2 + margintop;
        progressBar.setCenterY(circleCenterY);

        // The radius is about 0.336 of the screen width: a 1080px screen gives 362.
        circleRadius = (int) ((double) 1.12f * (ScreenUtil.getScreenWidth(context) * (double) 0.3f));
        progressBar.setRadius(circleRadius);

        Log.v("EyePlan", "mCircleCenterX1:" + circleCenterX);
        Log.v("EyePlan", "mCircleCenterY1:" + circleCenterY);
        Log.v("EyePlan", "mRadius1:" + circleRadius);

        LayoutParams top = (LayoutParams) totalTimesLayout.getLayoutParams();
        top.setMargins(marginout, margintop, marginout, 0);
        totalTimesLayout.setLayoutParams(top);
    }

    private void layoutLongestTime() {
        LayoutParams bottom = (LayoutParams) longestTimeLayout
                .getLayoutParams();

        int screenHeight = ScreenUtil.getScreenHeight(context);
        Log.v("DevLog", "ScreenHeight:" + screenHeight);

        // Screens 480px tall or less place the longest-time block a little higher, at 57% of the
        // height instead of 60%.
        if (screenHeight > 480) {
            bottom.setMargins(0,
                    (int) (ScreenUtil.getScreenHeight(context) * 0.6f), 0, 0);
        } else {
            bottom.setMargins(0,
                    (int) (ScreenUtil.getScreenHeight(context) * 0.57f), 0, 0);
        }
        bottom.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        longestTimeLayout.setLayoutParams(bottom);
    }

    /**
     * Bands by total seconds: up to one hour is yellow, up to two hours orange, beyond that red.
     */
    private void setProgressColor(final long max) {
        if (max <= 60 * 60) {
            progressBar.setProgressColor(colorYellow);
        } else if (max <= 120 * 60) {
            progressBar.setProgressColor(colorOrange);
        } else {
            progressBar.setProgressColor(colorRed);
        }
    }

    /**
     * The same bands give the target of 100, 66 or 50 that updateProgress stores in maxProgress.
     */
    private int maxProgressFor(final long max) {
        if (max <= 60 * 60) {
            return 100;
        } else if (max <= 120 * 60) {
            return 66;
        } else {
            return 50;
        }
    }

}
