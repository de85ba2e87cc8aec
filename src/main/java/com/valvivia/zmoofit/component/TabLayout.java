/*
 * A tab made of an icon and a title. Its selected and unselected looks come from XML attributes
 * read once in the constructor. applySelectedStyle and applyUnselectedStyle switch the icon, text
 * colour and weight between the two stored sets. The initial look follows a boolean attribute that
 * defaults to unselected.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;

public class TabLayout extends LinearLayout {

    public int selectedIconRes;
    public int unselectedIconRes;
    public int selectedColor;
    public int unselectedColor;

    public TextView titleView;
    public ImageView iconView;

    public TabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.E1, this);
        iconView = inflate.findViewById(R.id.O4);
        titleView = inflate.findViewById(R.id.Sb);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.g2);
        // -1 marks an attribute left out; in that case applying a style leaves the current icon in
        // place.
        selectedIconRes = typedArray.getResourceId(R.styleable.i2, -1);
        unselectedIconRes = typedArray.getResourceId(R.styleable.h2, -1);

        // The -1 default is also the int value of opaque white, so a white colour set in XML
        // counts as absent and leaves the text colour unchanged.
        selectedColor = typedArray.getColor(R.styleable.m2, -1);
        unselectedColor = typedArray.getColor(R.styleable.l2, -1);

        String textTitle = typedArray.getString(R.styleable.k2);
        boolean isSelected = typedArray.getBoolean(R.styleable.j2, false);

        typedArray.recycle();

        // A missing or empty title keeps whatever text the inflated layout holds.
        if (!TextUtils.isEmpty(textTitle)) {
            titleView.setText(textTitle);
        }
        if (isSelected) {
            applySelectedStyle();
        } else {
            applyUnselectedStyle();
        }
    }

    public void applySelectedStyle() {

        if (selectedIconRes != -1) {
            iconView.setImageResource(selectedIconRes);
        }
        if (selectedColor != -1) {
            titleView.setTextColor(selectedColor);
        }
        // Passes the current typeface so only the weight changes, not the font family.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
    }

    public void applyUnselectedStyle() {

        if (unselectedIconRes != -1) {
            iconView.setImageResource(unselectedIconRes);
        }
        if (unselectedColor != -1) {
            titleView.setTextColor(unselectedColor);
        }
        titleView.setTypeface(titleView.getTypeface(), Typeface.NORMAL);
    }
}
