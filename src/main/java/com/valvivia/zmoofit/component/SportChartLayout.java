/*
 * A compound layout that shows a title, three labelled values, some description texts and a line
 * chart. setData fills the texts and sends each labelled value through buildSpan. buildSpan
 * formats the string resource with the value, rewrites the unit part unless isSimpleFormat is set,
 * and highlights the value through SpanStringUtil. Text containing "/" has the part after its last
 * slash replaced. Other text has the part inside its parentheses replaced. Chart setup and data
 * are handed to an MPChart that is created once and reused.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.util.SpanStringUtil;
import com.valvivia.zmoofit.util.chart.MPChart;

import java.util.List;

/**
 * 运动图表简易封装
 */
public class SportChartLayout extends LinearLayout {

    public TextView titleText;
    public TextView leftText;
    public TextView centerText;
    public TextView rightText;
    public TextView unitText;
    public TextView centerDescText;
    public TextView leftDescText;
    public LineChart chart;

    /**
     * Created lazily on the first setData and reused for later calls on the same chart.
     */
    public MPChart mpChart;
    /**
     * When true, both unit rewrites are skipped and the formatted resource text is shown as is.
     */
    public boolean isSimpleFormat;

    @SuppressWarnings("unchecked")
    public void setData(@StringRes int title,
                        @StringRes int left,
                        String leftValue,
                        @StringRes int center,
                        String centerValue,
                        @StringRes int right,
                        String rightValue,
                        Drawable fillDrawable,
                        ValueFormatter xValueFormatter,
                        ValueFormatter yValueFormatter,
                        List dataList, int linColor) {
        // The view fields are null until initViews has run, which the constructor does before any
        // setData call can happen.
        titleText.setText(title);
        leftText.setText(buildSpan(left, leftValue));
        centerText.setText(buildSpan(center, centerValue));
        rightText.setText(buildSpan(right, rightValue));
        // Unlike the spanned labels, these three views show the raw value strings.
        unitText.setText(rightValue);
        centerDescText.setText(centerValue);
        leftDescText.setText(leftValue);

        if (mpChart == null) {
            mpChart = new MPChart();
        }
        mpChart.setupChart(chart, fillDrawable, xValueFormatter, yValueFormatter);
        mpChart.setIncomeData(dataList, linColor);
    }

    public final SpannableString buildSpan(int resIdOfText, String value) {
        String text = getResources().getString(resIdOfText, value);
        // Text with a slash goes through the last-slash rewrite; all other text goes through the
        // parenthesis rewrite.
        if (text.contains("/")) {
            return buildColoredSpan(resIdOfText, value);
        }

        return buildSpanWithSuffix(resIdOfText, value);
    }

    public final SpannableString buildColoredSpan(int resIdOfText, String value) {
        String text = getResources().getString(resIdOfText, value);
        String newText = replaceUnitSuffix(text);
        return SpanStringUtil.getHighlightSpan(getResources(), R.color.j, newText, value);
    }

    public final String replaceUnitSuffix(String text) {
        if (!isSimpleFormat) {
            int lastSlashIndex = findLastSlash(text);
            int closingParenIndex = findClosingParen(text);
            if (lastSlashIndex != -1 && closingParenIndex != -1) {
                // The U3 string is used as a bare suffix after every "%s" and all whitespace are
                // stripped from it.
                String unitSuffix = getContext().getString(R.string.U3).replaceAll("%s", "").replaceAll("\\s", "");
                // For "Speed (km/h)" the last slash ends at 10 and ")" is at 11, so the result is
                // "Speed (km/" plus the suffix plus ")".
                text = text.substring(0, lastSlashIndex) + unitSuffix + text.substring(closingParenIndex, text.length());
            }
        }
        return text;
    }

    public final int findClosingParen(String text) {
        // An ASCII ")" found after index 0 wins; otherwise the full-width paren's index is
        // returned, or -1 if there is none.
        int parenIndex = text.indexOf(")");
        if (parenIndex > 0) {
            return parenIndex;
        }
        return text.indexOf("）");
    }

    /**
     * Steps from slash to slash and returns the index just past the last one, or 0 when there is
     * no slash; for "a/b/c" it moves to 2, then 4, and returns 4.
     */
    public final int findLastSlash(String text) {
        int startIndex = 0;
        while (true) {
            int length = text.length();
            String substring = text.substring(startIndex > 0 ? startIndex : 0, length);
            int slashIndex = substring.indexOf("/");
            if (slashIndex == -1) {
                break;
            }
            startIndex += slashIndex + 1;
        }

        return startIndex;
    }


    public final SpannableString buildSpanWithSuffix(int resIdOfText, String value) {
        String text = getResources().getString(resIdOfText, value);
        String newText = insertSuffixAfterParen(text);
        return SpanStringUtil.getHighlightSpan(getResources(), R.color.j, newText, value);
    }

    public final String insertSuffixAfterParen(String text) {
        if (!isSimpleFormat) {
            int openParenPosition = findOpenParen(text);
            int closingParenPosition = findClosingParen(text);
            if (openParenPosition != -1 && closingParenPosition != -1) {
                // For "Distance (km)" the open paren is at 9 and the close paren at 12, giving
                // "Distance (" plus the X6 string plus ")".
                text = text.substring(0, openParenPosition + 1) + getContext().getString(R.string.X6) + text.substring(closingParenPosition, text.length());
            }
        }
        return text;
    }

    public final int findOpenParen(String text) {
        // Same lookup rule as findClosingParen: an ASCII paren after index 0, otherwise the
        // full-width one, otherwise -1.
        int parenIndex = text.indexOf("(");
        if (parenIndex > 0) {
            return parenIndex;
        }
        return text.indexOf("（");
    }

    public final void initViews(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.A1, this);
        titleText = view.findViewById(R.id.oc);
        leftText= view.findViewById(R.id.C7);
        centerText = view.findViewById(R.id.u7);
        rightText = view.findViewById(R.id.B7);
        unitText = view.findViewById(R.id.ia);
        centerDescText = view.findViewById(R.id.p8);
        leftDescText = view.findViewById(R.id.ra);
        chart = view.findViewById(R.id.J7);
        // Read once at inflation, so a later change to the metric setting only shows up in newly
        // created views.
        isSimpleFormat = DataManager.isMetric();
    }

    public SportChartLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }
}
