/*
 * Draws four bitmap icons spaced evenly on a dashed circle and lets a touch rotate the ring, by
 * dragging around the center, or swap two icons, by dropping one onto another. Each item's angle
 * is the source of truth: onMeasure derives the center, ring radius and icon size, then
 * layoutItems converts every angle into x and y. dispatchTouchEvent keeps the pressed index and
 * last angle between events, marks the touched quadrant and forwards each event to a gesture
 * detector. The constructor calls initItems, so the items exist before the first measure lays them
 * out.
 */
package com.tencent.eyem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.eyem.R;
import com.tencent.eyem.util.BitmapLoader;
import com.tencent.eyem.util.PreferenceHelper;

public class RoundSpinView extends View {

    /**
     * Base resource id for the icons, read from the startMenu attribute; icon ids are formed by
     * adding offsets to it, and it stays 0 when no attributes are given.
     */
    public int firstIconId;

    private Paint paint = new Paint();
    int centerX = 0;
    int centerY = 0;
    private int radius = 0;

    private int itemSpacing;

    private double lastAngle;
    private GestureDetector gestureDetector;

    private PaintFlagsDrawFilter drawFilter;
    private int iconRadius;

    /**
     * Index of the icon hit at ACTION_DOWN, or -1 when the touch began off every icon and should
     * rotate the ring instead.
     */
    private int pressedIndex = -1;

    public RoundSpinItem[] items;

    /**
     * Indexed by quadrantOf, which returns 1 to 4, so five slots keep index 4 in range and slot 0
     * is never set.
     */
    boolean[] touchedQuadrants;

    Handler handler = new RoundSpinViewHandler(this);

    public RoundSpinView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.RoundSpinView);
            firstIconId = typedArray.getResourceId(R.styleable.RoundSpinView_startMenu, 0);
            typedArray.recycle();
            Log.v("DevLog", "startMenu" + firstIconId);
        }

        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.rgb(252, 206, 131));
        paint.setStrokeWidth(6);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[] { 20, 20, 20, 20 },
                5));
        touchedQuadrants = new boolean[] { false, false, false, false, false };

        gestureDetector = new GestureDetector(getContext(),
                new RoundSpinGestureListener(this));

        initItems(context);

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
            final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // The ring radius is about 74% of half the width, and iconRadius follows from the same
        // half-width. Example: a 760px wide view gives centerX 380 and 380/3.8 = 100, so radius
        // 280, and 380/4.5 truncates to an iconRadius of 84.
        radius = centerX - (int) (centerX / 3.8);

        iconRadius = (int) (centerX / 4.5);

        // Positions depend on the center and radius, so items are placed again on every measure
        // pass.
        layoutItems();

    }

    public void initItems(final Context context) {
        items = new RoundSpinItem[4];

        itemSpacing = 90;

        // With screen y pointing down, 270 degrees is straight above the center; adding 90 each
        // step and wrapping at 360 gives the angles 270, 0, 90 and 180, going clockwise.
        int angle = 270;
        PreferenceHelper preferenceHelper = new PreferenceHelper();
        for (int i = 0; i < 4; i++) {
            RoundSpinItem item = new RoundSpinItem(this);

            if (angle >= 360) {
                angle = angle - 360;
            } else if (angle < 0) {
                angle = angle + 360;
            }
            item.angle = angle;
            if (i == 0) {
                // the first icon has an alternative image once the remind tab was clicked
                if ("true".equals(preferenceHelper.getString(context,
                        "EyePlanEyeTest",
                        "HbRemindTabClicked"))) {
                    // The alternative image uses the id four past firstIconId, just after the
                    // regular icons at offsets 0 to 3.
                    item.bitmap = new BitmapLoader().loadBitmap(context,
                            firstIconId + 4);
                } else {
                    item.bitmap = new BitmapLoader().loadBitmap(context,
                            firstIconId + i);
                }

            } else {
                item.bitmap = new BitmapLoader().loadBitmap(context, firstIconId
                        + i);
            }
            angle += itemSpacing;
            items[i] = item;
        }
    }

    private void layoutItems() {
        for (int i = 0; i < 4; i++) {
            // x and y are always recomputed from the angle, which also puts a dragged icon back
            // into its slot.
            items[i].x = centerX
                    + (float) (radius * Math.cos(Math.toRadians(items[i].angle)));
            items[i].y = centerY
                    + (float) (radius * Math.sin(Math.toRadians(items[i].angle)));
        }
    }

    /**
     * Returns the touch angle around the center in whole degrees, from -180 to 180: acos of the
     * normalized x offset gives 0 to 180, negated above the center. Example: a point straight
     * above gives 90, negated to -90, the same direction as item angle 270. At the exact center r
     * is 0, the division gives NaN and the int cast returns 0.
     */
    private int angleAt(final float x, final float y) {
        float xCentered = x - centerX;
        float yCentered = y - centerY;
        float r = (float) Math.sqrt(xCentered * xCentered + yCentered
                * yCentered);
        int degree = (int) (Math.acos((x - centerX) / r) * 180 / Math.PI);
        if (y < centerY) {
            degree = -degree;
        }
        Log.d("RoundSpinView", "x:" + x + ",y:" + y + ",degree:" + degree);
        return degree;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // check which item touched
            int x = (int) event.getX();
            int y = (int) event.getY();
            pressedIndex = findItemAt(x, y);
            if (pressedIndex == -1) {
                // Only a touch that misses every icon starts a rotation, so its angle becomes the
                // reference for the following moves.
                lastAngle = angleAt(x, y);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            if (pressedIndex != -1) {
                // move item
                items[pressedIndex].x = x;
                items[pressedIndex].y = y;
                invalidate();
            } else {
                double angle = angleAt(x, y);
                // rotateItems subtracts its argument, so passing last minus current adds the
                // finger's angular movement to every item. Crossing the left side jumps from 180
                // to -180, a step of about 360 that the wrap in rotateItems folds back.
                rotateItems(lastAngle - angle);
                lastAngle = angle;
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            if (pressedIndex != -1) {
                // The dragged icon goes back to its slot before the hit test, so the drop point is
                // compared with the real slots; dropping onto its own slot finds pressedIndex and
                // swaps nothing.
                layoutItems();
                // swap with the item under the finger
                int index = findItemAt(x, y);
                if (index != pressedIndex && index != -1) {
                    // Swapping angles rather than array entries keeps each bitmap at its index
                    // while exchanging the two positions on the ring.
                    int t = items[pressedIndex].angle;
                    items[pressedIndex].angle = items[index].angle;
                    items[index].angle = t;
                }
                layoutItems();
                invalidate();
                pressedIndex = -1;
            }
        }
        // The y difference is flipped so quadrantOf sees upward as positive: 1 is upper right, 2
        // upper left, 3 lower left, 4 lower right.
        int quadrant = quadrantOf(event.getX() - centerX, centerY
                - event.getY());
        touchedQuadrants[quadrant] = true;
        // Every event reaches the gesture detector, including those already handled above.
        gestureDetector.onTouchEvent(event);
        return true; // always handles

    }

    /**
     * Zero counts as positive on both axes, so the center itself and points right of center on the
     * horizontal line fall in quadrant 1.
     */
    static int quadrantOf(final double x, final double y) {
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }

    /**
     * item angles are ints, so the compound subtraction truncates the double delta; a single add
     * or subtract of 360 keeps each angle within 0 to 359 while a step stays within 360 either
     * way.
     */
    private void rotateItems(final double angle) {

        for (int i = 0; i < 4; i++) {
            items[i].angle -= angle;

            if (items[i].angle < 0) {
                items[i].angle += 360;
            } else if (items[i].angle >= 360) {
                items[i].angle -= 360;
            }
        }
        layoutItems();
        invalidate();

    }

    @Override
    public void onDraw(final Canvas canvas) {
        // paint has stroke style and a dash effect, so the ring is a dashed outline, and the same
        // paint is reused for the bitmaps.
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setTextSize(50);

        for (int i = 0; i < 4; i++) {
            if (items[i].enabled) {
                drawIcon(canvas, items[i].bitmap, items[i].x,
                        items[i].y);
            }
        }
    }

    /**
     * Scales the bitmap into a square of side 2 * iconRadius centered on the item; the draw filter
     * turns on anti-aliasing and bitmap filtering for the scaled image.
     */
    private void drawIcon(final Canvas canvas, final Bitmap bitmap,
            final float x, final float y) {
        Rect rect = new Rect();
        rect.left = (int) (x - iconRadius);
        rect.right = (int) (x + iconRadius);
        rect.top = (int) (y - iconRadius);
        rect.bottom = (int) (y + iconRadius);

        canvas.setDrawFilter(drawFilter);
        canvas.drawBitmap(bitmap, null, rect, paint);
    }

    /**
     * Hit test against a circle of iconRadius around each item's truncated center; a point exactly
     * on the edge misses, the first match in array order wins where icons overlap, and -1 means no
     * hit.
     */
    int findItemAt(final int x, final int y) {
        for (int i = 0; i < 4; i++) {
            int itemX = (int) items[i].x;
            int itemY = (int) items[i].y;
            if ((x - itemX) * (x - itemX) + (y - itemY) * (y - itemY) < iconRadius
                    * iconRadius) {
                return i;
            }
        }
        return -1;
    }

    RoundSpinSelectListener listener;

    public void setListener(final RoundSpinSelectListener listener) {
        this.listener = listener;
    }

}
