/*
 * Custom view that plots a small chart from a HomeBar model and picks one of several renderers by
 * the model's flag. setData copies the flag, the item list and the start/end value range into
 * fields, recomputes the plot bounds and requests a redraw; onSizeChanged recomputes the bounds
 * when the view is resized. onDraw dispatches on the flag, and each renderer first sets xStep and
 * yStep from the bounds and range. It then maps items through getBarXFromStart, getBarXFromEnd,
 * getBarXForValue and getBarY, so those helpers only give meaningful positions after the active
 * renderer has set the steps.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.HomeBar;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeBarLayout extends View {

    /**
     * Shared by the renderers for dots, connecting lines and track strokes; each renderer that
     * uses it sets its colour and width first, so values left over from an earlier draw do not
     * leak through.
     */
    public Paint strokePaint;
    /**
     * Fill for the CLAMP-gradient areas; its shader is set for each draw and cleared right after.
     */
    public Paint fillPaint;
    /**
     * Fill for the MIRROR-gradient areas; its shader is replaced on each draw and stays set
     * between draws.
     */
    public Paint mirrorPaint;

    /**
     * Chart type switched on in onDraw; starts as 1 (the sleep chart) and is overwritten by the
     * model's flag in setData.
     */
    public int drawMode;
    /**
     * Raw list of DataModel entries; null until setData gets a non-null model, and onDraw treats
     * null the same as empty.
     */
    public List items;

    /**
     * Lower end of the value range; the renderers that divide use the range size |end - start|,
     * and some of them offset values by start.
     */
    public int start;
    public int end;

    /**
     * Plot bounds inset 5% from each edge; they stay 0 until updateBounds runs with a non-empty
     * item list.
     */
    public float left;
    public float right;
    public float top;
    public float bottom;
    /**
     * Horizontal pixels per item slot (or per value unit) and vertical pixels per value unit,
     * recomputed by each renderer before it draws.
     */
    public float xStep, yStep;
    /**
     * Reused area outline, reset at the start of each area renderer.
     */
    public Path path = new Path();

    public HomeBarLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets the default chart type and builds the paints once, so onDraw reuses them instead of
     * allocating Paint objects per frame.
     */
    public HomeBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        drawMode = 1;
        initPaints();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds depend on the size, so they are refreshed here; while items is empty they
        // keep their previous values.
        updateBounds(w, h);
    }

    /**
     * Insets the plot 5% on each side, e.g. w=300 gives left=15 and right=285. Skipped while items
     * is null or empty.
     */
    public final void updateBounds(int w, int h) {
        if (items != null && items.size() > 0) {
            left = w * 0.05f;
            right = w * 0.95f;

            top = h * 0.05f;
            bottom = h * 0.95f;
        }
    }

    public final void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // FILL makes drawCircle paint a solid dot; drawLine still uses the stroke width whatever
        // the style.
        strokePaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        mirrorPaint = new Paint();
        mirrorPaint.setAntiAlias(true);
        mirrorPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * A null model leaves every field unchanged but still requests a redraw. Before the first
     * layout getWidth and getHeight are 0, so the bounds come out as 0 until onSizeChanged
     * supplies the real size.
     */
    public void setData(HomeBar model) {
        if (model != null) {
            drawMode = model.getFlag();
            items = model.getItems();

            start = model.getStart();
            end = model.getEnd();

            updateBounds(getWidth(), getHeight());

        }

        // postInvalidate lets setData be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * X of the index-th slot counted from the left edge; depends on the xStep set by the active
     * renderer.
     */
    public float getBarXFromStart(int index) {
        return left + index * xStep;
    }

    /**
     * Same as getBarXFromStart but counted from the right edge. With one item, xStep spans the
     * whole plot, so index 0 gives right and the single-item rectangle covers the full width.
     */
    public float getBarXFromEnd(int index) {
        return right - index * xStep;
    }

    /**
     * Maps a value to a y that rises from bottom, clamped at top so values above the range stay
     * inside the plot. Example: bottom=95, top=5, yStep=9: value 4 gives 59; value 20 gives -85,
     * clamped to 5. Negative values are not clamped.
     */
    public float getBarY(int barValue) {
        float barY = bottom - barValue * yStep;
        if (barY < top) {
            barY = top;
        }
        return barY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        LogUtil.debug("HomeBarLayout", "onDraw - flag: " + drawMode
                + ", items: " + (items != null ? items.size() : 0)
                + ", start: " + start + ", end: " + end);
        // Several renderers divide by |end - start|, so this check keeps that divisor non-zero; an
        // empty list or a zero-width range goes to drawEmpty instead.
        if (items != null
                && items.size() > 0
                && end != start) {
            // the flag selects the chart type
            switch (drawMode) {
                case 1:
                    drawSleepChart(canvas);
                    break;
                case 2:
                    drawMirrorGradientArea(canvas);
                    break;
                case 4:
                    drawHorizontalBar(canvas);
                    break;
                case 5:
                    drawSingleLine(canvas);
                    break;
                case 18:
                    drawMirrorGradientAreaAlt(canvas);
                    break;
                case 100:
                    drawClampGradientArea(canvas);
                    break;
                case 101:
                    drawGradientArea(canvas);
                    break;
                case 102:
                    drawDualBars(canvas);
                    break;
                // Flags with no renderer draw nothing.
                default:
                    break;
            }
        } else {
            LogUtil.debug("HomeBarLayout", "Drawing empty - items: " + (items != null ? items.size() : 0)
                + ", end==start: " + (end==start));
            drawEmpty(canvas);
        }
    }

    /**
     * Draws the sleep chart; reused across frames and given new values through setValues each time
     * drawSleepChart runs.
     */
    public SleepChartDrawer chartDrawer = new SleepChartDrawer();

    /**
     * Sums value1 over all items as the total and builds a SleepChartValueBean(value2, value1) for
     * each item, except items whose value2 is 3, which still count toward the total. Example:
     * items (value1, value2) = (30,1), (20,3), (50,2) give max 100 and two beans.
     */
    public final void drawSleepChart(Canvas canvas) {
        List list = new ArrayList();
        int max = 0;
        for (DataModel item : (List<DataModel>) items) {
            int temp = (int) item.getValue1();
            max += temp;

            if ((int) item.getValue2() == 3) {
                continue;
            }
            list.add(new SleepChartValueBean((int) item.getValue2(), (int) item.getValue1()));
        }
        // With a total of 0, xStep is not reassigned and keeps whatever an earlier renderer set.
        if (max > 0) {
            xStep = 0.9f * getWidth() / (float) max;
        }
        chartDrawer.setValues(list);
        chartDrawer.setMaxValue(max);
        chartDrawer.setPadding((int) (0.05f * getWidth()), 0, 0, 0);

        // Passes 95% of the view size as the drawing extent, e.g. 300x100 gives 285x95, the same
        // right and bottom edges that updateBounds computes.
        chartDrawer.drawChart(canvas, (int)(0.95f * getWidth()), (int)(0.95f * getHeight()));
    }

    /**
     * Draws a filled area under value1 minus start, with dots and connecting lines on top, filled
     * by a vertical gradient. xStep gives one slot per item, and yStep spreads the range over the
     * plot height, e.g. a 90 px tall plot with start 60 and end 120 gives 1.5 px per unit.
     */
    public final void drawGradientArea(Canvas canvas) {
        float barWidth = spToPx(1.5f);

        xStep = Math.abs(right - left) / items.size();
        yStep = Math.abs(bottom - top) / Math.abs(end - start);

        strokePaint.setColor(getResources().getColor(R.color.home_bar_primary));
        strokePaint.setStrokeWidth(barWidth);

        path.reset();
        // A single item becomes a flat rectangle across the whole plot at the item's height, with
        // a dot at its left edge; a value of 0 or less leaves the path empty.
        if (items.size() == 1) {
            DataModel item = (DataModel) items.get(0);
            int current = (int) item.getValue1();
            if (current > 0) {
                path.moveTo(getBarXFromStart(0), bottom);
                path.lineTo(getBarXFromStart(0), getBarY(current - start));
                path.lineTo(getBarXFromEnd(0), getBarY(current - start));
                path.lineTo(getBarXFromEnd(0), bottom);

                canvas.drawCircle(getBarXFromStart(0), getBarY(current - start), barWidth * 0.5f, strokePaint);
            }
        } else {
            // Zero values are skipped and the line joins back to the nearest earlier non-zero
            // point, so gaps are bridged. preIndex stays -1 until the first non-zero point, where
            // the path starts on the baseline.
            int preIndex = -1;
            DataModel preTemp = null;
            for (int i = 0; i < items.size(); i++) {
                DataModel temp = (DataModel) items.get(i);
                int tempValue = (int) temp.getValue1();
                if (tempValue != 0) {
                    if (preIndex == -1) {
                        path.moveTo(getBarXFromStart(i), bottom);
                    }
                    path.lineTo(getBarXFromStart(i), getBarY(tempValue - start));
                    canvas.drawCircle(getBarXFromStart(i), getBarY(tempValue - start), barWidth * 0.5f, strokePaint);
                    if (preIndex != -1) {
                        canvas.drawLine(getBarXFromStart(preIndex), getBarY((int) preTemp.getValue1() - start), getBarXFromStart(i), getBarY(tempValue - start), strokePaint);
                    }
                    preIndex = i;
                    preTemp = temp;
                }
            }
            // Drops to the baseline under the last point so that close() seals the area along the
            // bottom; with no non-zero values the path stays empty.
            if (preIndex != -1) {
                path.lineTo(getBarXFromStart(preIndex), bottom);
            }
        }
        path.close();

        int startColor = getResources().getColor(R.color.home_bar_primary);
        int endColor = getResources().getColor(R.color.home_bar_primary_gradient_end);
        // The gradient runs from the top to the bottom of the plot; CLAMP holds the end colours
        // beyond those edges.
        Shader shader = new LinearGradient(0, top, 0, bottom, startColor, endColor, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);

        canvas.drawPath(path, fillPaint);
        // Clearing the shader stops this gradient from carrying over to the next use of fillPaint.
        fillPaint.setShader(null);
    }

    /**
     * Draws a thick horizontal track across the plot and then a progress segment from left to
     * value1's position, both centred vertically. yStep is reused here as the stroke thickness,
     * 40% of the view height (height / 2.5), not as a per-unit scale.
     */
    public final void drawSingleLine(Canvas canvas) {
        DataModel item = (DataModel) items.get(0);
        if ((int) item.getValue1() == 0
                && end == start) {
            drawEmpty(canvas);
        } else {
            yStep = getHeight() / 2.5f;
            // Scaled to the track width. For example, left=15 and right=285 over a range of 7
            // give about 38.57.
            xStep = (right - left) / Math.abs(end - start);

            strokePaint.setStrokeWidth(yStep);
            strokePaint.setColor(getResources().getColor(R.color.home_bar_background));
            canvas.drawLine(left, getHeight() / 2.0f, right, getHeight() / 2.0f, strokePaint);

            strokePaint.setColor(getResources().getColor(R.color.home_bar_primary));
            // Uses |value1 - start|, so a value below start also extends rightward. Example: start
            // 0, value 3, xStep 38.57, left 15 gives an end near 130.7.
            float endValue = left + Math.abs((int) item.getValue1() - start) * xStep;
            canvas.drawLine(left, getHeight() / 2.0f, endValue, getHeight() / 2.0f, strokePaint);
        }
    }

    /**
     * Draws the same background track as drawSingleLine, then a segment from value1 to value2
     * mapped through getBarXForValue, marking a sub-range of start..end. A value1 of 0 draws the
     * empty state instead.
     */
    public final void drawHorizontalBar(Canvas canvas) {
        DataModel item = (DataModel) items.get(0);
        if ((int) item.getValue1() == 0) {
            drawEmpty(canvas);
        } else {
            yStep = getHeight() / 2.5f;
            xStep = (right - left) / Math.abs(end - start);

            strokePaint.setStrokeWidth(yStep);
            strokePaint.setColor(getResources().getColor(R.color.home_bar_background));
            canvas.drawLine(left, getHeight() / 2.0f, right, getHeight() / 2.0f, strokePaint);

            strokePaint.setColor(getResources().getColor(R.color.home_bar_range));
            canvas.drawLine(getBarXForValue((int) item.getValue1()), getHeight() / 2.0f, getBarXForValue((int) item.getValue2()), getHeight() / 2.0f, strokePaint);
        }
    }

    /**
     * Linear map from a value to x, e.g. start 60, xStep 4, left 15: value 70 gives 55.
     */
    public final float getBarXForValue(int value) {
        return left + (value - start) * xStep;
    }

    /**
     * Converts scaled pixels with the display metrics and falls back to the system resources when
     * there is no context.
     */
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

    /**
     * Plots value1 and value2 as two separate dot-and-line series with no fill. Unlike
     * drawGradientArea, the values are not offset by start, so getBarY measures them from zero.
     */
    public final void drawDualBars(Canvas canvas) {
        if (items == null || items.size() == 0) {
            drawEmpty(canvas);
        } else {
            float barWidth = spToPx(1.5f);

            xStep = Math.abs(right - left) / items.size();
            yStep = Math.abs(bottom - top) / Math.abs(end - start);

            // A single item gets a dot at the horizontal centre for each positive value; if
            // neither value is positive, the empty state is drawn.
            if (items.size() == 1) {
                DataModel item = (DataModel) items.get(0);
                int current = (int) item.getValue1();
                int current2 = (int) item.getValue2();

                if (current > 0
                        || current2 > 0) {
                    if (current > 0) {
                        strokePaint.setColor(getResources().getColor(R.color.home_bar_secondary));
                        strokePaint.setStrokeWidth(barWidth);
                        canvas.drawCircle(getWidth() / 2.0f, getBarY((int) item.getValue1()), barWidth * 0.5f, strokePaint);
                    }
                    if (current2 > 0) {
                        strokePaint.setColor(getResources().getColor(R.color.home_bar_primary));
                        strokePaint.setStrokeWidth(barWidth);
                        canvas.drawCircle(getWidth() / 2.0f, getBarY((int) item.getValue2()), barWidth * 0.5f, strokePaint);
                    }
                } else {
                    drawEmpty(canvas);
                }
            } else {
                {
                    // first series (value1)
                    strokePaint.setColor(getResources().getColor(R.color.home_bar_secondary));
                    strokePaint.setStrokeWidth(barWidth);
                    // Zero values are skipped and the line joins back to the last non-zero index,
                    // so gaps are bridged instead of dropped to the baseline.
                    int preIndex = -1;
                    for (int i = 0; i < items.size(); i++) {
                        DataModel item = (DataModel) items.get(i);
                        if ((int) item.getValue1() != 0) {
                            canvas.drawCircle(getBarXFromStart(i), getBarY((int) item.getValue1()), barWidth * 0.5f, strokePaint);
                            if (preIndex != -1) {
                                DataModel preItem = (DataModel) items.get(preIndex);
                                canvas.drawLine(getBarXFromStart(preIndex), getBarY((int) preItem.getValue1()), getBarXFromStart(i), getBarY((int) item.getValue1()), strokePaint);
                            }

                            preIndex = i;
                        }
                    }
                }
                {
                    // second series (value2)
                    strokePaint.setColor(getResources().getColor(R.color.home_bar_primary));
                    strokePaint.setStrokeWidth(barWidth);
                    // Same walk as the first series with its own preIndex; it is drawn second, so
                    // it is painted over the first series.
                    int preIndex = -1;
                    for (int i = 0; i < items.size(); i++) {
                        DataModel item = (DataModel) items.get(i);
                        if ((int) item.getValue2() != 0) {
                            canvas.drawCircle(getBarXFromStart(i), getBarY((int) item.getValue2()), barWidth * 0.5f, strokePaint);
                            if (preIndex != -1) {
                                DataModel preItem = (DataModel) items.get(preIndex);
                                canvas.drawLine(getBarXFromStart(preIndex), getBarY((int) preItem.getValue2()), getBarXFromStart(i), getBarY((int) item.getValue2()), strokePaint);
                            }

                            preIndex = i;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same outline as drawGradientArea but in the secondary colours, with values not offset by
     * start, a single-item dot at the horizontal centre and a MIRROR-mode gradient. A single item
     * of 0 or less draws the empty state.
     */
    public final void drawMirrorGradientArea(Canvas canvas) {
        float barWidth = spToPx(1.5f);

        xStep = Math.abs(right - left) / items.size();
        yStep = Math.abs(bottom - top) / Math.abs(end - start);

        strokePaint.setColor(getResources().getColor(R.color.home_bar_secondary));
        strokePaint.setStrokeWidth(barWidth);

        path.reset();
        if (items.size() == 1) {
            DataModel item = (DataModel) items.get(0);
            int current = (int) item.getValue1();
            if (current > 0) {
                path.moveTo(getBarXFromStart(0), bottom);
                path.lineTo(getBarXFromStart(0), getBarY((int)item.getValue1()));
                path.lineTo(getBarXFromEnd(0), getBarY((int)item.getValue1()));
                path.lineTo(getBarXFromEnd(0), bottom);

                canvas.drawCircle(getWidth() / 2.0f, getBarY((int)item.getValue1()), barWidth * 0.5f, strokePaint);
            } else {
                drawEmpty(canvas);
            }
        } else {
            int preIndex = -1;
            for (int i = 0; i < items.size(); i++) {
                DataModel item = (DataModel) items.get(i);
                if ((int) item.getValue1() != 0) {
                    if (preIndex == -1) {
                        path.moveTo(getBarXFromStart(i), bottom);
                    }
                    path.lineTo(getBarXFromStart(i), getBarY((int)item.getValue1()));
                    canvas.drawCircle(getBarXFromStart(i), getBarY((int)item.getValue1()), barWidth * 0.5f, strokePaint);
                    if (preIndex != -1) {
                        DataModel preItem = (DataModel) items.get(preIndex);
                        canvas.drawLine(getBarXFromStart(preIndex), getBarY((int)preItem.getValue1()), getBarXFromStart(i), getBarY((int)item.getValue1()), strokePaint);
                    }

                    preIndex = i;
                }
            }
            if (preIndex != -1) {
                path.lineTo(getBarXFromStart(preIndex), bottom);
            }
        }
        path.close();

        int startColor = getResources().getColor(R.color.home_bar_secondary);
        int endColor = getResources().getColor(R.color.home_bar_secondary_gradient_end);
        // MIRROR reflects the gradient beyond the top and bottom; the shader stays on mirrorPaint
        // until the next draw replaces it.
        mirrorPaint.setShader(new LinearGradient(left, top, left, bottom, startColor, endColor, Shader.TileMode.MIRROR));

        canvas.drawPath(path, mirrorPaint);
    }

    /**
     * Same steps as drawMirrorGradientArea, using the tertiary colour pair; selected by flag 18.
     */
    public final void drawMirrorGradientAreaAlt(Canvas canvas) {
        float barWidth = spToPx(1.5f);

        xStep = Math.abs(right - left) / items.size();
        yStep = Math.abs(bottom - top) / Math.abs(end - start);

        strokePaint.setColor(getResources().getColor(R.color.home_bar_tertiary));
        strokePaint.setStrokeWidth(barWidth);

        path.reset();
        if (items.size() == 1) {
            DataModel item = (DataModel) items.get(0);
            int current = (int) item.getValue1();
            if (current > 0) {
                path.moveTo(getBarXFromStart(0), bottom);
                path.lineTo(getBarXFromStart(0), getBarY((int)item.getValue1()));
                path.lineTo(getBarXFromEnd(0), getBarY((int)item.getValue1()));
                path.lineTo(getBarXFromEnd(0), bottom);

                canvas.drawCircle(getWidth() / 2.0f, getBarY((int)item.getValue1()), barWidth * 0.5f, strokePaint);
            } else {
                drawEmpty(canvas);
            }
        } else {
            int preIndex = -1;
            for (int i = 0; i < items.size(); i++) {
                DataModel item = (DataModel) items.get(i);
                if ((int) item.getValue1() != 0) {
                    if (preIndex == -1) {
                        path.moveTo(getBarXFromStart(i), bottom);
                    }
                    path.lineTo(getBarXFromStart(i), getBarY((int)item.getValue1()));
                    canvas.drawCircle(getBarXFromStart(i), getBarY((int)item.getValue1()), barWidth * 0.5f, strokePaint);
                    if (preIndex != -1) {
                        DataModel preItem = (DataModel) items.get(preIndex);
                        canvas.drawLine(getBarXFromStart(preIndex), getBarY((int)preItem.getValue1()), getBarXFromStart(i), getBarY((int)item.getValue1()), strokePaint);
                    }

                    preIndex = i;
                }
            }
            if (preIndex != -1) {
                path.lineTo(getBarXFromStart(preIndex), bottom);
            }
        }
        path.close();

        int startColor = getResources().getColor(R.color.home_bar_tertiary);
        int endColor = getResources().getColor(R.color.home_bar_tertiary_gradient_end);
        mirrorPaint.setShader(new LinearGradient(left, top, left, bottom, startColor, endColor, Shader.TileMode.MIRROR));

        canvas.drawPath(path, mirrorPaint);
    }

    /**
     * Like drawGradientArea but in the quaternary colours and without offsetting values by start.
     * A single item of 0 or less leaves the path empty instead of drawing the empty state.
     */
    public final void drawClampGradientArea(Canvas canvas) {
        float barWidth = spToPx(1.5f);

        xStep = Math.abs(right - left) / items.size();
        yStep = Math.abs(bottom - top) / Math.abs(end - start);

        strokePaint.setColor(getResources().getColor(R.color.home_bar_quaternary));
        strokePaint.setStrokeWidth(barWidth);

        path.reset();
        if (items.size() == 1) {
            DataModel item = (DataModel) items.get(0);
            int current = (int) item.getValue1();
            if (current > 0) {
                path.moveTo(getBarXFromStart(0), bottom);
                path.lineTo(getBarXFromStart(0), getBarY((int)item.getValue1()));
                path.lineTo(getBarXFromEnd(0), getBarY((int)item.getValue1()));
                path.lineTo(getBarXFromEnd(0), bottom);

                canvas.drawCircle(getBarXFromStart(0), getBarY((int)item.getValue1()), barWidth * 0.5f, strokePaint);
            }
        } else {
            int preIndex = -1;
            DataModel preItem = null;
            for (int i = 0; i < items.size(); i++) {
                DataModel item = (DataModel) items.get(i);
                if ((int) item.getValue1() != 0) {
                    if (preIndex == -1) {
                        path.moveTo(getBarXFromStart(i), bottom);
                    }
                    path.lineTo(getBarXFromStart(i), getBarY((int)item.getValue1()));
                    canvas.drawCircle(getBarXFromStart(i), getBarY((int)item.getValue1()), barWidth * 0.5f, strokePaint);
                    if (preIndex != -1) {
                        canvas.drawLine(getBarXFromStart(preIndex), getBarY((int)preItem.getValue1()), getBarXFromStart(i), getBarY((int)item.getValue1()), strokePaint);
                    }

                    preIndex = i;
                    preItem = item;
                }
            }
            if (preIndex != -1) {
                path.lineTo(getBarXFromStart(preIndex), bottom);
            }
        }
        path.close();

        int startColor = getResources().getColor(R.color.home_bar_quaternary);
        int endColor = getResources().getColor(R.color.home_bar_quaternary_gradient_end);
        Shader shader = new LinearGradient(0, top, 0, bottom, startColor, endColor, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);

        canvas.drawPath(path, fillPaint);
        fillPaint.setShader(null);
    }

    public final void drawEmpty(Canvas canvas) {

    }

    /**
     * One chart sample with a timestamp and up to four values stored as Object. The renderers read
     * value1 and value2 with (int) casts, which unbox through Integer, so any other boxed type
     * stored there throws ClassCastException when drawn.
     */
    public static class DataModel<T> {
        public long timeStamp;

        public Object value1;
        public Object value2;
        public Object value3;
        public Object value4;

        public long getTimeStamp() {
            return timeStamp;
        }

        public Object getValue1() {
            return value1;
        }

        /**
         * The bar's main value, value1.
         */
        public Object getValue() {
            return getValue1();
        }

        public Object getValue2() {
            return value2;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setValue1(Object value1) {
            this.value1 = value1;
        }

        public void setValue2(Object value2) {
            this.value2 = value2;
        }

        @Override
        public String toString() {
            return "DataModel{" +
                    "timeStamp=" + timeStamp +
                    ", value1=" + value1 +
                    ", value2=" + value2 +
                    ", value3=" + value3 +
                    ", value4=" + value4 +
                    '}';
        }
    }

}
