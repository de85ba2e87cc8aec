/*
 * Draws one circle of the current color, centred in the view, with the public paint and radius;
 * the constructor sets neither, so both must be assigned before the first draw.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RingView extends View {

    public int color;
    public Paint paint;
    public float radius;
    public float centerX;
    public float centerY;

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void drawRing(Canvas canvas, int color) {
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre is recomputed on every draw, so it follows size changes.
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        drawRing(canvas, color);
    }
}
