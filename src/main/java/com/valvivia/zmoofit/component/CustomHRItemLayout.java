/*
 * A LinearLayout that inflates a label, value and unit TextView trio into itself and styles them
 * from XML attributes. init reads the attributes, applyStyle sets the background and text colours,
 * and setTexts fills the label and unit. setTextValue sets the value text at run time.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.valvivia.zmoofit.R;

public class CustomHRItemLayout extends LinearLayout {
    @StyleRes
    public int labelStyle;
    public int textColor;
    public int valueColor;
    public int labelColor;
    public int accentColor;
    public int backgroundRes;
    public TextView labelText;
    public TextView valueText;
    public TextView unitText;

    public CustomHRItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHRItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Passing this as root attaches the inflated layout to this view. The three views must be
        // found before applyStyle runs.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_hr_item, this);
        labelText = view.findViewById(R.id.tv_hr_item_label);
        valueText = view.findViewById(R.id.tv_hr_item_value);
        unitText = view.findViewById(R.id.tv_hr_item_unit);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomHRItemLayout);
        labelStyle = a.getResourceId(R.styleable.CustomHRItemLayout_hrLabelStyle, 0);
        backgroundRes = a.getResourceId(R.styleable.CustomHRItemLayout_hrBackground, 0);
        textColor = a.getColor(R.styleable.CustomHRItemLayout_hrTextColor, 0);
        // labelColor falls back to textColor, while the other colours fall back to 0, which is
        // fully transparent.
        labelColor = a.getColor(R.styleable.CustomHRItemLayout_hrLabelColor, textColor);
        accentColor = a.getColor(R.styleable.CustomHRItemLayout_hrAccentColor, 0);
        valueColor = a.getColor(R.styleable.CustomHRItemLayout_hrValueColor, 0);
        String labelValue = a.getString(R.styleable.CustomHRItemLayout_hrLabelText);
        String unitValue = a.getString(R.styleable.CustomHRItemLayout_hrUnitText);
        a.recycle();
        applyStyle();
        setTexts(labelValue, unitValue);
    }

    public void applyStyle() {
        // A backgroundRes of 0, the default when the attribute is missing, clears the background.
        setBackgroundResource(backgroundRes);
        labelText.setTextColor(labelColor);
        unitText.setTextColor(textColor);
        valueText.setTextColor(valueColor);
    }

    public final void setTexts(String labelValue, String unitValue) {
        // Empty or null strings leave the text the inflated layout already holds.
        if (!TextUtils.isEmpty(labelValue)) {
            labelText.setText(labelValue);
        }
        if (!TextUtils.isEmpty(unitValue)) {
            unitText.setText(unitValue);
        }
    }

    public void setTextValue(CharSequence textValue) {
        // An empty value leaves the previous value shown rather than clearing it.
        if (!TextUtils.isEmpty(textValue)) {
            valueText.setText(textValue);
        }
    }
}
