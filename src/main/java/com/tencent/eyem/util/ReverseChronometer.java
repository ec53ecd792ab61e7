/*
 * Chronometer subclass that counts down whole seconds. startCountdown sets remaining and starts
 * the widget. The attached ChronometerTickListener then decrements remaining on every tick, shows
 * it through updateText, and stops the widget at zero.
 */
package com.tencent.eyem.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 倒计时控件
 */
public class ReverseChronometer extends Chronometer {

    private SimpleDateFormat timeFormat; // 默认格式为分:秒

    /**
     * 倒计时剩余时间,精确到秒.
     */
    long remaining;

    /**
     * 计时初始时间,精确到秒.
     */
    private long initialTime;

    OnChronometerTickListener tickListener = new ChronometerTickListener(this);

    public ReverseChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 默认按显示为"分:秒"格式
        timeFormat = new SimpleDateFormat("mm:ss");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        setOnChronometerTickListener(tickListener);
    }

    /**
     * 开始倒计时.
     *
     * @param newTime 倒计时时间,单位秒; -1 表示从上次的初始时间重新开始.
     */
    public void startCountdown(long newTime) {
        if (newTime == -1) {
            // Reuses initialTime, which already includes the extra second. Before any countdown it
            // is 0, so the first tick drops to -1, shows "00:00" and stops.
            remaining = initialTime;
        } else {
            // 多计一秒
            remaining = newTime + 1;
            initialTime = newTime + 1;
        }
        start();
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = new SimpleDateFormat(timeFormat);
    }

    final void updateText() {
        setText(TimeUtil.formatDuration(remaining));
    }

    public long getRemaining() {
        return remaining;
    }

}
