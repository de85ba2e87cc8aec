/*
 * Draws a column chart in which each segment shows a grey grid line and, when its model has a
 * positive start, a highlighted span between the model's start and end values. The layout values
 * unitWidth, scale, lineTop, lineBottom, minX, maxX and textBottomMargin are public fields that
 * callers must fill, since nothing here computes them. With touchEnabled, dragging moves a dashed
 * cursor and reports the touched segment's model and labels through CustomLayoutCallBack, and
 * releasing snaps the cursor to that segment's centre. The cursor and target line are drawn only
 * in that mode.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.valvivia.zmoofit.util.ViewUtil;

import java.util.List;

/**
 * @Desc 步数柱状图
 */

public class CustomStepLayout extends View {

    public Paint paint;

    public Paint dashPaint;

    public int lineColor; //实线颜色
    public int dashColor; //虚线文字颜色
    public int highlightColor; //高亮颜色

    public int segmentCount; //分割数

    /**
     * Value drawn as a dashed target line; 0 or less hides it, and 12-segment charts never show
     * it.
     */
    public int targetLevel;

    public float unitWidth; //单位宽度

    public float scale; //步数到像素点的缩放比例

    /**
     * Baseline y: values are drawn upward from it as lineTop - value * scale.
     */
    public float lineTop;

    public float lineBottom;

    /**
     * Indexed by segment; a null entry, or one with start 0 or less, draws only the grid line.
     */
    public DataModel[] models; //数据模型

    public List<String> labels; //x轴坐标点数据集

    public List<String> subLabels; //x轴坐标点辅助数据集

    public float textBottomMargin;

    /**
     * Never set to -1 in this class, so drawCursor draws whenever touchEnabled is set, starting
     * from the default 0 clamped into minX..maxX.
     */
    public float touchX; //用户点击的X坐标
    public float minX; //点击区域最小X坐标
    public float maxX; //点击区域最大X坐标
    public float touchSlop; //触摸滑动阈值
    public boolean touchEnabled; //是否启动点击

    /**
     * Set on each press to (maxX - minX) / segmentCount; segmentStart and segmentEnd keep the last
     * segment matched during a move for the snap on release.
     */
    public float segmentWidth; //步数条目宽度

    public float segmentStart; //步数条目起始像素(x轴)

    public float segmentEnd; //步数条目终点像素(x轴)

    public CustomLayoutCallBack callBack;

    public CustomStepLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomStepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        lineColor = Color.parseColor("#C0C0C0");
        dashColor = Color.parseColor("#999999");
        highlightColor = Color.parseColor("#F2B441");

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);

        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(dashColor);
        dashPaint.setAntiAlias(true);
        dashPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        dashPaint.setTextAlign(Paint.Align.CENTER);
        // Dash pattern of 4dp on and 2dp off, which the cursor line uses.
        PathEffect e = new DashPathEffect(new float[]{
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())}, 0);
        dashPaint.setPathEffect(e);

        touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    /**
     * Converts a model or target value to pixels with the scale the caller supplies.
     */
    public float minutesToPixels(int minutes) {
        return minutes * scale;
    }

    /**
     * Draws with the view's paint field rather than the paint argument, so callers set the field's
     * colour first, as onDraw does.
     */
    public final void drawVerticalLine(Canvas canvas, float startX, float startY, float endY, Paint paint) {
        canvas.drawLine(startX, startY, startX, endY, this.paint);
    }

    /**
     * Clamps touchX into minX..maxX, keeping the clamped value, then draws a dashed highlight line
     * from the top to 90% of the height; setColor also resets the alpha that drawTargetLine
     * lowered.
     */
    public final void drawCursor(Canvas canvas) {
        if (touchX != -1) {
            if (touchX < minX) {
                touchX = minX;
            }
            if (touchX > maxX) {
                touchX = maxX;
            }
            dashPaint.setStrokeWidth(2);
            dashPaint.setColor(highlightColor);
            canvas.drawLine(touchX, 0, touchX, getHeight() * 0.9f, dashPaint);
        }
    }

    /**
     * Draws 10 px dashes every 20 px across the width at lineTop - targetLevel * scale: lineTop
     * 400, scale 0.02 and a target of 10000 put the line at y 200. setAlpha follows setColor
     * because setColor replaces the alpha.
     */
    public final void drawTargetLine(Canvas canvas) {
        if (targetLevel > 0 && segmentCount != 12) {
            float y = lineTop - minutesToPixels(targetLevel);
            dashPaint.setColor(dashColor);
            dashPaint.setAlpha(100);
            for (float startIndex = 0; startIndex < getWidth(); startIndex += 20) {
                canvas.drawLine(startIndex, y, startIndex + 10, y, dashPaint);
            }
        }
    }

    /**
     * Centres text on a segment at (position + 0.5) * unitWidth, with the baseline
     * textBottomMargin above the bottom, moved down by half the text height.
     */
    public final void drawLabel(Canvas canvas, String label, int position) {
        float height = ViewUtil.getTextHeight(label, paint);
        float startX = (position + 0.5f) * unitWidth;
        float endY = getHeight() - textBottomMargin + height / 2;
        //row 1: label line
        canvas.drawText(label, startX, endY, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int size = models != null ? models.length : 0;
        for (int i = 0; i < segmentCount; i++) {
            paint.setColor(lineColor);
            float startX = (i + 0.5f) * unitWidth;
            //drawLine
            drawVerticalLine(canvas, startX, lineTop, lineBottom, paint);
            if (size > i) {
                DataModel model = models[i];
                if (model != null && model.start > 0) {
                    // The span runs from lineTop - end * scale to lineTop - start * scale: lineTop
                    // 400, scale 0.1, start 1000 and end 3000 give y 100 to 300, and the lower end
                    // is set to lineBottom whenever it is smaller than lineBottom.
                    float startY = lineTop - minutesToPixels(model.end);
                    float endY = lineTop - minutesToPixels(model.start);
                    if (endY < lineBottom) {
                        endY = lineBottom;
                    }
                    //高亮数据
                    paint.setColor(highlightColor);
                    drawVerticalLine(canvas, startX, startY, endY, paint);
                }
            }

            paint.setColor(dashColor);
            if (segmentCount == 7 || segmentCount == 12) {
                paint.setTextAlign(Paint.Align.CENTER);
            } else if (segmentCount == 24) {
                if (i == 0) {
                    paint.setTextAlign(Paint.Align.LEFT);
                } else if (i == 23) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                } else {
                    paint.setTextAlign(Paint.Align.CENTER);
                }
                if (i % 6 == 0 || i == 23) {
                    drawLabel(canvas, labels.get(i), i);
                }
            } else {
                // Other counts label only indices where i % 5 == 2, that is 2, 7, 12 and so on.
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

        // Drawn after the columns so the cursor and target line lie on top.
        if (touchEnabled) {
            drawCursor(canvas);
            drawTargetLine(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled the event goes to the default View handling.
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Acts only after the finger moves more than touchSlop from the last handled x;
                // each such move redraws, even when no segment matches.
                if (touchX - event.getX() > touchSlop || event.getX() - touchX > touchSlop) {
                    touchX = event.getX();
                    // Scans segments with segmentWidth from the press: width 700 over 7 segments
                    // puts x 250 in segment 2 (200 to 300), and a boundary x such as 300 matches
                    // the lower index first.
                    for (int i = 0; i < segmentCount; i++) {
                        segmentStart = i * segmentWidth + minX;
                        segmentEnd = (i + 1) * segmentWidth + minX;
                        if (touchX >= segmentStart && touchX <= segmentEnd) {
                            // models, labels and subLabels must each have an entry for every
                            // segment index that can be touched; a null model, which onDraw
                            // leaves empty, is skipped.
                            DataModel model = models[i];
                            String label = labels.get(i);
                            String subLbale = subLabels.get(i);
                            if (callBack != null && model != null) {
                                callBack.onSelected(model.start, model.end, label, subLbale);
                            }
                            break;
                        }
                    }
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release snaps the cursor to the centre of the segment last matched during a
                // move: 200 to 300 gives 250.
                if (touchX >= segmentStart && touchX <= segmentEnd) {
                    touchX = Math.abs((segmentStart + segmentEnd)) / 2;
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Segment width is computed again on each press, from the caller-supplied
                // minX..maxX range.
                segmentWidth = Math.abs((maxX - minX)) / segmentCount;
                break;
            default:
                break;
        }
        return true;
    }

    public void setCallBack(CustomLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Start and end values of one segment's highlighted span, in the units that scale converts.
     */
    public static class DataModel {
        public int start;
        public int end;
    }
}
