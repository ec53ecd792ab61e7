package com.tencent.eyem.view;

import android.view.animation.Interpolator;

import java.util.List;

/**
 * Data and look of a QBarChartView; the defaults are the chart's own initial values.
 */
public class BarChartConfig {
    int height;
    int gridLines = 4;
    int columnCount = 6;
    int offset;
    List values;
    List labels;
    int selectedIndex = -1;
    long cutoff = Long.MAX_VALUE;
    long minValue;
    boolean showValues = true;
    int gridColor = 0xfff2f2f2;
    int labelColor = 0xff999999;
    int valueTextColor = 0xff999999;
    int highlightTextColor = 0xff2871d5;
    int overLimitTextColor = 0xffcc0000;
    int barColor = 0xffd6d6d6;
    int highlightBarColor = 0xff538ddd;
    int overLimitColor = 0xffcc0000;
    long animationDuration = 2000;
    long frameDelay = 10;
    Interpolator interpolator;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setOffset(int offset) {
        this.offset = offset;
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

    public void setCutoff(long cutoff) {
        this.cutoff = cutoff;
    }

    public void setMinValue(long minValue) {
        this.minValue = minValue;
    }
}
