/*
 * Rounded range-bar chart: each of barCount slots gets a full-height background bar in baseColor
 * and, when data exists for it, a bar in valueColor spanning its scaled start and end values.
 * updateScale derives bar width, pixels per unit and corner radius from the view size and value
 * range; onSizeChanged and setDataWithCount both call it before a redraw. Dragging moves a
 * vertical indicator line, reports the touched bar's values to the callback and snaps to that
 * bar's center on release.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;

import java.util.List;

public class BarChart extends View {

    public Paint paint;

    public int barCount;
    public int baseColor;
    public int valueColor;
    public int minValue;
    public int maxValue;

    public float barWidth;
    public float scale;
    public float cornerRadius;

    /**
     * Indicator x in pixels; -1 means no line is drawn. It is also the point the move slop is
     * measured from.
     */
    public float touchX = -1;
    public float totalWidth;
    public float touchSlop = 5;

    public float originX;

    public float segmentWidth;
    public float segmentStart;
    public float segmentEnd;

    public List<DataModel> data;

    public CustomLayoutCallBack callBack;

    public BarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.O);
        baseColor = ta.getColor(R.styleable.P, Color.parseColor("#EDEDED"));
        valueColor = ta.getColor(R.styleable.T, Color.parseColor("#333333"));
        minValue = ta.getInteger(R.styleable.S, 0);
        maxValue = ta.getInteger(R.styleable.R, 100);
        barCount = ta.getInteger(R.styleable.Q, 10);
        ta.recycle();
        initPaint();
    }

    /**
     * Example: w 400, h 200, 10 bars, range 0..100 give barWidth 40, scale 2 px per unit and
     * cornerRadius 6; slots wider than 53.3 px cap the radius at 8.
     */
    public final void updateScale(int w, int h) {
        barWidth = w * 1.0f / barCount;
        scale = h * 1.0f / Math.abs(minValue - maxValue);
        cornerRadius = barWidth * 0.15f;
        if (cornerRadius > 8) {
            cornerRadius = 8;
        }
    }

    public final float scaleValue(int value) {
        return value * scale;
    }

    /**
     * Draws a capsule whose circles have half the bar width as radius, centers inset by that
     * radius from top and bottom; the clamps keep the top center above the bottom one for short
     * spans. Example: left 14, right 26, top 0, bottom 200 give radius 6 and circles at y 6 and
     * 194.
     */
    public final void drawBar(Canvas canvas, float left, float top, float right, float bottom, Paint painter) {
        float circleRadius = Math.abs(left - right) / 2;
        float centerLeft = Math.abs(left + right) / 2;
        float beforeTop = top + circleRadius;
        float beforeBottom = bottom - circleRadius;

        float afterTop = beforeTop > beforeBottom ? beforeBottom : beforeTop;
        float afterBottom = beforeBottom < circleRadius ? circleRadius : beforeBottom;
        canvas.drawCircle(centerLeft, afterTop, circleRadius, paint);
        canvas.drawCircle(centerLeft, afterBottom, circleRadius, paint);
        canvas.drawRect(left, afterTop, right, afterBottom, painter);
    }

    public final void drawIndicator(Canvas canvas) {
        if (touchX != -1) {
            if (touchX < originX) {
                touchX = originX;
            }
            if (touchX > totalWidth) {
                touchX = totalWidth;
            }
            paint.setStrokeWidth(2.0f);
            paint.setColor(valueColor);
            canvas.drawLine(touchX, 0, touchX, getHeight() * 1.0f, paint);
        }
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setData(List<DataModel> data) {
        // Uses a fixed 10 slots regardless of the barCount attribute.
        setDataWithCount(10, data);
    }

    public void setDataWithCount(int count, List<DataModel> data) {
        this.barCount = count;
        this.data = data;
        // Before layout the size is 0; onSizeChanged recomputes the scale later.
        updateScale(getWidth(), getHeight());
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseBottom = getHeight() * 1.0f;
        int dataSize = data != null ? data.size() : 0;
        // Bars are centered in their slot with width 2 × cornerRadius: radius 6 in a 40 px slot, i
        // 2, spans x 94..106.
        for (int i = 0; i < barCount; i++) {
            float baseBarEnd = barWidth * i + barWidth / 2 + cornerRadius;
            paint.setColor(baseColor);
            float baseBarStart = barWidth * i + barWidth / 2 - cornerRadius;
            drawBar(canvas, baseBarStart, 0, baseBarEnd, baseBottom, paint);
            paint.setColor(valueColor);
            // Only the first barCount entries are drawn; a null entry or a startValue of 0 or
            // below leaves just the background bar.
            if (dataSize > i) {
                DataModel dataModel = data.get(i);
                if (dataModel != null) {
                    if (dataModel.startValue > 0) {
                        // Values are measured down from maxValue: with max 100 and scale 2, start
                        // 80 and end 30 give top 40 and bottom 140.
                        float startValueTop = scaleValue(Math.abs(maxValue - dataModel.startValue));
                        float startValueBottom = scaleValue(Math.abs(maxValue - dataModel.endValue));
                        drawBar(canvas, baseBarStart, startValueTop, baseBarEnd, startValueBottom, paint);
                    }
                }
            }

        }
        drawIndicator(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScale(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                originX = 0;
                totalWidth = getWidth() * 1.0f;
                segmentWidth = Math.abs(totalWidth - originX) / barCount;
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move after touchX is -1 passes for any x above 4.
                if (Math.abs(touchX - event.getX()) > touchSlop) {
                    touchX = event.getX();
                    // Takes the first segment containing x, so a point on a shared edge belongs to
                    // the lower index; with 40 px segments x 95 selects i 2 (80..120).
                    for (int i = 0; i < barCount; i++) {
                        segmentStart = originX + segmentWidth * i;
                        segmentEnd = originX + segmentWidth * (i + 1);
                        if (touchX >= segmentStart && touchX <= segmentEnd) {
                            // With null or empty data maxDataSize is -1, so every slot reports
                            // zeros; slots past the data size also report zeros.
                            int maxDataSize = data != null && data.size() > 0 ? data.size() : -1;
                            if (i >= maxDataSize) {
                                if (callBack != null) {
                                    callBack.onSelected(0, 0, "", "");
                                }
                            } else {
                                DataModel dataModel = data.get(i);
                                if (callBack != null) {
                                    callBack.onSelected(dataModel.startValue, dataModel.endValue, "", "");
                                }
                            }
                            break;
                        }
                    }
                    postInvalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Snaps to the center of the last checked segment, so 80..120 becomes 100.
                if (touchX >= segmentStart && touchX <= segmentEnd) {
                    touchX = Math.abs(segmentStart + segmentEnd) / 2;
                    postInvalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setCallBack(CustomLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public static class DataModel {
        public int startValue;
        public int endValue;
    }
}
