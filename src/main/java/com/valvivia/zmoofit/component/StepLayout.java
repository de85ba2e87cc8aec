/*
 * Shows two numeric values in two BaseItemLayout children separated by a divider, all found in one
 * layout inflated by the constructor. setValues formats each number into the same string resource
 * and hands the full text plus the bare number to SpanStringUtil. setInvisible collapses the
 * second item together with the divider.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.SpanStringUtil;

public class StepLayout extends LinearLayout {

    public BaseItemLayout firstItem, secondItem;
    public View divider;

    public StepLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflating into this layout itself means the three fields are set before any setter can
        // run; each stays null if the layout lacks that id.
        View view = LayoutInflater.from(context).inflate(R.layout.D1, this);
        firstItem = view.findViewById(R.id.F7);
        secondItem = view.findViewById(R.id.u7);
        divider = view.findViewById(R.id.L5);
    }

    /**
     * A zero `first` is shown as "--". The raw value string is passed to
     * SpanStringUtil.spanWithThemeColor2x alongside the text formatted with R.string.t4.
     */
    public void setValues(int first, int second) {
        String step;
        if (first == 0) {
            step = "--";
        } else {
            step = String.valueOf(first);
        }
        String stepValue = getResources().getString(R.string.t4, step);
        firstItem.setValue(SpanStringUtil.getSizedColorSpan(getResources(), SpanStringUtil.THEME_COLOR, 2f, stepValue, step));

        String calories;
        // Same rule as the first value: zero becomes "--", and the number string is also passed on
        // its own as the part of the text to style.
        if (second == 0) {
            calories = "--";
        } else {
            calories = String.valueOf(second);
        }
        String caloriesValue = getResources().getString(R.string.t4, calories);
        secondItem.setValue(SpanStringUtil.getSizedColorSpan(getResources(), SpanStringUtil.THEME_COLOR, 2f, caloriesValue, calories));
    }

    /**
     * 为 true 时隐藏分隔线和第二项
     */
    public void setInvisible(boolean force) {
        if (force) {
            // GONE rather than INVISIBLE, so the space of the divider and second item is released
            // in the layout.
            divider.setVisibility(GONE);
            secondItem.setVisibility(GONE);
        } else {
            divider.setVisibility(VISIBLE);
            secondItem.setVisibility(VISIBLE);
        }
    }
}
