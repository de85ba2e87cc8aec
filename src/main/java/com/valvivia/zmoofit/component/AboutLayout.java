/*
 * Composite view that inflates its own child layout straight into this LinearLayout, keeps three
 * TextViews from it as public fields, and fills them from three string attributes of one
 * styleable. Everything happens once in the constructor; later text changes go through the public
 * fields.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;

public class AboutLayout extends LinearLayout {

    public TextView titleView;
    public TextView subtitleView;
    public TextView contentView;

    public AboutLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.l1, this);
        titleView = root.findViewById(R.id.m8);
        subtitleView = root.findViewById(R.id.bc);
        contentView = root.findViewById(R.id.h9);
        // The strings are copied out before recycle(); an unset attribute yields null, which
        // setText shows as empty text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.K);
        String textMain = array.getString(R.styleable.L);
        String textSub = array.getString(R.styleable.N);
        String textContent = array.getString(R.styleable.M);
        array.recycle();
        titleView.setText(textMain);
        subtitleView.setText(textSub);
        contentView.setText(textContent);
    }
}
