/*
 * Item view with a title and a value text: it inflates its own child layout into this LinearLayout
 * and styles both texts from XML attributes (colors, one shared pixel size, gravity codes, title
 * bottom margin). Setters then change the texts; values are drawn in a typeface loaded from the
 * app's font assets, with an empty value shown as --.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;

public class BaseItemLayout extends LinearLayout {

    public TextView titleView;
    public TextView valueView;

    public BaseItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        View root = LayoutInflater.from(context).inflate(R.layout.n1, this);
        titleView = root.findViewById(R.id.bc);
        valueView = root.findViewById(R.id.sc);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.h0);
        array.getColor(R.styleable.i0, Color.parseColor("#FFFFFF"));
        int titleColor = array.getColor(R.styleable.p0, Color.parseColor("#666666"));
        int valueColor = array.getColor(R.styleable.m0, Color.parseColor("#999999"));
        // The default text size is 14 dp converted to pixels, which is why both views later use
        // COMPLEX_UNIT_PX.
        int textSize = array.getDimensionPixelSize(R.styleable.n0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, getResources().getDisplayMetrics()));
        String title = array.getString(R.styleable.o0);
        int titleGravity = array.getInteger(R.styleable.k0, 0);
        int valueGravity = array.getInteger(R.styleable.l0, 0);
        // getDimension takes its default as raw pixels, so the fallback margin is 10 px, not 10
        // dp.
        float bottomMargin = array.getDimension(R.styleable.j0, 10f);
        array.recycle();
        // An empty title attribute keeps whatever text the inflated layout already has.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The cast needs the title's parent to be a LinearLayout; gravity code 0 is CENTER, 1
        // LEFT, any other value RIGHT.
        LayoutParams titleViewLayoutParam = (LayoutParams) titleView.getLayoutParams();
        titleViewLayoutParam.gravity = titleGravity == 0 ? Gravity.CENTER : (titleGravity == 1 ? Gravity.LEFT : Gravity.RIGHT);
        titleViewLayoutParam.setMargins(0, 0, 0, (int) bottomMargin);
        titleView.setLayoutParams(titleViewLayoutParam);
        LayoutParams valueViewLayoutParam = (LayoutParams) valueView.getLayoutParams();
        valueViewLayoutParam.gravity = valueGravity == 0 ? Gravity.CENTER : (valueGravity == 1 ? Gravity.LEFT : Gravity.RIGHT);
        valueView.setLayoutParams(valueViewLayoutParam);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // A color of 0 is skipped, so an attribute resolving to fully transparent leaves the
        // layout's own color.
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (valueColor != 0) {
            valueView.setTextColor(valueColor);
        }
    }

    /**
     * An empty title hides the title view and returns; a later non-empty title sets the text
     * without making it visible again. A non-empty font loads fonts/<font>.ttf from assets.
     */
    public void setTitleWithFont(CharSequence title, String font) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(font)) {
            final AssetManager assetManager = getResources().getAssets();
            final Typeface fontFamily = Typeface.createFromAsset(assetManager, "fonts/" + font + ".ttf");
            valueView.setTypeface(fontFamily);
        }
        titleView.setText(title);
    }

    /**
     * The typeface is loaded on every call from fonts/<font>.ttf in assets; an empty or null value
     * shows "--".
     */
    public final void setValueWithFont(CharSequence value, String font) {
        final AssetManager assetManager = getResources().getAssets();
        final Typeface fontFamily = Typeface.createFromAsset(assetManager, "fonts/" + font + ".ttf");
        valueView.setTypeface(fontFamily);
        if (TextUtils.isEmpty(value)) {
            valueView.setText("--");
        } else {
            valueView.setText(value);
        }

    }

    public void setTitle(CharSequence title) {
        // A null font leaves the typeface unchanged.
        setTitleWithFont(title, null);
    }

    public void setTitleSize(float sp) {
        // setTextSize(float) reads the number as sp, unlike the pixel sizes set from attributes.
        titleView.setTextSize(sp);
    }

    public void setValue(CharSequence value) {
        setValueWithFont(value, "BEBAS-1");
    }

    public void setValueSize(float sp) {
        valueView.setTextSize(sp);
    }
}
