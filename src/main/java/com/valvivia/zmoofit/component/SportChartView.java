/*
 * Draws a simple line chart on the canvas. It draws a y axis at a left margin, an x axis at 80% of
 * the height, three y labels, an x label every 50 units, and a caption in the bottom-right corner.
 * It then draws a polyline through the data values. onSizeChanged calls computeLayout, which sets
 * chartBottom and yScale from minValue and maxValue, so those must be set before layout. yPosition
 * maps maxValue to the top and values below it downward. The left margin is the width of "0000" at
 * the current text size.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.ViewUtil;

import java.util.List;

public class SportChartView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int textColor;
    public int valueColor;
    public float textSize;
    public int minValue;
    public int maxValue;

    public float chartBottom;
    /**
     * 坐标轴底部留白高度
     */
    public float axisPadding;
    /**
     * y轴放大比例
     */
    public float yScale;

    public int labelTop;
    public int labelMiddle;
    public int labelBottom;

    /**
     * x轴个数
     */
    public int pointCount;
    /**
     * 每个x轴刻度的间距
     */
    public float xStep;

    public List<DataMode> data;

    public SportChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void computeLayout(int h) {
        // chartBottom is 80% of the height; axisPadding is briefly set to the same value and then
        // overwritten with 20%.
        chartBottom = axisPadding = h * 0.8f;
        axisPadding = h * 0.2f;
        // For h 500, minValue 0 and maxValue 200, chartBottom is 400 and yScale is 2 px per unit.
        yScale = chartBottom / Math.abs(minValue - maxValue);
    }

    public final float yPosition(double value) {
        // With yScale 2 and maxValue 200, a value of 50 lands at y 300.
        return (float) (Math.abs(value - maxValue) * yScale);
    }

    public final float xPosition(int index, float origin) {
        return index * xStep + origin;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2);

        // This local shadows the textSize field and holds the width of "0000", used as the left
        // margin for the axis and labels.
        float textSize = ViewUtil.getTextWidth("0000", paint);

        textSize = textSize * 1.0f;
        float height = ViewUtil.getTextHeight("0000", paint);

        // Spreads the points over the width right of the margin; width 500, margin 40 and 5 points
        // give an xStep of 115.
        if (pointCount > 1) {
            float x = 1;
            x *= (getWidth() - textSize) / (pointCount - 1);
            xStep = x;
        }

        // y轴
        canvas.drawLine(textSize, 0, textSize, chartBottom, paint);
        // x轴
        canvas.drawLine(textSize, chartBottom, getWidth() * 1f, chartBottom, paint);

        float centerY = height / 2;
        // Each y label is placed at its value's height and raised by half the text height.
        float startTopY = Math.abs(maxValue - labelTop) * yScale - centerY;
        canvas.drawText(String.valueOf(labelTop), textSize / 2, startTopY, paint);

        startTopY = Math.abs(maxValue - labelMiddle) * yScale - centerY;
        canvas.drawText(String.valueOf(labelMiddle), textSize / 2, startTopY, paint);

        startTopY = Math.abs(maxValue - labelBottom) * yScale - centerY;
        canvas.drawText(String.valueOf(labelBottom), textSize / 2, startTopY, paint);

        // X labels sit one and a half text heights below the axis; the first is left-aligned and
        // the last right-aligned so they stay inside the view.
        float y = chartBottom + height * 1.5f;
        for (int i = 0; i < pointCount; i++) {
            if (i == 0) {
                paint.setTextAlign(Paint.Align.LEFT);
            } else if (i == pointCount - 1) {
                paint.setTextAlign(Paint.Align.RIGHT);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
            }
            // X labels count up by 50: 0, 50, 100 and so on.
            int increase = i * 50;
            float startTopX = i * xStep + textSize;
            canvas.drawText(String.valueOf(increase), startTopX, y, paint);
        }

        paint.setTextAlign(Paint.Align.RIGHT);
        // Uses the field, not the local margin width.
        paint.setTextSize(this.textSize * 1.2f);
        String s = getResources().getString(R.string.o9);
        float textHeight = ViewUtil.getTextHeight(s, paint);
        canvas.drawText(s, getWidth(), getHeight() - textHeight / 2 , paint);

        if (this.data != null && this.data.size() > 0) {
            // When data exists, xStep is recomputed from the data size and replaces the step set
            // from pointCount.
            int pointCount = data.size();
            if (pointCount > 1) {
                float x = 1;
                x *= (getWidth() - textSize) / (pointCount - 1);
                xStep = x;
            }

            paint.setColor(valueColor);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setStrokeWidth(3);
            double lastValue = 0;
            for (int i = 0; i < pointCount; i++) {
                DataMode model = data.get(i);
                if (i > 0) {
                    // Joins the previous value to the current one, so a single data point draws
                    // nothing.
                    canvas.drawLine(xPosition(i - 1, textSize), yPosition(lastValue), xPosition(i, textSize), yPosition(model.value), paint);
                }
                lastValue = model.value;
            }
        }
    }

    private int getRandom() {
        // Draws from 0 to 99 and retries until the result is above 30, so it returns 31 to 99.
        int ran = (int) (Math.random() * 100);
        if (ran > 30) {
            return ran;
        }
        return getRandom();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeLayout(h);
    }

    public void setData(List<DataMode> list) {
        this.data = list;
        postInvalidate();
    }

    public void setValueColor(int color) {
        this.valueColor = color;
        postInvalidate();
    }

    /**
     * One chart point; only its value is drawn, at its list index.
     */
    public static class DataMode {
        public double value;
    }
}
