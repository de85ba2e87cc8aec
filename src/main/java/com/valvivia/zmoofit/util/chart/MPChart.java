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

/**
 * Configures one LineChart. setupChart must run before setIncomeData, which draws on the chart
 * stored here.
 */
public class MPChart {

    public LineChart chart;
    public XAxis xAxis;
    public YAxis leftAxis;
    public YAxis rightAxis;
    public Legend legend;

    public Drawable fillDrawable;

    public void setupChart(LineChart chart, Drawable fillDrawable, ValueFormatter xAxisValueFormatter, ValueFormatter leftAxisValueFormatter) {
        this.chart = chart;
        this.fillDrawable = fillDrawable;
        Description description = chart.getDescription();
        description.l("");

        chart.setBackgroundColor(Color.TRANSPARENT);

        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);

        chart.setTouchEnabled(true);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        xAxis = chart.getXAxis();
        leftAxis = chart.getAxisLeft();
        rightAxis = chart.getAxisRight();

        com.valvivia.zmoofit.R(XAxis.XAxisPosition.BOTTOM);
        xAxis.F(0);
        xAxis.H(1);
        xAxis.G(false);
        xAxis.J(2, true);
        xAxis.Q(true);
        // A null formatter keeps the axis's default formatter.
        if (xAxisValueFormatter != null) {
            xAxis.M(xAxisValueFormatter);
        }
        xAxis.E(1f);
        xAxis.D(Color.parseColor("#DDDDDD"));
        xAxis.h(Color.parseColor("#949494"));

        leftAxis.G(false);
        // Every left-axis value formats to an empty string, so its labels show no text.
        leftAxis.M(new ValueFormatter() {
            @Override
            public String f(float value) {
                return "";
            }
        });
        leftAxis.E(1);
        leftAxis.D(Color.parseColor("#DDDDDD"));

        rightAxis.g(false);

        legend = chart.getLegend();
        legend.g(false);
    }

    public final void styleDataSet(LineDataSet set, int color, LineDataSet.Mode mode) {
        set.V0(false);
        set.U0(color);
        set.h1(1.5f);
        set.i1(false);
        set.Y0(10);
        set.f1(true);
        // The shared fillDrawable gets alpha 128 of 255, about half, on every call. This changes
        // the same Drawable for every set styled with it.
        if (fillDrawable != null) {
            fillDrawable.setAlpha(128);
            set.g1(fillDrawable);
        }
        set.W0(1.0f);
        set.X0(15);

        // A null mode falls back to CUBIC_BEZIER. buildLineData always passes LINEAR.
        if (mode == null) {
            set.j1(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            set.j1(mode);
        }
    }

    public void setIncomeData(List beanList, int color) {
        buildLineData(beanList, "", color);
    }

    /**
     * beanList must hold only IncomeBean. x is the list index, not tradeDate, so three beans give
     * x = 0, 1, 2. Values narrow from double to float. Each call replaces the chart's data.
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
