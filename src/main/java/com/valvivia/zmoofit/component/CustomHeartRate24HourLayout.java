/*
 * Draws a line chart with one integer per slot across count slots. It shows labelled horizontal
 * grid lines at the gridValues levels, a point per slot with connecting segments, a gradient fill
 * under the curve, and bottom labels. onSizeChanged runs computeLayout, which sets the column
 * width and value scale used by every draw helper, so count must be set before the view is sized.
 * A drag records touchX and reports the slot under it through callBack, and a release snaps the
 * indicator to the slot centre. onDraw reads dataModels for every slot up to count.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.ResourceUtil;
import com.valvivia.zmoofit.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomHeartRate24HourLayout extends View {
    /**
     * 刻度线颜色
     */
    public
    @ColorInt
    int gridColor;
    /**
     * 底部标签颜色
     */
    public
    @ColorInt
    int labelColor;
    /**
     * 曲线颜色
     */
    public
    @ColorInt
    int curveColor;
    public Paint paint;
    public Paint fillPaint;
    /**
     * 最小值
     */
    public int minValue;
    /**
     * 最大值
     */
    public int maxValue;
    /**
     * 数据点半径
     */
    public int pointRadius;
    public float textSize;
    /**
     * 数据列表
     */
    public DataModel[] dataModels;
    /**
     * 网格线数据列表
     */
    public List gridValues;
    /**
     * 底部标签字串列表
     */
    public List xLabels;
    public List subLabels;
    /**
     * 数据点个数
     */
    public int count;
    public float xScale;
    public float columnWidth;
    public float valueScale;
    public float bottomPadding;
    /**
     * 曲线路径
     */
    public Path curvePath;
    public float minX;
    public float maxX;
    public float touchX;
    public float segmentStart;
    public float segmentEnd;
    public float segmentWidth;
    public CustomLayoutCallBack callBack;

    public CustomHeartRate24HourLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gridColor = ResourceUtil.getColor(R.color.chart_grid);
        labelColor = ResourceUtil.getColor(R.color.chart_label);
        curveColor = ResourceUtil.getColor(R.color.chart_heart_rate);
        textSize = getResources().getDimension(R.dimen.chart_label_text_size);
        // pointRadius also sets the base for onDraw's stroke widths unless count is 288.
        pointRadius = ViewUtil.dp2px(getContext(), 2);

        count = 24;
        minValue = 40;
        maxValue = 160;
        // The smallest horizontal move, in pixels, that ACTION_MOVE accepts: 1dp here, and 1 px
        // once computeLayout sees 288 slots.
        xScale = ViewUtil.dp2px(getContext(), 1);
        touchX = -1;
        // onDraw reads these back with an Integer cast and draws each as a horizontal line
        // labelled with its value.
        gridValues = new ArrayList<>();
        gridValues.add(40);
        gridValues.add(60);
        gridValues.add(80);
        gridValues.add(160);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        curvePath = new Path();
    }

    public final void computeLayout(int w, int h) {
        columnWidth = w * 1.0f / count;
        // 80% of the height covers minValue..maxValue. With h 450 and the default 40..160 this
        // gives 3 px per unit, placing 160 at y 0 and 40 at y 360.
        valueScale = h * 0.8f / Math.abs(maxValue - minValue);
        // Bottom labels are centred 10% of the height above the bottom edge, for example at y 405
        // when h is 450.
        bottomPadding = h * 0.1f;
        switch (count) {
            case 288:
                xScale = 1.0f;
                break;
            default:
                break;
        }

    }

    /**
     * y from the top is the distance below maxValue; at 3.33 px per unit, 100 gives 200 px.
     */
    public final float valueToPixel(int value) {
        return (maxValue - value) * valueScale;
    }

    public final void drawPoint(Canvas canvas, int index, int value) {
        float x = columnWidth * (index + 0.5f);
        float y = valueToPixel(value);
        // With 288 slots, points are drawn at a fifth of pointRadius.
        if (count != 288) {
            canvas.drawCircle(x, y, pointRadius, paint);
        } else {
            canvas.drawCircle(x, y, pointRadius * 0.2f, paint);
        }
    }

    public final void drawSegment(Canvas canvas, int index1, int value1, int index2, int value2) {
        float startX = columnWidth * (index1 + 0.5f);
        float startY = valueToPixel(value1);
        float endX = columnWidth * (index2 + 0.5f);
        float endY = valueToPixel(value2);
        // Uses paint with whatever colour and stroke width onDraw set last.
        canvas.drawLine(startX, startY, endX, endY, paint);
    }

    public final void drawTouchIndicator(Canvas canvas) {
        if (touchX != -1) {
            // minX and maxX are set on ACTION_DOWN, and the clamped value is written back into
            // touchX. The paint's stroke width and colour change here, after the chart has been
            // drawn.
            if (touchX < minX) {
                touchX = minX;
            }
            if (touchX > maxX) {
                touchX = maxX;
            }
            paint.setStrokeWidth(2.0f);
            paint.setColor(curveColor);
            canvas.drawLine(touchX, 0, touchX, getHeight() * 1, paint);
        }
    }

    public final void fillCurve(Canvas canvas, Path path) {
        // A vertical gradient from the top of the view to its bottom, with stops at 0, 0.5 and 1,
        // fading to full transparency. A new shader is built on each call.
        int[] gradient = new int[3];
        float[] tranGradient = new float[3];
        gradient[0] = Color.argb(255, 255, 216, 216);
        gradient[1] = Color.argb(100, 255, 150, 150);
        gradient[2] = Color.argb(0, 255, 150, 150);
        tranGradient[0] = 0.0f;
        tranGradient[1] = 0.5f;
        tranGradient[2] = 1.0f;
        Shader shader = new LinearGradient(0, 0, 0, getHeight(), gradient, tranGradient, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        canvas.drawPath(path, fillPaint);
    }

    public final void drawGridLine(Canvas canvas, int value) {
        String text = String.valueOf(value);
        // The width of "000" reserves a right-hand column for value labels. Example: view width
        // 1080 and tempWidth 30 end the line at 1040 and centre the text at 1060, since onDraw has
        // set CENTER alignment.
        float tempWidth = ViewUtil.getTextWidth("000", paint);
        float textHeight = ViewUtil.getTextHeight(text, paint);
        float y = valueToPixel(value);
        float width = getWidth() * 1;
        paint.setColor(gridColor);
        canvas.drawLine(0, y, (width - (4 * tempWidth) / 3.0f), y, paint);
        paint.setColor(labelColor);
        // Adding half the text height centres the number vertically on its line.
        canvas.drawText(text, (width - (2 * tempWidth / 3.0f)), (y + textHeight / 2.0f), paint);
    }

    public final void drawLabel(Canvas canvas, String value, int index) {
        canvas.drawText(value, columnWidth * (index + 0.5f),
                getHeight() - bottomPadding + ViewUtil.getTextHeight(value, paint) / 2.0f,
                paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextAlign(Paint.Align.CENTER);
        // Strokes scale with pointRadius, or with the column width when there are 288 slots: 10%
        // for grid lines here and 30% for curve segments below.
        if (count != 288) {
            paint.setStrokeWidth(pointRadius * 0.1f);
        } else {
            paint.setStrokeWidth(columnWidth * 0.1f);
        }
        // Grid labels use 60% of textSize, which is restored before the bottom labels are drawn.
        paint.setTextSize(textSize * 0.6f);
        for (Object gridValue : gridValues) {
            drawGridLine(canvas, (Integer) gridValue);
        }
        paint.setTextSize(textSize);
        // Each slot up to count is read with no length or null check, so dataModels needs at least
        // count non-null entries.
        if (dataModels != null && dataModels.length > 0) {
            if (count != 288) {
                paint.setStrokeWidth(pointRadius * 0.3f);
            } else {
                paint.setStrokeWidth(columnWidth * 0.3f);
            }
            curvePath.reset();
            int previousValue = 0;
            for (int index = 0; index < count; index++) {
                // Set on each pass because the label drawing below switches paint to labelColor.
                paint.setColor(curveColor);
                int value = dataModels[index].heartRate;
                drawPoint(canvas, index, value);
                int lastIndex = index - 1;
                if (index > 0) {
                    // Other counts connect every neighbour, so a zero pulls the line below the
                    // minValue level. With 288 slots, a zero at either end leaves a gap.
                    if (count != 288) {
                        drawSegment(canvas, lastIndex, previousValue, index, value);
                    } else {
                        if (value > 0 && previousValue > 0) {
                            drawSegment(canvas, lastIndex, previousValue, index, value);
                        }
                    }
                }
                previousValue = value;
                float x = columnWidth * (index + 0.5f);
                float y = valueToPixel(value);
                if (index == 0) {
                    curvePath.moveTo(x, y);
                } else {
                    curvePath.lineTo(x, y);
                    // The path drops to the minValue line and close() returns to the first point.
                    // The fill runs once, after
                    // the points and segments, so it paints over them; a single slot draws no
                    // fill.
                    if (index == count - 1) {
                        curvePath.lineTo(x, valueToPixel(minValue));
                        curvePath.lineTo(columnWidth * 0.5f, valueToPixel(minValue));
                        curvePath.close();
                        fillCurve(canvas, curvePath);
                    }
                }

                paint.setColor(labelColor);
                // 7 and 12 slots label every slot.
                switch (count) {
                    case 7:
                    case 12:
                        paint.setTextAlign(Paint.Align.CENTER);
                        drawLabel(canvas, (String) xLabels.get(index), index);
                        break;
                    // With 288 slots, labels appear at index 0 and at 71, 143, 215 and 287. The
                    // first is left-aligned and the last right-aligned.
                    case 288:
                        if (index == 0) {
                            paint.setTextAlign(Paint.Align.LEFT);
                        } else if (index == count - 1) {
                            paint.setTextAlign(Paint.Align.RIGHT);
                        } else {
                            paint.setTextAlign(Paint.Align.CENTER);
                        }
                        if (index == 0 || (index + 1) % 72 == 0) {
                            drawLabel(canvas, (String) xLabels.get(index), index);
                        }
                        break;
                    // Other counts, including the default 24, label indices with remainder 2 by 5;
                    // for 24 slots these are 2, 7, 12, 17 and 22.
                    default:
                        if (index == 0) {
                            paint.setTextAlign(Paint.Align.LEFT);
                        } else {
                            paint.setTextAlign(Paint.Align.CENTER);
                        }
                        if (index % 5 == 2) {
                            drawLabel(canvas, (String) xLabels.get(index), index);
                        }
                }
            }
        }
        // Called whether or not data exists; it draws nothing while touchX is -1.
        drawTouchIndicator(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeLayout(w, h);
    }

    /**
     * Always returns true, so the view keeps receiving the gesture. There is no enable switch and
     * no index catch, so once dataModels is set, it, xLabels and subLabels must cover count; before
     * that a drag only moves and snaps the indicator.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The bounds span the current full width, so segmentWidth equals columnWidth and
                // segment i lies under slot i. Example: width 720 and count 24 give 30 px
                // segments.
                minX = 0;
                maxX = getWidth() * 1;
                segmentWidth = Math.abs(maxX - minX) / count;
                break;
            case MotionEvent.ACTION_MOVE:
                // touchX starts at -1, so the first move passes.
                if (Math.abs(touchX - event.getX()) > xScale) {
                    touchX = event.getX();
                    for (int i = 0; i < count; i++) {
                        segmentStart = minX + segmentWidth * i;
                        segmentEnd = minX + segmentWidth * (i + 1);
                        // The lower index wins on a shared boundary. segmentStart and segmentEnd
                        // keep the last tested segment for ACTION_UP.
                        if (touchX >= segmentStart && touchX <= segmentEnd) {
                            if (dataModels == null) {
                                break;
                            }
                            DataModel model = dataModels[i];
                            String title = (String) xLabels.get(i);
                            String information = (String) subLabels.get(i);
                            if (callBack != null) {
                                callBack.onSelected(model.heartRate, model.lowRate, title, information);
                            }
                            break;
                        }
                    }
                    postInvalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Snaps to that segment's centre: with 30 px segments, a release at 100 in 90..120
                // lands on 105, the centre of slot 3. Past the right edge the last segment does
                // not contain touchX, so nothing changes.
                if (touchX >= segmentStart && touchX <= segmentEnd) {
                    touchX = Math.abs(segmentStart + segmentEnd) / 2;
                    postInvalidate();
                }
                break;
        }
        return true;
    }

    public void setCallBack(CustomLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * heartRate is plotted and passed as the first value to onSelected; lowRate is only passed as
     * the second.
     */
    public static class DataModel {
        public int heartRate;
        public int lowRate;
    }
}
