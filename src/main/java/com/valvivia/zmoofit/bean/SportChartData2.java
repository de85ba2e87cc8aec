/*
 * Holds chart card data with already resolved Strings and a Drawable instead of resource ids: a
 * title, left, center and right label and value pairs, a value title, a fill Drawable, axis
 * formatters, data points, a line color and three description lines. It has a full constructor and
 * an empty one for filling through setters. Unlike SportChartData it does not implement
 * Serializable.
 */
package com.valvivia.zmoofit.bean;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valvivia.zmoofit.util.chart.IncomeBean;

import java.util.List;

public class SportChartData2 {

    private String title;
    private String leftTitle;
    private String centerTitle;
    private String rightTitle;

    /**
     * These three are display text, set independently of the matching titles above.
     */
    private String leftValue;
    private String rightValue;
    private String centerValue;

    private String valueTitle;
    /**
     * Holds the Drawable instance itself, so the caller resolves it from resources before building
     * this object.
     */
    private Drawable fillDrawable;

    private ValueFormatter xValueFormatter;
    private ValueFormatter yValueFormatter;

    private List<IncomeBean> dataList;
    /**
     * Any int is accepted; no annotation states whether a color value or a resource id is
     * expected.
     */
    private int lineColor;

    /**
     * Each description may be null; nothing here supplies a default.
     */
    private String topDesc;
    private String centerDesc;
    private String bottomDesc;


    /**
     * Titles are passed in left, center, right order but values in left, right, center order;
     * swapping centerValue and rightValue still compiles since both are Strings.
     */
    public SportChartData2(String title, String leftTitle, String centerTitle, String rightTitle, String leftValue, String rightValue, String centerValue, String valueTitle, Drawable fillDrawable, ValueFormatter xValueFormatter, ValueFormatter yValueFormatter, List<IncomeBean> dataList, int lineColor,String topDesc, String centerDesc, String bottomDesc) {
        this.title = title;
        this.leftTitle = leftTitle;
        this.centerTitle = centerTitle;
        this.rightTitle = rightTitle;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.centerValue = centerValue;
        this.valueTitle = valueTitle;
        this.fillDrawable = fillDrawable;
        this.xValueFormatter = xValueFormatter;
        this.yValueFormatter = yValueFormatter;
        // The list reference is kept, so later changes by the caller show up here.
        this.dataList = dataList;
        this.lineColor = lineColor;
        this.topDesc = topDesc;
        this.centerDesc = centerDesc;
        this.bottomDesc = bottomDesc;

    }


    public String getTitle() {
        return title;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public String getRightValue() {
        return rightValue;
    }

    public String getCenterValue() {
        return centerValue;
    }

    public String getValueTitle() {
        return valueTitle;
    }

    /**
     * Named with a capital X, unlike SportChartData's getxValueFormatter, so code moving between
     * the two classes needs different accessor names.
     */
    public ValueFormatter getXValueFormatter() {
        return xValueFormatter;
    }

    public ValueFormatter getYValueFormatter() {
        return yValueFormatter;
    }

    public List<IncomeBean> getDataList() {
        return dataList;
    }

    public int getLineColor() {
        return lineColor;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public String getBottomDesc() {
        return bottomDesc;
    }

    public String getCenterDesc() {
        return centerDesc;
    }


    public String getTopDesc() {
        return topDesc;
    }


    /**
     * Leaves every String, the Drawable, the formatters and the list null and lineColor 0, so
     * readers must handle null until the setters run.
     */
    public SportChartData2() {
    }

    public void setBottomDesc(String bottomDesc) {
        this.bottomDesc = bottomDesc;
    }

    public void setCenterDesc(String centerDesc) {
        this.centerDesc = centerDesc;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }

    public void setCenterValue(String centerValue) {
        this.centerValue = centerValue;
    }

    public void setDataList(List<IncomeBean> dataList) {
        this.dataList = dataList;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }


    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }


    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopDesc(String topDesc) {
        this.topDesc = topDesc;
    }

    public void setValueTitle(String valueTitle) {
        this.valueTitle = valueTitle;
    }

    public void setXValueFormatter(ValueFormatter xValueFormatter) {
        this.xValueFormatter = xValueFormatter;
    }

    public void setYValueFormatter(ValueFormatter yValueFormatter) {
        this.yValueFormatter = yValueFormatter;
    }
}
