/*
 * LinearLayout that inflates three item views and shows the max, average and min values passed to
 * setValues, one per item. Each value is formatted through one shared string resource. The number
 * string inside that text is handed, with the theme color and a 2f factor, to
 * SpanStringUtil.getSizedColorSpan. The three item fields are set by initView and are read by
 * setValues.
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

public class HeartRateLayout extends LinearLayout {
    public BaseItemLayout itemOne;
    public BaseItemLayout itemTwo;
    public BaseItemLayout itemThree;

    public HeartRateLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the children to this layout. The three item fields
     * stay null until this runs.
     */
    public final void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.r1, this);
        itemOne = rootView.findViewById(R.id.C7);
        itemTwo = rootView.findViewById(R.id.u7);
        itemThree = rootView.findViewById(R.id.B7);
    }

    // a value of 0 is shown as "--"
    public void setValues(int max, int avg, int min) {
        String maxStr = max == 0 ? "--" : String.valueOf(max);
        // The same resource is used for all three values. The number string is passed separately
        // so the span can target that part of the formatted text.
        String max2 = getResources().getString(R.string.e4, maxStr);
        itemOne.setValue(SpanStringUtil.getSizedColorSpan(getResources(), SpanStringUtil.THEME_COLOR, 2f, max2, maxStr));

        String avgStr = avg == 0 ? "--" : String.valueOf(avg);
        String avg2 = getResources().getString(R.string.e4, avgStr);
        itemTwo.setValue(SpanStringUtil.getSizedColorSpan(getResources(), SpanStringUtil.THEME_COLOR, 2f, avg2, avgStr));

        String minStr = min == 0 ? "--" : String.valueOf(min);
        String min2 = getResources().getString(R.string.e4, minStr);
        itemThree.setValue(SpanStringUtil.getSizedColorSpan(getResources(), SpanStringUtil.THEME_COLOR, 2f, min2, minStr));
    }
}
