package com.tencent.eyem.view;

import android.view.animation.Interpolator;

import java.util.List;

/**
 * Data and look of a QBarChartView; the defaults are the chart's own initial values.
 */
public class BarChartConfig {
    int barWidth;
    int padding = 4;
    int spacing = 6;
    int barCount;
    List values;
    List labels;
    int selectedIndex = -1;
    long startTime = Long.MAX_VALUE;
    long endTime;
    boolean visible = true;
    int barColor = 0xfff2f2f2;
    int labelColor = 0xff999999;
    int lowColor = 0xff999999;
    int highlightTextColor = 0xff2871d5;
    int valueTextColor = 0xffcc0000;
    int gridColor = 0xffd6d6d6;
    int highlightBarColor = 0xff538ddd;
    int overLimitColor = 0xffcc0000;
    long animationDuration = 2000;
    long animationStep = 10;
    Interpolator interpolator;

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setBarCount(int barCount) {
        this.barCount = barCount;
    }

    public void setValues(List values) {
        this.values = values;
    }

    public void setLabels(List labels) {
        this.labels = labels;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
