/*
 * Draws sleep data in one of two modes chosen by segmentCount: when it is 24 the view shows one
 * night as stage blocks laid left to right by minutes, otherwise it draws one stacked awake, light
 * and deep column per entry of sleepBeans, with axis labels. onSizeChanged calls calculateSize,
 * which derives the pixel measures that onDraw and onTouchEvent share through public fields. A
 * drag moves a vertical indicator, looks up the column or stage range under the finger and reports
 * it through SleepLayoutCallBack, and releasing snaps the indicator to the centre of the matched
 * column. Within this class calculateSize runs only when the size changes, so callers set
 * segmentCount and the data fields before layout.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.SleepBean;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ViewUtil;

import java.util.List;

/**
 * @Desc 睡眠柱状图
 */

public class CustomSleepLayout extends View {

    /**
     * Shared fill paint for blocks, grid lines and labels; its colour and text alignment are set
     * again before each use, since every drawing step changes them.
     */
    public Paint paint;

    /**
     * Stroke paint used only for the touch indicator line.
     */
    public Paint indicatorPaint;

    public int textColor; //文字颜色

    public int gridColor; //分割线颜色
    public int deepColor;
    public int lightColor;
    public int awakeColor;

    public int indicatorColor; //指示器颜色

    /**
     * A value of 24 selects the single-night block view; any other count draws that many columns
     * in drawChart.
     */
    public int segmentCount; //分割数

    public int maxValue; //最大值

    public int minValue; //最小值

    /**
     * Pixels per column in chart mode, or pixels per minute in the single-night view, where
     * drawSleepBar sets it again on every draw.
     */
    public float unitWidth; //单位宽度

    public float scale; //时长到像素点的缩放比例

    public float gap; //bar间隔

    /**
     * Upper limit for gap, 4dp.
     */
    public float maxGap;

    /**
     * Top and bottom y of the chart grid lines, 10% and 70% of the view height as set in
     * calculateSize; columns grow upward from lineBottom.
     */
    public float lineTop;

    public float lineBottom;

    /**
     * Inclusive minute ranges with a stage status, read only by the touch lookup in single-night
     * mode; drawing uses sleepData instead.
     */
    public List<DayDataModel> dayModels;

    /**
     * One entry per chart column; an index must exist for every column that can be touched.
     */
    public List<SleepBean> sleepBeans;

    /**
     * Axis labels by column index; 7- and 12-column charts read every index up to segmentCount -
     * 1.
     */
    public List<String> labels;

    public List<String> subLabels;

    public SleepBean sleepData; //依据每天的sleep数据

    public float textBottomMargin;

    /**
     * Indicator x position; -1 keeps the indicator hidden until the first drag.
     */
    public float touchX;

    /**
     * Left and right limits for the indicator and the touch columns, set to 0 and the view width
     * in calculateSize.
     */
    public float minX;

    public float maxX;

    /**
     * Minimum finger movement, 2dp, before a move is handled.
     */
    public float touchSlop;

    public float segmentWidth; //条目宽度

    /**
     * Bounds of the column last matched during a move, kept for the snap on release.
     */
    public float segmentStart; //条目起始像素(x轴)

    public float segmentEnd; //条目终点像素(x轴)

    public SleepLayoutCallBack callBack;

    public CustomSleepLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSleepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textColor = Color.parseColor("#D0D0D0");
        gridColor = Color.parseColor("#1A000000");
        indicatorColor = Color.parseColor("#F5B253");

        deepColor = Color.parseColor("#6288E8");
        lightColor = Color.parseColor("#7FABE8");
        awakeColor = Color.parseColor("#C9CEFA");

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(6);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);

        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(2);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setAntiAlias(true);

        maxGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

        touchX = -1;
    }

    /**
     * Length of the sleep window in minutes of the day, wrapping past midnight: start 1380 (23:00)
     * and end 420 (07:00) give |1380 - 1440| + 420 = 480. Returns 0 with no sleepData or when
     * start equals end.
     */
    private int getTotal() {
        int total = 0;
        if (sleepData != null) {
            if (sleepData.getEndTime() >= sleepData.getStartTime()) {
                total = sleepData.getEndTime() - sleepData.getStartTime();
            } else {
                total = Math.abs(sleepData.getStartTime() - 1440) + sleepData.getEndTime();
            }
        }
        return total;
    }

    /**
     * Derives the shared pixel measures from the new size. In single-night mode unitWidth uses the
     * plain difference of start and end, which drawSleepBar later replaces with the wrapped total;
     * when start equals end it keeps its previous value. Example: height 500 with maxValue 600 and
     * minValue 0 gives scale 300 / 600 = 0.5 px per minute and textBottomMargin 100.
     */
    public final void calculateSize(int width, int height) {
        minX = 0;
        maxX = width * 1.0f;

        if (segmentCount != 24) {
            unitWidth = maxX / segmentCount;
        } else if (sleepData != null) {
            int differ = Math.abs(sleepData.getStartTime() - sleepData.getEndTime());
            if (differ > 0) {
                unitWidth = maxX / differ;
            }
        }

        scale = height * 0.6f / Math.abs((maxValue - minValue));

        textBottomMargin = height * 0.2f;

        // The gap is 15% of a column, reduced to maxGap when that is smaller: a 100 px column
        // gives 15 px before the cap.
        gap = unitWidth * 0.15f;
        if (gap > maxGap) {
            gap = maxGap;
        }

        // getHeight() already equals the new height inside onSizeChanged, the only caller here.
        lineTop = getHeight() * 0.1f;

        lineBottom = getHeight() * 0.7f;
    }

    /**
     * Converts minutes to a column length with the scale from calculateSize: 120 minutes at scale
     * 0.5 is 60 px.
     */
    public float minutesToPixels(int minutes) {
        return minutes * scale;
    }

    /**
     * Single-night view: sets unitWidth to pixels per minute of the wrapped total, then lays the
     * sleep items left to right, each starting where the previous one's minutes ended. A
     * 480-minute night on a 960 px view gives 2 px per minute, so a 90-minute first item spans 0
     * to 180 px and the next starts at 180.
     */
    public final void drawSleepBar(Canvas canvas) {
        int total = getTotal();
        if (total > 0) {
            unitWidth = getWidth() * 1.0f / total;
            List<SleepBean.SleepItem> sleepItems = sleepData.getSleepItems();
            if (sleepItems != null && sleepItems.size() > 0) {
                int start = 0;
                for (SleepBean.SleepItem item : sleepItems) {
                    int itemTotal = item.getTotal();
                    drawStatusRect(canvas, start, itemTotal, item.getStatus());
                    start += itemTotal;
                }
            }

            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.LEFT);
            // Minutes of the day become hours and minutes, so 1380 gives 23:00. The start time is
            // left-aligned at minX and the end time right-aligned at maxX, so both stay inside the
            // view.
            String start = String.format("%02d:%02d", sleepData.getStartTime() / 60, sleepData.getStartTime() % 60);
            drawTimeLabel(canvas, start, true);
            paint.setTextAlign(Paint.Align.RIGHT);
            String end = String.format("%02d:%02d", sleepData.getEndTime() / 60, sleepData.getEndTime() % 60);
            drawTimeLabel(canvas, end, false);
        } else {
            // No usable window: draws a faint placeholder block from 10% to 80% of the height.
            // setAlpha must follow setColor because setColor also replaces the alpha; the next
            // setColor restores full opacity.
            float left = 0.0f;
            float top = getHeight() * 0.1f;
            float right = 1.0f * getWidth();
            float bottom = getHeight() * 0.8f;
            paint.setColor(textColor);
            paint.setAlpha(20);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    public final void drawVerticalLine(Canvas canvas, int color, float x, float startY, float endY) {
        paint.setColor(color);
        canvas.drawLine(x, startY, x, endY, paint);
    }

    /**
     * Clamps touchX into minX..maxX, keeping the clamped value, and draws a full-height line
     * there; skipped while touchX is -1.
     */
    public final void drawIndicator(Canvas canvas) {
        if (touchX != -1) {
            if (touchX < minX) {
                touchX = minX;
            }
            if (touchX > maxX) {
                touchX = maxX;
            }
            indicatorPaint.setColor(indicatorColor);
            canvas.drawLine(touchX, 0, touchX, getHeight() * 1.0f, indicatorPaint);
        }
    }

    /**
     * Draws one stage block from start to start + totalTime minutes, all sharing a bottom at 80%
     * of the height, with the top set by status so status 2 starts at 10%, 1 at 40% and 0 at 50%.
     * Any other status keeps top at 0 and uses the paint's current colour.
     */
    public final void drawStatusRect(Canvas canvas, int start, int totalTime, int status) {
        float left = start * unitWidth;
        float right = (start + totalTime) * unitWidth;
        float top = 0;
        float bottom = getHeight() * 0.8f;

        switch (status) {
            case 0: //清醒
                paint.setColor(awakeColor);
                top = getHeight() * 0.5f;
                break;
            case 2: //深睡
                paint.setColor(deepColor);
                top = getHeight() * 0.1f;
                break;
            case 1: //浅睡
                paint.setColor(lightColor);
                top = getHeight() * 0.4f;
                break;
        }
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /**
     * Centres text on a column: position 2 with unitWidth 40 gives x = 100. The baseline sits
     * textBottomMargin above the bottom, moved down by half the height that ViewUtil.getTextHeight
     * returns.
     */
    public final void drawLabel(Canvas canvas, String label, int position) {
        float height = ViewUtil.getTextHeight(label, paint);
        float startX = (position + 0.5f) * unitWidth;
        float endY = getHeight() - textBottomMargin + height / 2;
        //row 1: label line
        canvas.drawText(label, startX, endY, paint);
    }

    /**
     * Same baseline as drawLabel, but x is minX or maxX, so the alignment the caller sets decides
     * which way the text extends.
     */
    public final void drawTimeLabel(Canvas canvas, String label, boolean isStart) {
        float height = ViewUtil.getTextHeight(label, paint);
        float startX = isStart ? minX : maxX;
        float endY = getHeight() - textBottomMargin + height / 2;
        //row 1: label line
        canvas.drawText(label, startX, endY, paint);
    }

    /**
     * Chart mode: for each column draws a grid line at its centre from lineBottom up to lineTop,
     * then, when the matching SleepBean has any minutes, stacks awake, light and deep segments
     * upward from lineBottom, each starting where the previous one ended. Columns without a bean,
     * or with zero minutes, show only the grid line.
     */
    public final void drawChart(Canvas canvas) {
        int size = sleepBeans != null ? sleepBeans.size() : 0;
        for (int i = 0; i < segmentCount; i++) {
            float startX = (i + 0.5f) * unitWidth;
            //drawLine
            drawVerticalLine(canvas, gridColor, startX, lineBottom, lineTop);
            if (size > i) {
                SleepBean model = sleepBeans.get(i);
                if ((model.getAwakeTime() + model.getLightTime() + model.getDeepTime()) > 0) {
                    LogUtil.e("绘制睡眠,model.toString() = " + model.toString());
                    //bar
                    float startY = lineBottom;
                    // With scale 0.5 and lineBottom 350, 60 awake minutes run from y 350 to 320,
                    // and 120 light minutes then run from 320 to 260.
                    float endY = startY - minutesToPixels(model.getAwakeTime());
                    drawVerticalLine(canvas, awakeColor, startX, startY, endY);
                    LogUtil.e("绘制清醒睡眠,startY = " + startY + ",endY = " + endY);
                    startY = endY;
                    endY = startY - minutesToPixels(model.getLightTime());
                    drawVerticalLine(canvas, lightColor, startX, startY, endY);
                    LogUtil.e("绘制浅睡眠,startY = " + startY + ",endY = " + endY);
                    startY = endY;
                    endY = startY - minutesToPixels(model.getDeepTime());
                    drawVerticalLine(canvas, deepColor, startX, startY, endY);
                    LogUtil.e("绘制深睡眠,startY = " + startY + ",endY = " + endY);
                }
            }

            paint.setColor(textColor);
            // 7- and 12-column charts label every column; other counts label only columns where i
            // % 5 == 2, that is 2, 7, 12 and so on.
            if (segmentCount == 7 || segmentCount == 12) {
                paint.setTextAlign(Paint.Align.CENTER);
                drawLabel(canvas, labels.get(i), i);
            } else {
                if (i == 0) {
                    paint.setTextAlign(Paint.Align.LEFT);
                } else {
                    paint.setTextAlign(Paint.Align.CENTER);
                }
                if (i % 5 == 2) {
                    drawLabel(canvas, labels.get(i), i);
                }
            }
        }
    }

    /**
     * Picks the view by segmentCount and draws the indicator last so it lies above the bars.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (segmentCount != 24) {
            drawChart(canvas);
        } else {
            drawSleepBar(canvas);
        }

        drawIndicator(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateSize(w, h);
    }

    /**
     * Always returns true so the view keeps receiving the move and up events of the same gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Acts only when the finger is more than touchSlop away from the last handled x,
                // which limits callbacks and redraws.
                if (touchX - event.getX() > touchSlop || event.getX() - touchX > touchSlop) {
                    touchX = event.getX();
                    if (segmentCount != 24) {
                        // Finds the column under the finger using segmentWidth from the down
                        // event: width 700 with 7 columns makes column 2 span 200 to 300.
                        // sleepBeans, labels and subLabels must have an entry for that index; with
                        // no beans nothing is reported or redrawn.
                        for (int i = 0; i < segmentCount; i++) {
                            segmentStart = i * segmentWidth + minX;
                            segmentEnd = (i + 1) * segmentWidth + minX;
                            if (touchX >= segmentStart && touchX <= segmentEnd) {
                                if (sleepBeans != null && sleepBeans.size() > 0) {
                                    SleepBean model = sleepBeans.get(i);
                                    String label = labels.get(i);
                                    String subLbale = subLabels.get(i);
                                    if (callBack != null) {
                                        callBack.onSleepData(model.getTotalTime(), model.getDeepTime(), model.getLightTime(), model.getAwakeTime(), label, subLbale);
                                    }
                                    postInvalidate();
                                }
                                break;
                            }
                        }
                    } else {
                        if (dayModels != null && dayModels.size() > 0) {
                            // Converts x to a minute offset with unitWidth as drawSleepBar set it,
                            // so x 300 at 2 px per minute is minute 150. The first dayModel whose
                            // inclusive start..end range holds that minute is reported: status 2
                            // picks R.string.M3, 1 picks R.string.N3 and any other R.string.L3,
                            // and the sub-label passed is empty.
                            int val = (int) (touchX / unitWidth);
                            for (DayDataModel item : dayModels) {
                                if (val >= item.getStart() && val <= item.getEnd()) {
                                    LogUtil.e("打印结果,item.getVal() = " + item.getValue() + ",val = " + val + ",item.getStatus() = " + item.getStatus() + ",item.getStart() = " + item.getStart() + ",item.getEnd() = " + item.getEnd());
                                    if (callBack != null) {
                                        int status = item.getStatus();
                                        int statusTextId = item.getStatus() == 2 ? R.string.M3 : (item.getStatus() == 1 ? R.string.N3 : R.string.L3);
                                        String statusText = getResources().getString(statusTextId);
                                        callBack.onSelected(item.getValue(), status, "", statusText);
                                    }
                                    postInvalidate();
                                    break;
                                }
                            }
                        } else {
                            // With no range models the view only redraws, so the indicator still
                            // follows the finger.
                            postInvalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release snaps the indicator to the centre of the column last matched during a
                // move: a column from 200 to 300 puts it at 250.
                if (touchX >= segmentStart && touchX <= segmentEnd) {
                    touchX = Math.abs((segmentStart + segmentEnd)) / 2;
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Column width is computed again on each press, from the minX..maxX range set in
                // calculateSize.
                segmentWidth = Math.abs((maxX - minX)) / segmentCount;
                break;
            default:
                break;
        }
        return true;
    }

    public void setCallBack(SleepLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * One stage range for the touch lookup: start and end are inclusive minute offsets compared
     * with touchX / unitWidth, val is the value passed to onSelected and status picks the label
     * text.
     */
    public static class DayDataModel {
        public int start;
        public int end;
        public int val;
        public int status;

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public int getStatus() {
            return status;
        }

        public int getValue() {
            return val;
        }

        @Override
        public String toString() {
            return "DayDataModel{" +
                    "start=" + start +
                    ", end=" + end +
                    ", val=" + val +
                    ", status=" + status +
                    "}";
        }
    }
}
