/*
 * Draws a column chart in which each of count columns gets a grid line, plus a coloured bar from
 * its diastolic to its systolic value where data is present, with bottom labels. onSizeChanged
 * runs computeLayout, whose column width and value scale onDraw and onTouchEvent both rely on, so
 * count must be set before the view is sized. When touchEnabled is set, a drag finds the column
 * under the finger and reports its values and labels through callBack. onDraw then draws a
 * vertical indicator at the touch, and a release snaps it to the column centre.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.ResourceUtil;
import com.valvivia.zmoofit.util.ViewUtil;

import java.util.List;

public class CustomBPLayout extends View {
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
    int textColor;
    /**
     * 标记纵向补丁颜色
     */
    public
    @ColorInt
    int markColor;
    public Paint linePaint, indicatorPaint;
    /**
     * 最小值
     */
    public int minValue;
    /**
     * 最大值
     */
    public int maxValue;
    /**
     * 最大间距
     */
    public float maxOffset;
    /**
     * 数据列表
     */
    public DataModel[] dataModels;
    /**
     * 底部标签字串列表
     */
    public List xLabels;
    public List subLabels;
    /**
     * 数据点个数
     */
    public int count;
    public float leftBound;
    public float rightBound;
    public float bottomPadding;
    public float columnWidth;
    public float valueScale;
    public float labelOffset;
    public CustomLayoutCallBack callBack;
    public float touchX;
    public boolean touchEnabled;
    public float touchSlop;
    public float segmentStart;
    public float segmentEnd;
    public float segmentWidth;

    public CustomBPLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gridColor = ResourceUtil.getColor(R.color.chart_grid);
        textColor = ResourceUtil.getColor(R.color.chart_label);
        markColor = ResourceUtil.getColor(R.color.chart_bp_mark);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(ViewUtil.getTextWidth("98/88", linePaint));
        linePaint.setTextAlign(Paint.Align.CENTER);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(gridColor);
        indicatorPaint.setStrokeWidth(ViewUtil.dp2px(getContext(), 1));

        touchEnabled = false;
        // -1 means no touch position yet, and drawTouchIndicator draws nothing while it holds.
        touchX = -1;
        // Raw pixels, not dp: a move must differ from the last touchX by more than this to update
        // the selection.
        touchSlop = 6;
        count = 7;
        minValue = 40;
        maxValue = 160;
        maxOffset = ViewUtil.dp2px(getContext(), 10);
    }

    public final void computeLayout(int w, int h) {
        leftBound = 0;
        rightBound = getWidth() * 1;
        columnWidth = w * 1.0f / count;
        // Maps the minValue..maxValue span onto 60% of the height. With h 500 and the default
        // 40..160, 300 px over 120 units gives 2.5 px per unit.
        valueScale = h * 0.6f / Math.abs(minValue - maxValue);
        bottomPadding = h * 0.2f;
        // 15% of the column width, capped at maxOffset (10dp).
        labelOffset = columnWidth * 0.15f;
        if (labelOffset > maxOffset) {
            labelOffset = maxOffset;
        }
    }

    /**
     * Returns a length, not a position: onDraw passes the distance below maxValue and adds endY
     * itself.
     */
    public final float valueToPixel(int value) {
        return value * valueScale;
    }

    /**
     * Strokes with linePaint, so the colour set on linePaint just before the call is the line's
     * colour.
     */
    public final void drawVerticalLine(Canvas canvas, float x, float start, float end, Paint paint) {
        canvas.drawLine(x, start, x, end, linePaint);
    }

    public final void drawTouchIndicator(Canvas canvas) {
        // The clamp is written back into touchX, so a finger dragged past either edge leaves the
        // indicator on that edge.
        if (touchX != -1) {
            if (touchX < leftBound) {
                touchX = leftBound;
            }
            if (touchX > rightBound) {
                touchX = rightBound;
            }
            canvas.drawLine(touchX, 0, touchX, getHeight() * 1, indicatorPaint);
        }
    }

    public final void drawLabel(Canvas canvas, String value, int index) {
        // x is the column centre, matching the grid lines. y sits bottomPadding above the bottom
        // edge, shifted down by half the text height that ViewUtil measures.
        canvas.drawText(value, columnWidth * (index + 0.5f),
                getHeight() - bottomPadding
                        + ViewUtil.getTextHeight(value, linePaint) / 2.0f,
                linePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Grid lines run from 0.7h up to 0.1h, and with valueToPixel's 60% span, minValue lands on
        // startY and maxValue on endY. Example with h 500: systolic 120 maps to 50 + 40 × 2.5 =
        // 150, and diastolic 80 maps to 250.
        float startY = getHeight() * 0.7f;
        float endY = getHeight() * 0.1f;
        // Columns past the end of dataModels, or every column when it is null, get only a grid
        // line and a label.
        int valueCount = dataModels != null ? dataModels.length : 0;
        for (int index = 0; index < count; index++) {
            linePaint.setColor(gridColor);
            float x = columnWidth * (index + 0.5f);
            drawVerticalLine(canvas, x, startY, endY, linePaint);
            if (valueCount > index) {
                DataModel dataModel = dataModels[index];
                // A null entry, or a systolic of zero or less, leaves the column without a bar.
                if (dataModel != null && dataModel.systolic > 0) {
                    float y1 = endY + valueToPixel(maxValue - dataModel.diastolic);
                    float y2 = endY + valueToPixel(maxValue - dataModel.systolic);
                    linePaint.setColor(markColor);
                    drawVerticalLine(canvas, x, y1, y2, linePaint);
                }
            }

            linePaint.setColor(textColor);
            // xLabels is read with no null or size check, so it needs an entry for each index
            // labelled below.
            switch (count) {
                case 7:
                case 12:
                    linePaint.setTextAlign(Paint.Align.CENTER);
                    drawLabel(canvas, (String) xLabels.get(index), index);
                    break;
                // With 24 columns only indices 0, 6, 12, 18 and 23 are labelled. The first is
                // left-aligned and the last right-aligned, so their text stays inside the view.
                case 24:
                    if (index == 0) {
                        linePaint.setTextAlign(Paint.Align.LEFT);
                    } else if (index == 24 - 1) {
                        linePaint.setTextAlign(Paint.Align.RIGHT);
                    } else {
                        linePaint.setTextAlign(Paint.Align.CENTER);
                    }
                    if (index % 6 == 0 || index == 24 - 1) {
                        drawLabel(canvas, (String) xLabels.get(index), index);
                    }
                    break;
                // Other counts label the indices whose remainder by 5 is 2: 2, 7, 12 and so on.
                default:
                    if (index == 0) {
                        linePaint.setTextAlign(Paint.Align.LEFT);
                    } else {
                        linePaint.setTextAlign(Paint.Align.CENTER);
                    }
                    if (index % 5 == 2) {
                        drawLabel(canvas, (String) xLabels.get(index), index);
                    }
            }
        }
        if (touchEnabled) {
            drawTouchIndicator(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeLayout(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the event goes to View's default handling, and onDraw also skips the
        // indicator.
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recomputed per gesture from the bounds. When rightBound holds the full width it
                // equals columnWidth, so segment i lies under column i.
                segmentWidth = Math.abs(rightBound - leftBound) / count;
                break;
            case MotionEvent.ACTION_MOVE:
                // Before the first move touchX is -1, so any on-screen x passes. Later moves must
                // travel more than touchSlop.
                if (Math.abs(touchX - event.getX()) > touchSlop) {
                    touchX = event.getX();
                    // Scans for the segment containing touchX, and on a shared boundary the lower
                    // index wins because of the break. segmentStart and segmentEnd keep the last
                    // tested segment for ACTION_UP.
                    for (int i = 0; i < count; i++) {
                        segmentStart = leftBound + segmentWidth * i;
                        segmentEnd = leftBound + segmentWidth * (i + 1);
                        if (touchX >= segmentStart && touchX <= segmentEnd) {
                            try {
                                // The catch covers a dataModels array shorter than count. xLabels
                                // and subLabels are read before the null checks.
                                DataModel model = dataModels[i];
                                String title = (String) xLabels.get(i);
                                String information = (String) subLabels.get(i);
                                if (callBack != null && model != null) {
                                    callBack.onSelected(model.systolic, model.diastolic, title, information);
                                }
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    postInvalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Snaps to the centre of the segment kept from the last move. Example: width 700
                // and count 7 give 100 px segments, so a release at 240 moves the indicator to
                // 250, column 2's grid line. A release past the last segment's end leaves touchX
                // unchanged.
                if (touchX >= segmentStart && touchX <= segmentEnd) {
                    touchX = Math.abs(segmentStart + segmentEnd) / 2;
                    postInvalidate();
                }
                break;
        }
        // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setCallBack(CustomLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * One column's pair of values; a systolic of zero or less marks the column as empty.
     */
    public static class DataModel {
        public int systolic;
        public int diastolic;
    }
}
