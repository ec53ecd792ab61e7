/*
 * Custom view that draws a circular progress ring: a full background circle in one color, then an
 * arc in another color that starts at the top and sweeps clockwise in proportion to progress/max.
 * Colors, text size, max, text flag and style come from RoundProgressBar XML attributes; the
 * stroke width is derived from the screen width. The circle's vertical center and radius are not
 * computed here, so callers must set them with setCenterY and setRadius before the view draws. The
 * horizontal center is always half the view width. setProgress clamps its value and requests a
 * redraw from any thread.
 */
package com.tencent.eyem.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.eyem.R;

public class RoundProgressBar extends View {

    /**
     * Values of the style attribute: STROKE draws progress as an open arc, FILL as a filled pie
     * slice.
     */
    private static final int STROKE = 0;
    private static final int FILL = 1;

    private Paint paint;
    private int bgColor;
    private int progressColor;
    private int textColor;
    private float textSize;
    private float strokeWidth;
    private int max;
    private int progress;
    private int centerX;
    private int centerY;
    private int radius;
    private boolean showText;
    private int style;

    private int screenHeight = 0;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        bgColor = array.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        progressColor = array.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        textColor = array.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
        textSize = array.getDimension(R.styleable.RoundProgressBar_textSize, 15);
        strokeWidth = array.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        max = array.getInteger(R.styleable.RoundProgressBar_max, 100);
		Log.v("Progress", "RoundProgressBar_max:" + R.styleable.RoundProgressBar_max);
		Log.v("Progress", "max:" + max);
		Log.v("Progress", "RoundProgressBar_roundWidth" + R.styleable.RoundProgressBar_roundWidth);
		Log.v("Progress", "roundWidth:" + strokeWidth);

        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);
        this.screenHeight = ScreenUtil.getScreenHeight(context);
        float density = ScreenUtil.getDensity(context);
        Log.v("EyePlan","screenWidth:"+ screenWidth);
        Log.v("EyePlan","screenHeight:"+ screenHeight);
        Log.v("EyePlan","density:"+ density);

        // Replaces the roundWidth value read above with a width proportional to the screen: 80 px
        // on a 1080 px wide screen, scaling linearly, so a 720 px screen gives about 53.3 px.
        strokeWidth = (float)screenWidth/1080*80;
        showText = array.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        // Falls back to STROKE when the attribute is missing.
        style = array.getInt(R.styleable.RoundProgressBar_style, STROKE);

        // All needed attribute values have already been copied into fields, so the TypedArray can
        // be returned for reuse.
        array.recycle();
        Log.v("MAX","Max3:" + max);
    }

    public int getCenterY() {
        return this.centerY;
    }

    public int getRadius() {
        return this.radius;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Horizontal center shared by the background circle and the progress arc.
        int left_top = getWidth()/2;

        int radius = (int) ((left_top - strokeWidth/2) * 0.78);
        int centerX = (int) (screenHeight * 0.2f);

        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        // draw circle
        int mCircleCenterY = getCenterY();
        int mRadius = getRadius();
        Log.d("EyePlan", "mCircleCenterY2:"+mCircleCenterY);
        Log.d("EyePlan", "mRadius2:"+mRadius);
        // If setCenterY and setRadius were never called, both are 0 and the circle is drawn with
        // radius 0 at the top edge.
        canvas.drawCircle(left_top, mCircleCenterY, mRadius, paint);
        Log.e("log", "" + left_top);

        paint.setStrokeWidth(0);
        paint.setColor(this.textColor);
        paint.setTextSize(this.textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        int percent = (int) (((float) this.progress / (float) this.max) * 100);
        paint.measureText(percent + "%");
        if (showText && percent != 0 && this.style == STROKE) {
        }

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        // The arc's bounding box matches the background circle, so the arc lies exactly on top of
        // it.
        RectF oval = new RectF(left_top - mRadius, mCircleCenterY - mRadius, left_top + mRadius, mCircleCenterY + mRadius);
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // In Android's angle convention, 270 degrees is the top of the circle and positive
                // sweeps run clockwise. The sweep uses integer math: progress 25 of max 100 gives
                // 25*360/100 = 90 degrees, a quarter turn.
                canvas.drawArc(oval, 270, this.progress * 360 / this.max, false, paint);  //根据进度画圆弧
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // In FILL mode, zero progress draws nothing.
                if (this.progress != 0)
                    canvas.drawArc(oval, 270, this.progress * 360 / this.max, true, paint);
                break;
            }
        }
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        Log.v("MAX","Max2:" + max);
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()
     */
    public synchronized void setProgress(int progress) {
        // Negative values throw, and values above max are clamped, so 150 with max 100 is stored
        // as 100. postInvalidate lets this be called off the UI thread.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
    }

}
