/*
 * Bundles what is needed to draw one sport chart card: string resource ids for the title and the
 * min, avg and max labels, those three values as ready-made strings, a fill drawable id,
 * MPAndroidChart axis formatters, the IncomeBean data points and a color. Values only pass through
 * the constructor and setters; nothing is computed. Because it implements Serializable,
 * serializing an instance succeeds only if the formatter and list objects it holds are
 * serializable as well, otherwise Java throws NotSerializableException.
 */
package com.valvivia.zmoofit.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valvivia.zmoofit.util.chart.IncomeBean;

import java.io.Serializable;
import java.util.List;

public class SportChartData implements Serializable {

    /**
     * Each of these ints must be a string resource id, which the annotation lets lint check;
     * callers resolve it with getString.
     */
    @StringRes
    private int titleId;
    @StringRes
    private int minTitleId;
    @StringRes
    private int avgTitleId;
    @StringRes
    private int maxTitleId;

    /**
     * Display text rather than numbers, so the caller formats units and decimals before passing
     * them in.
     */
    private String min;
    private String avg;
    private String max;
    /**
     * Must be a drawable resource id, not a Drawable object.
     */
    @DrawableRes
    private int fillDrawableId;

    /**
     * Stored as given; nothing here checks for null before a chart uses them.
     */
    private ValueFormatter xValueFormatter;
    private ValueFormatter yValueFormatter;

    /**
     * The caller's list reference is kept, not copied.
     */
    private List<IncomeBean> dataList;
    /**
     * Unannotated, so any int is accepted without a lint check.
     */
    private int color;

    /**
     * All four title ids and the fill id are plain ints, so passing them in the wrong order still
     * compiles; the order is title, min, avg, max, then the min, avg and max strings.
     */
    public SportChartData(int titleId, int minTitleId, int avgTitleId, int maxTitleId, String min, String avg, String max, int fillDrawableId, ValueFormatter xValueFormatter, ValueFormatter yValueFormatter, List<IncomeBean> dataList, int color) {

        this.titleId = titleId;
        this.minTitleId = minTitleId;
        this.avgTitleId = avgTitleId;
        this.maxTitleId = maxTitleId;
        this.min = min;
        this.avg = avg;
        this.max = max;
        this.fillDrawableId = fillDrawableId;
        this.xValueFormatter = xValueFormatter;
        this.yValueFormatter = yValueFormatter;
        this.dataList = dataList;
        this.color = color;
    }

    public String getAvg() {
        return avg;
    }

    public int getAvgTitleId() {
        return avgTitleId;
    }

    public int getColor() {
        return color;
    }

    public List<IncomeBean> getDataList() {
        return dataList;
    }

    public int getFillDrawableId() {
        return fillDrawableId;
    }

    public String getMax() {
        return max;
    }

    public int getMaxTitleId() {
        return maxTitleId;
    }

    public String getMin() {
        return min;
    }

    public int getMinTitleId() {
        return minTitleId;
    }

    public int getTitleId() {
        return titleId;
    }

    public ValueFormatter getxValueFormatter() {
        return xValueFormatter;
    }

    public ValueFormatter getyValueFormatter() {
        return yValueFormatter;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setAvgTitleId(int avgTitleId) {
        this.avgTitleId = avgTitleId;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDataList(List<IncomeBean> dataList) {
        this.dataList = dataList;
    }

    public void setFillDrawableId(int fillDrawableId) {
        this.fillDrawableId = fillDrawableId;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMaxTitleId(int maxTitleId) {
        this.maxTitleId = maxTitleId;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setMinTitleId(int minTitleId) {
        this.minTitleId = minTitleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public void setxValueFormatter(ValueFormatter xValueFormatter) {
        this.xValueFormatter = xValueFormatter;
    }

    public void setyValueFormatter(ValueFormatter yValueFormatter) {
        this.yValueFormatter = yValueFormatter;
    }
}
