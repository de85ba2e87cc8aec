/*
 * Configures an MPAndroidChart LineChart as a plain, non-zoomable line graph and fills it from
 * IncomeBean lists. setupChart must run first: it stores the chart and the fill drawable that
 * buildLineData and styleDataSet use later. Each bean becomes one Entry whose x is its list index,
 * and the new data set replaces whatever data the chart held.
 */
package com.valvivia.zmoofit.util.chart;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class MPChart {

    public LineChart chart;
    public XAxis xAxis;
    public YAxis leftAxis;
    public YAxis rightAxis;
    public Legend legend;

    public Drawable fillDrawable;

    /**
     * A null xAxisValueFormatter leaves the chart's default x labels in place.
     */
    public void setupChart(LineChart chart, Drawable fillDrawable, ValueFormatter xAxisValueFormatter, ValueFormatter leftAxisValueFormatter) {
        this.chart = chart;
        this.fillDrawable = fillDrawable;
        Description description = chart.getDescription();
        description.setText("");

        chart.setBackgroundColor(Color.TRANSPARENT);

        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        // Drag and scale are off but touch stays on, with tap and drag highlighting disabled, so a
        // touch selects no point.
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);

        chart.setTouchEnabled(true);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        xAxis = chart.getXAxis();
        leftAxis = chart.getAxisLeft();
        rightAxis = chart.getAxisRight();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Minimum 0 and granularity 1 match the integer x values that buildLineData assigns; the
        // two forced labels fall at the first and last position.
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        if (xAxisValueFormatter != null) {
            xAxis.setValueFormatter(xAxisValueFormatter);
        }
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(Color.parseColor("#DDDDDD"));
        xAxis.setTextColor(Color.parseColor("#949494"));

        leftAxis.setDrawGridLines(false);
        // Left axis labels are blanked by returning an empty string for every value, while its
        // axis line is still drawn.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        leftAxis.setAxisLineWidth(1);
        leftAxis.setAxisLineColor(Color.parseColor("#DDDDDD"));

        rightAxis.setEnabled(false);

        legend = chart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Alpha 128 of 255 makes the fill about half opaque, and it is set on the stored drawable
     * object itself; a null fillDrawable leaves the set without a fill image.
     */
    public final void styleDataSet(LineDataSet set, int color, LineDataSet.Mode mode) {
        set.setDrawValues(false);
        set.setColor(color);
        set.setLineWidth(1.5f);
        set.setDrawCircles(false);
        set.setValueTextSize(10);
        set.setDrawFilled(true);
        if (fillDrawable != null) {
            fillDrawable.setAlpha(128);
            set.setFillDrawable(fillDrawable);
        }
        set.setFormLineWidth(1.0f);
        set.setFormSize(15);

        // A null mode falls back to cubic Bezier smoothing; buildLineData always passes LINEAR.
        if (mode == null) {
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            set.setMode(mode);
        }
    }

    /**
     * Plots beanList under an empty data set label; the chart must already have been set by
     * setupChart.
     */
    public void setIncomeData(List beanList, int color) {
        buildLineData(beanList, "", color);
    }

    /**
     * Example: beans with values 3.5 and 7.0 give entries (0, 3.5) and (1, 7.0), and tradeDate is
     * ignored. Every element must be an IncomeBean, or the cast throws ClassCastException.
     */
    public final void buildLineData(List beanList, String name, int color) {
        ArrayList<Entry> results = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            IncomeBean incomeBean = (IncomeBean) beanList.get(i);
            results.add(new Entry(i, (float) incomeBean.getValue()));
        }

        LineDataSet dataSet = new LineDataSet(results, name);
        styleDataSet(dataSet, color, LineDataSet.Mode.LINEAR);

        LineData data = new LineData(dataSet);

        chart.setData(data);
    }

}
