/*
 * A GridView that measures with an effectively unbounded AT_MOST height, so it can take the full
 * height of all its rows.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomDialGridView extends GridView {
    public boolean isMeasuring;

    public CustomDialGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        this.isMeasuring = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isMeasuring = true;
        // Shifting right by 2 keeps the size within MeasureSpec's 30-bit size field.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
