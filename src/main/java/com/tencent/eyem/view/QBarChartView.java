/*
 * Draws a horizontally scrollable bar chart: each value is one thick vertical line in a column
 * that is screen width divided by columnCount wide, with labels below a grid. setData copies a
 * BarChartConfig, recomputes the maximum and paint sizes, and requests layout only when height,
 * column count, offset or value count changed. onLayout then derives the heights that onDraw uses.
 * Bars take a highlight colour, or turn the over-limit colour once a running total of the values
 * passes the cutoff. startAnimation makes onDraw grow the bars over animationDuration, drawing
 * only columns visible in the enclosing HorizontalScrollView and posting a delayed message to
 * animationHandler each frame.
 */
package com.tencent.eyem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;

import com.tencent.eyem.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class QBarChartView extends QView
{

    private static final String TAG = QBarChartView.class.getSimpleName();
    /**
     * Column width in pixels: screen width divided by columnCount, so columnCount must be
     * positive.
     */
    private int barWidth;
    private int totalWidth;
    /**
     * Columns drawn: one per value plus offset empty leading columns.
     */
    private int barCount;
    private int fixedHeight;
    /**
     * Baseline y; grid and bars lie above it, labels below.
     */
    private float chartHeight;
    private float barMaxHeight;
    private float textTop;
    private float textBottom;
    private int gridColor = 0xfff2f2f2;
    private int labelColor = 0xff999999;
    private int valueTextColor = 0xff999999;
    private int highlightTextColor = 0xff2871d5;
    private int overLimitTextColor = 0xffcc0000;
    private int barColor = 0xffd6d6d6;
    private int highlightBarColor = 0xff538ddd;
    private int overLimitColor = 0xffcc0000;
    private int gridLines = 4;
    private int strokeWidth;
    private int columnCount = 6;
    /**
     * Largest value, never below 1, so bar scaling never divides by zero.
     */
    private long maxValue = 1;
    private int offset;
    private List values = new ArrayList();
    private List labels = new ArrayList();
    private int highlightIndex = -1;
    private long cutoff = Long.MAX_VALUE;
    private long minValue = 0;
    private Paint gridPaint = new Paint();
    private TextPaint textPaint = new TextPaint();
    private Paint barPaint = new Paint();
    private boolean animating = false;
    private boolean showValues = true;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * 0 means the current animation has not drawn a frame yet.
     */
    private long animationStart = 0;
    private long animationDuration = 2000;
    private long frameDelay = 10;
    private Handler animationHandler;
    private HorizontalScrollView scrollView;

    public QBarChartView(Context context)
    {
        super(context);
        animationHandler = new BarChartInvalidateHandler(this);
        // Runs after super has set QView.context, which setupPaints reads; with no data yet,
        // barCount and totalWidth are 0.
        setupPaints();
    }

    public QBarChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        animationHandler = new BarChartInvalidateHandler(this);
        setupPaints();
    }

    public void setData(BarChartConfig config)
    {
        // A null config or value list is ignored and the previous data stays.
        if (config == null || config.values == null)
        {
            return;
        }
        boolean needsLayout = false;
        if (fixedHeight != config.height)
        {
            fixedHeight = config.height;
            needsLayout = true;
        }
        gridLines = config.gridLines;
        if (columnCount != config.columnCount)
        {
            columnCount = config.columnCount;
            needsLayout = true;
        }
        if (offset != config.offset)
        {
            offset = config.offset;
            needsLayout = true;
        }
        // Compared before the list is replaced; a new count changes totalWidth.
        needsLayout |= values.size() != config.values.size();
        values.clear();
        values.addAll(config.values);
        labels.clear();
        if (config.labels != null)
        {
            labels.addAll(config.labels);
        }
        // Labels are padded with empty strings so onDraw can fetch one for every value; extra
        // labels are kept but never drawn.
        int missingLabels = values.size() - labels.size();
        for (int i = 0; i < missingLabels; i++)
        {
            labels.add("");
        }

        highlightIndex = config.selectedIndex;
        cutoff = config.cutoff;
        minValue = config.minValue;
        gridColor = config.gridColor;
        labelColor = config.labelColor;
        valueTextColor = config.valueTextColor;
        highlightTextColor = config.highlightTextColor;
        overLimitTextColor = config.overLimitTextColor;
        barColor = config.barColor;
        highlightBarColor = config.highlightBarColor;
        overLimitColor = config.overLimitColor;
        animationDuration = config.animationDuration;
        frameDelay = config.frameDelay;
        showValues = config.showValues;
        if (config.interpolator != null)
        {
            interpolator = config.interpolator;
        }

        // Values must be Long, as the casts require. Example: 3, 7, 2 give maxValue 7; all zeros
        // give 1.
        long max = 1L;
        for (Object value : values){
        	if ((Long)value > max) max = (Long)value;
        }
        maxValue = max;
        // Sizes depend on columnCount, value count and offset, so they are recomputed on every
        // setData.
        setupPaints();
        if (needsLayout)
        {
            requestLayout();
        }
        invalidate();
    }

    private void setupPaints()
    {
        barWidth = ScreenUtil.getScreenWidth(context) / columnCount;
        // Example: a 1080 px screen with 6 columns gives barWidth 180, and a bar stroke and text
        // size of 45.
        strokeWidth = (int) (barWidth * 0.25F);
        barCount = values.size() + offset;
        totalWidth = barWidth * barCount;
        gridPaint.setStyle(android.graphics.Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        gridPaint.setColor(gridColor);
        textPaint.setTextSize(strokeWidth);
        barPaint.setStrokeWidth(strokeWidth);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textTop = fontMetrics.top;
        textBottom = fontMetrics.bottom;
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // captured before getAnimatedHeight() may end the animation
        boolean animatingNow = animating;
        // Example: chartHeight 200 with 4 lines puts lines at y 50, 100, 150 and 200, the last on
        // the baseline.
        float gridSpacing = chartHeight / gridLines;
        for (int line = 1; line <= gridLines; line++)
        {
            float y = line * gridSpacing;
            canvas.drawLine(0.0F, y, totalWidth, y, gridPaint);
        }

        int firstColumn;
        int lastColumn;
        if (animatingNow)
        {
            double scrollX;
            if (scrollView == null)
            {
                scrollX = 0.0D;
            } else
            {
                scrollX = scrollView.getScrollX();
            }
            // while animating only the columns visible on screen are drawn
            firstColumn = (int) Math.ceil(scrollX / barWidth);
            // Example: scrollX 400, barWidth 180 and a 1080 px screen give columns from
            // ceil(2.2)=3 up to but excluding floor(8.2)=8.
            lastColumn = (int) Math.floor((scrollX + ScreenUtil.getScreenWidth(context)) / barWidth);
        } else
        {
            lastColumn = barCount;
            firstColumn = 0;
        }
        for (int column = firstColumn; column < lastColumn; column++)
        {
            float x = barWidth * column;
            canvas.drawLine(x, 0.0F, x, chartHeight, gridPaint);
        }

        // Font metrics top is negative, so labels sit below the baseline.
        float labelY = chartHeight - textTop;
        int end = values.size();
        long total = 0L;
        // Maps maxValue to barMaxHeight, so the largest bar reaches exactly that height.
        float scale = barMaxHeight / maxValue;
        float animatedHeight = getAnimatedHeight();
        int index;
        if (animatingNow)
        {
            index = firstColumn - offset;
            if (index <= 0)
            {
                index = 0;
            }
            end = Math.min(lastColumn, end);
            // Values left of the visible range still add to total, so cutoff colouring matches a
            // full draw.
            for (int k = 0; k < index; k++)
            {
                total += ((Long) values.get(k)).longValue();
            }
        } else
        {
            index = 0;
            total = 0L;
        }
        for (; index < end; index++)
        {
            float x = (index + offset) * barWidth;
            textPaint.setColor(labelColor);
            canvas.drawText((String) labels.get(index), x, labelY, textPaint);
            long value = ((Long) values.get(index)).longValue();
            total += value;
            // Values under minValue draw only their label, with no bar or number.
            if (value >= minValue)
            {
                // running total beyond the cutoff
                long over = total - cutoff;
                // over < value means part of this value came before the cutoff was reached.
                // Example with cutoff 10 and values 4, 5, 6: totals 4, 9, 15 give over -6, -4, 5,
                // so the first two are normal and the third is normal with its top 5/6 red; a
                // further 3 gives over 8, not below 3, so that bar is wholly red.
                if (over < value)
                {
                    if (highlightIndex == index)
                    {
                        barPaint.setColor(highlightBarColor);
                        textPaint.setColor(highlightTextColor);
                    } else
                    {
                        barPaint.setColor(barColor);
                        textPaint.setColor(valueTextColor);
                    }
                } else
                {
                    barPaint.setColor(overLimitColor);
                    textPaint.setColor(overLimitTextColor);
                }
                float barHeight = value * scale;
                // A bar still taller than the animated height is clipped to it and shows no
                // number.
                if (animatingNow && barHeight > animatedHeight)
                {
                    float top = chartHeight - animatedHeight;
                    canvas.drawLine(x, chartHeight, x, top, barPaint);
                    if (over > 0L && over < value)
                    {
                        float overHeight = over * 1.0F / value * barHeight;
                        if (overHeight > 0.0F)
                        {
                            // How much of the red top has risen into view. Example: barHeight 120,
                            // overHeight 20 and animatedHeight 110 give visibleOver 10, a 10 px
                            // red tip.
                            float visibleOver = animatedHeight - (barHeight - overHeight);
                            if (visibleOver > 0.0F)
                            {
                                barPaint.setColor(overLimitColor);
                                canvas.drawLine(x, top + visibleOver, x, top, barPaint);
                            }
                        }
                    }
                } else
                {
                    float top = chartHeight - barHeight;
                    canvas.drawLine(x, chartHeight, x, top, barPaint);
                    if (over > 0L && over < value)
                    {
                        float overHeight = over * 1.0F / value * barHeight;
                        if (overHeight > 0.0F)
                        {
                            // The value text is switched to red too for a partly-over bar.
                            barPaint.setColor(overLimitColor);
                            textPaint.setColor(overLimitTextColor);
                            canvas.drawLine(x, top + overHeight, x, top, barPaint);
                        }
                    }
                    // Finished bars of a running animation show numbers only when showValues is
                    // set; a still frame always shows them.
                    if (!animatingNow || showValues)
                    {
                        String s = String.valueOf(value);
                        if (s != null)
                        {
                            canvas.drawText(s, x, top - textBottom, textPaint);
                        }
                    }
                }
            }
        }
        // On the frame where getAnimatedHeight ends the animation, animatingNow is still true, so
        // one more message is posted and the following still frame draws every column and number.
        if (animatingNow)
        {
            animationHandler.sendEmptyMessageDelayed(0, frameDelay);
        }
    }

    private float getAnimatedHeight()
    {
        if (animating)
        {
            long now = System.currentTimeMillis();
            if (animationStart == 0L)
            {
                animationStart = now;
            }
            // Example: duration 2000 with 500 ms elapsed gives progress 0.25, a quarter of
            // barMaxHeight with the linear default. A duration of 0 gives NaN or infinity, which
            // fails the test and ends the animation at once.
            float progress = (float) (now - animationStart) / animationDuration;
            if (progress < 1.0F)
            {
                return barMaxHeight * interpolator.getInterpolation(progress);
            } else
            {
                // Reset so the next startAnimation stamps a new start on its first frame.
                animationStart = 0L;
                animating = false;
                return barMaxHeight;
            }
        } else
        {
            return barMaxHeight;
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fixedHeight > 0)
        {
            // Width is always totalWidth, whatever the parent offers; height is fixedHeight when
            // positive.
            setMeasuredDimension(totalWidth, fixedHeight);
        } else
        {
            setMeasuredDimension(totalWidth, getMeasuredHeight());
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        if (fixedHeight > 0)
        {
            // Example: fixedHeight 300 gives chartHeight 250 and barMaxHeight 200, leaving the
            // bottom sixth for labels and 50 px above the tallest bar for its number.
            chartHeight = fixedHeight * 0.8333333F;
        } else
        {
            chartHeight = getMeasuredHeight() * 0.8333333F;
        }
        barMaxHeight = chartHeight * 0.8F;
    }

    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Finds the nearest HorizontalScrollView ancestor once and keeps it; without one,
        // animation assumes scrollX 0 and scrollToBar does nothing.
        if (scrollView == null) {
            for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof HorizontalScrollView) {
                	scrollView = (HorizontalScrollView) parent;
                    return;
                }
            }
        }
    }

    public boolean isAnimating()
    {
        return animating;
    }

    public void startAnimation()
    {
        // Ignored while an animation is already running.
        if (!animating)
        {
            animating = true;
            invalidate();
        }
    }

    public void scrollToBar(int index)
    {
        if (scrollView != null && index >= 0 && index < values.size())
        {
            // Places the right boundary of the bar's column, plus half a stroke, at the right edge
            // of the scroll view. Example: offset 0, index 9, barWidth 180, view width 1080 and
            // stroke 45 give 1800 - 1080 + 22.5, cast to 742; a result of 0 or less leaves the
            // scroll unchanged.
            int scrollX = (int) ((offset + index + 1) * barWidth -
                           scrollView.getWidth() + strokeWidth * 0.5F);
            if (scrollX > 0)
            {
                scrollView.scrollTo(scrollX, 0);
            }
        }
    }
}
