/*
 * Custom view that draws a circular progress indicator with an optional centred percentage label.
 * Attributes are read once in the constructor, and setProgress stores the value and requests a
 * redraw. onDraw draws a full track ring first. Then, depending on whether displayMode is even or
 * odd, it draws either 100 tick marks with the first progress of them recoloured, or a solid arc
 * sweeping clockwise from the top. Each progress unit is 3.6 degrees, so 100 is a full circle.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.ViewUtil;

public class ImageProgressView extends View {

    public Paint arcPaint;
    public Paint textPaint;

    public int strokeWidth;
    public int trackColor;
    public int tickColor;
    public int progressColor;
    public int displayMode;
    public boolean showText;
    public int progress;

    /**
     * 3.6 degrees per tick puts 100 ticks around 360 degrees.
     */
    public double degreesPerStep = 3.6;

    public ImageProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageProgressView);
        // Defaults to 5 dp when the attribute is absent.
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ImageProgressView_strokeWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics()));
        trackColor = typedArray.getColor(R.styleable.ImageProgressView_trackColor, 0);
        displayMode = typedArray.getInteger(R.styleable.ImageProgressView_displayMode, 1);
        tickColor = typedArray.getColor(R.styleable.ImageProgressView_tickColor, 0);
        progressColor = typedArray.getColor(R.styleable.ImageProgressView_progressColor, 0);
        showText = typedArray.getBoolean(R.styleable.ImageProgressView_showText, false);

        // A TypedArray has to be recycled once it has been read.
        typedArray.recycle();

        initPaints();
    }

    public final void initPaints() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setStyle(Paint.Style.FILL);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Even modes draw the track under the ticks at full stroke width; odd modes thin it to
        // 90%.
        if (displayMode % 2 == 0) {
            arcPaint.setStrokeWidth(strokeWidth);
        } else {
            arcPaint.setStrokeWidth(strokeWidth * 0.9f);
        }
        arcPaint.setColor(trackColor);

        // Inset by half the stroke so the ring's outer edge meets the view bounds instead of being
        // clipped.
        RectF rectF = new RectF(strokeWidth / 2f, strokeWidth / 2f,
                getWidth() - strokeWidth / 2f, getHeight() - strokeWidth / 2f);
        canvas.drawArc(rectF, 0, 360, false, arcPaint);

        if (displayMode % 2 == 0) {
            drawTicks(canvas, 0, 100);
            if (progress > 0) {
                drawTicks(canvas, 1, progress);
            }
        } else if (progress >= 0) {
            arcPaint.setColor(progressColor);
            // Starts at -90 degrees (the top) and sweeps clockwise, e.g. progress 25 gives 90
            // degrees, a quarter ring; a negative progress skips the arc.
            canvas.drawArc(rectF, -90, progress * 3.6f, false, arcPaint);
        }

        if (showText
                && progress >= 0) {
            textPaint.setColor(progressColor);

            textPaint.setTextSize(spToPx(20));
            textPaint.setTextAlign(Paint.Align.CENTER);

            String valueText = StringUtil.format("%d%%", progress);
            // Moves the baseline down by half the height from ViewUtil.getTextHeight, so the label
            // sits centred vertically.
            float offset = ViewUtil.getTextHeight(valueText, textPaint) / 2.0f;
            canvas.drawText(valueText, getWidth() / 2.0f, getHeight() / 2.0f + offset, textPaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    /**
     * Draws numberOfMarks radial lines clockwise from index 0, each between radius and
     * innerRadius. Mode 0 uses tickColor for the full background set; any other mode uses
     * progressColor. Angle 0 points straight up because x uses sin and y subtracts cos, e.g. i=25
     * gives 90 degrees, pointing right.
     */
    public final void drawTicks(Canvas canvas, int mode, int numberOfMarks) {
        // Changes the stroke width of textPaint; the label is drawn with FILL style, so this does
        // not affect the text.
        textPaint.setStrokeWidth(3);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // Both radii come from the width alone and lie 30% and 70% of the stroke width inside the
        // edge, within the track ring.
        float radius = getWidth() / 2f - strokeWidth * 0.3f;
        float innerRadius = getWidth() / 2f - strokeWidth * 0.7f;

        if (mode == 0) {
            textPaint.setColor(tickColor);
        } else {
            textPaint.setColor(progressColor);
        }

        for (int i = 0; i < numberOfMarks; i++) {
            float angleCos = (float) Math.cos(Math.toRadians(degreesPerStep * i));
            float angleSin = (float) Math.sin(Math.toRadians(degreesPerStep * i));
            canvas.drawLine(centerX + innerRadius * angleSin, centerY - innerRadius * angleCos,
                    centerX + angleSin * radius, centerY - angleCos * radius, textPaint);
        }
    }

    public final float spToPx(float spValue) {
        Context context = getContext();
        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, resources.getDisplayMetrics());
    }
}
