/*
 * Title and value row: the constructor inflates R.layout.o1 into this LinearLayout and keeps its
 * two TextViews, which setData fills.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;

/**
 * @Desc 统计Item布局
 */

public class DataItemLayout extends LinearLayout {

    public TextView titleView;

    public TextView valueView;

    public DataItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the parent attaches the layout's views directly under this
     * LinearLayout, so the lookups search the inflated views.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.o1, this);
        titleView = rootView.findViewById(R.id.bc);
        valueView = rootView.findViewById(R.id.sc);
    }

    /**
     * A null or empty title or value hides that view with INVISIBLE, which keeps its space so the
     * row does not shift; a non-empty one is shown again and set.
     */
    public void setData(CharSequence title, CharSequence value) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(INVISIBLE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(value)) {
            valueView.setVisibility(INVISIBLE);
        } else {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
        }
    }
}
