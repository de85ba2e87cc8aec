/*
 * Draws a ring split into four coloured arcs whose lengths are proportional to four integer
 * amounts, on top of a full background ring. setSegmentValues turns the amounts into sweep angles
 * and asks for a redraw. onDraw paints the background ring first, then chains the four arcs end to
 * end starting at 90 degrees. onSizeChanged builds arcRect, which onDraw needs, so drawing depends
 * on a size pass having happened.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;

public class SleepProgress extends View {

    public Paint paint;
    public int colorOne;
    public int colorTwo;
    public int colorThree;
    public int colorFour;
    public int backgroundColor;

    public float sweepOne;
    public float sweepTwo;
    public float sweepThree;
    public float sweepFour;

    public float strokeWidth;
    public RectF arcRect;

    public boolean hasValue = false;

    /**
     * 绘制指定百分比的圆弧
     *
     * @param canvas
     * @param startAngle 起始角度
     * @param sweep      需要绘制的角度
     */
    public final void drawArc(Canvas canvas, float startAngle, float sweep, int color) {
        // One shared Paint is used for every arc, so its colour is reset on each call and the
        // stroke width set in the constructor applies to all arcs.
        paint.setColor(color);
        canvas.drawArc(arcRect, startAngle, sweep, false, paint);
    }

    public void setSegmentValues(int one, int two, int three, int four) {
        int totalTime = one + two + three + four;
        // A zero or negative total only clears hasValue, so old sweep values stay but onDraw stops
        // after the background ring.
        if (totalTime <= 0) {
            hasValue = false;
        } else {
            hasValue = true;
            // Degrees per unit; for amounts 2, 1, 1, 0 the total is 4, x is 90 and the sweeps are
            // 180, 90, 90 and 0, which always add up to a full 360.
            float x = 360f / totalTime;
            sweepOne = x * one;
            sweepTwo = x * two;
            sweepThree = x * three;
            sweepFour = x * four;
        }
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // background
        drawArc(canvas, 0, 360, backgroundColor);

        if (!hasValue) {
            return;
        }
        // one
        float startAngle = 90;
        // Android measures angles clockwise from three o'clock, so 90 starts the first arc
        // straight down, and each later arc starts where the previous one ended.
        drawArc(canvas, startAngle, sweepOne, colorOne);
        // two
        startAngle += sweepOne;
        drawArc(canvas, startAngle, sweepTwo, colorTwo);

        // three
        startAngle += sweepTwo;
        drawArc(canvas, startAngle, sweepThree, colorThree);

        // four
        startAngle += sweepThree;
        drawArc(canvas, startAngle, sweepFour, colorFour);
    }

    public SleepProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.k1);

        backgroundColor = typedArray.getColor(R.styleable.m1, Color.parseColor("#FFFFFF"));
        colorOne = typedArray.getColor(R.styleable.n1, Color.parseColor("#333333"));
        colorTwo = typedArray.getColor(R.styleable.o1, Color.parseColor("#333333"));
        colorThree = typedArray.getColor(R.styleable.l1, Color.parseColor("#333333"));
        // Unlike the other three colours, the fourth comes from a fixed colour resource and cannot
        // be set from XML attributes.
        colorFour = getResources(). getColor(R.color.P);
        // Falls back to a 50 px stroke when the attribute is absent.
        strokeWidth = typedArray.getDimension(R.styleable.p1, 50);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float min = w > h ? h : w;
        min = min * 1.0f;
        // The rect is a centred square inset by half the stroke so the stroke stays inside the
        // view; for w 300, h 200, stroke 20 this gives 60, 10, 240, 190.
        float start = Math.abs(w - min) / 2 + strokeWidth / 2;
        float top = Math.abs(h - min) / 2 + strokeWidth / 2;
        arcRect = new RectF(start, top, w - start, h - top);
    }
}
