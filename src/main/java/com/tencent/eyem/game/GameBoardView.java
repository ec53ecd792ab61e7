package com.tencent.eyem.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 画出引擎选定的视标 "E": 开口朝向 direction, 边长 size 像素
 */
public class GameBoardView extends View {
    int direction;
    float size;
    private final Paint paint = new Paint();

    public GameBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSign(int direction, float size) {
        this.direction = direction;
        this.size = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float unit = size / 5;
        float corner = -size / 2;
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        // 开口朝右的 E 转到开口朝 direction
        canvas.rotate((direction - 1) * 90);
        canvas.drawRect(corner, corner, corner + unit, corner + size, paint);
        for (int i = 0; i < 5; i += 2) {
            canvas.drawRect(corner, corner + i * unit, corner + size, corner + (i + 1) * unit, paint);
        }
        canvas.restore();
    }
}
