package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart (the library is not served): a View that draws its
 * LineData with the x axis, the left and right y axes, grid lines, labels, fills, the legend and
 * the description. It shows the whole data range; it has no zoom, drag or highlight, so those
 * switches are only kept.
 */
public class LineChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;

    private boolean drawGridBackground = true;
    private boolean drawBorders = false;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean highlightPerDragEnabled = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    /** Replaces the chart's data and redraws. */
    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A chart that takes touches keeps them from the views behind it.
        return touchEnabled || super.onTouchEvent(event);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(dp(10));
        float labelHeight = textPaint.getFontSpacing();
        boolean bottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP
                && xAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float offset = dp(10);
        content.set(getPaddingLeft() + offset, getPaddingTop() + offset + (bottom ? 0 : labelHeight),
                getWidth() - getPaddingRight() - offset,
                getHeight() - getPaddingBottom() - offset - (bottom ? labelHeight : 0)
                        - (legend.isEnabled() ? labelHeight : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }

        data.calcMinMax();
        float xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : data.getXMin();
        float xMax = Math.max(xMin, data.getXMax());
        if (xMax == xMin) {
            xMax = xMin + 1;
        }
        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : data.getYMin();
        float yMax = data.getYMax();
        float ySpace = (yMax - yMin) * 0.1f;
        if (ySpace == 0) {
            ySpace = Math.max(1f, Math.abs(yMax) * 0.1f);
        }
        if (!axisLeft.isAxisMinCustom()) {
            yMin -= ySpace;
        }
        yMax += ySpace;

        drawYAxis(canvas, axisLeft, yMin, yMax, content.left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, yMin, yMax, content.right, Paint.Align.LEFT);
        drawXAxis(canvas, xMin, xMax, bottom);

        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set, xMin, xMax, yMin, yMax);
        }
        canvas.restore();

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private float toX(float x, float xMin, float xMax) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toY(float y, float yMin, float yMax) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + (max - min) * i / (count - 1);
            }
            return values;
        }
        float step = Math.max(axis.getGranularity(), (max - min) / (count - 1));
        int n = (int) Math.floor((max - min) / step) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = min + step * i;
        }
        return values;
    }

    private void drawXAxis(Canvas canvas, float xMin, float xMax, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float axisY = bottom ? content.bottom : content.top;
        float[] values = labelValues(xAxis, xMin, xMax);
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setStrokeWidth(dp(0.5f));
            paint.setColor(Color.GRAY);
            for (float v : values) {
                float x = toX(v, xMin, xMax);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
        paint.setColor(xAxis.getAxisLineColor());
        canvas.drawLine(content.left, axisY, content.right, axisY, paint);

        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float textY = bottom ? axisY + textPaint.getFontSpacing() : axisY - dp(3);
        for (float v : values) {
            String label = xAxis.getValueFormatter().getFormattedValue(v);
            if (label == null || label.isEmpty()) {
                continue;
            }
            float width = textPaint.measureText(label);
            float x = toX(v, xMin, xMax) - width / 2;
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                x = Math.max(0, Math.min(getWidth() - width, x));
            }
            canvas.drawText(label, x, textY, textPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float yMin, float yMax, float axisX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = labelValues(axis, yMin, yMax);
        paint.setStyle(Paint.Style.STROKE);
        if (axis.isDrawGridLinesEnabled()) {
            paint.setStrokeWidth(dp(0.5f));
            paint.setColor(Color.GRAY);
            for (float v : values) {
                float y = toY(v, yMin, yMax);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(axisX, content.top, axisX, content.bottom, paint);

        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        float gap = align == Paint.Align.RIGHT ? -dp(3) : dp(3);
        for (float v : values) {
            String label = axis.getValueFormatter().getFormattedValue(v);
            if (label != null && !label.isEmpty()) {
                canvas.drawText(label, axisX + gap, toY(v, yMin, yMax), textPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float xMin, float xMax, float yMin, float yMax) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        path.reset();
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < entries.size(); i++) {
            float x = toX(entries.get(i).getX(), xMin, xMax);
            float y = toY(entries.get(i).getY(), yMin, yMax);
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                path.lineTo(x, y);
            } else {
                float dx = (x - prevX) / 2;
                path.cubicTo(prevX + dx, prevY, x - dx, y, x, y);
            }
            prevX = x;
            prevY = y;
        }

        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(toX(entries.get(0).getX(), xMin, xMax), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);

        textPaint.setColor(set.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(set.getValueTextSize()));
        paint.setStyle(Paint.Style.FILL);
        for (Entry entry : entries) {
            float x = toX(entry.getX(), xMin, xMax);
            float y = toY(entry.getY(), yMin, yMax);
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(x, y, dp(4), paint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(String.valueOf(entry.getY()), x, y - dp(5), textPaint);
            }
        }
        textPaint.setTextSize(dp(10));
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float x = content.left;
        float y = getHeight() - getPaddingBottom() - dp(2);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        for (LineDataSet set : data.getDataSets()) {
            float size = dp(set.getFormSize());
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, paint);
            x += size + dp(5);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + dp(10);
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(dp(8));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - getPaddingRight() - dp(10), getHeight() - getPaddingBottom() - dp(10), textPaint);
    }
}
