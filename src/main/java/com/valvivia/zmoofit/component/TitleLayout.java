/*
 * A title bar with left and right clickable areas, a title and a bottom view, configured from XML
 * attributes in the constructor. By default the left area finishes the hosting Activity. The
 * overridden setOnClickListener and setEnabled act only on the right area, not on the whole bar.
 * The other setters change icons, text and the visibility of the parts.
 */
package com.valvivia.zmoofit.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.valvivia.zmoofit.R;

public class TitleLayout extends RelativeLayout {

    public View leftView, rightView;

    public TextView titleView;
    public View bottomView;

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.G1, this);
        leftView = inflate.findViewById(R.id.Zc);
        ImageView icon = inflate.findViewById(R.id.O4);
        titleView = inflate.findViewById(R.id.Sb);
        rightView = inflate.findViewById(R.id.od);
        bottomView = inflate.findViewById(R.id.Ic);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.n2);
        // -1 for the icon and transparent for the colour mark attributes left out, so a
        // transparent title colour cannot be set from XML.
        int leftIcon = typedArray.getResourceId(R.styleable.q2, -1);
        String leftTitle = typedArray.getString(R.styleable.s2);
        String textTitle = typedArray.getString(R.styleable.v2);
        int titleColor = typedArray.getColor(R.styleable.p2, Color.TRANSPARENT);

        // All four flags default to true, so an unconfigured bar shows every part and its left
        // area closes the screen.
        boolean showLeft = typedArray.getBoolean(R.styleable.r2, true);
        boolean isShowLeftView = typedArray.getBoolean(R.styleable.t2, true);
        boolean isShowRightView = typedArray.getBoolean(R.styleable.u2, true);
        boolean isShowBottomView = typedArray.getBoolean(R.styleable.o2, true);

        typedArray.recycle();

        if (leftIcon != -1) {
            icon.setImageResource(leftIcon);
        }
        if (!TextUtils.isEmpty(textTitle)) {
            titleView.setText(textTitle);
        }
        if (titleColor != Color.TRANSPARENT) {
            titleView.setTextColor(titleColor);
        }

        // INVISIBLE keeps the hidden parts' space in the layout, unlike the GONE used by
        // setViewBottomVisible and setRightIconVisible.
        leftView.setVisibility(isShowLeftView ? VISIBLE : INVISIBLE);
        rightView.setVisibility(isShowRightView ? VISIBLE : INVISIBLE);
        bottomView.setVisibility(isShowBottomView ? VISIBLE : INVISIBLE);

        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the context itself is an Activity; with any other context the
                // click does nothing.
                if (showLeft && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the right area changes state; super is not called, so this layout's own enabled
        // flag stays as it was.
        rightView.setEnabled(enabled);
    }

    public void setLeftIcon(@DrawableRes int iconRes) {
        // Requires the left area to be a ViewGroup whose first child is an ImageView; otherwise a
        // cast throws ClassCastException.
        ImageView iconView = (ImageView) ((ViewGroup) leftView).getChildAt(0);
        iconView.setImageResource(iconRes);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only clicks on the right area reach this listener; taps on the title or bottom view do
        // not.
        rightView.setOnClickListener(l);
    }

    public void setRightIcon(@DrawableRes int iconRes) {
        ImageView iconView = (ImageView) ((ViewGroup) rightView).getChildAt(0);
        iconView.setImageResource(iconRes);
    }

    public void setRightIconVisible(boolean visible) {
        ImageView iconView = (ImageView) ((ViewGroup) rightView).getChildAt(0);
        // Hides only the icon; the right area itself stays visible and clickable.
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextTitle(CharSequence text) {
        // Null text is ignored rather than clearing the title.
        if (titleView != null && text != null) {
            titleView.setText(text);
        }
    }

    public void setViewBottomVisible(boolean visible) {
        bottomView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置左侧button点击事件
     */
    public void setViewLeftOnClickListener(OnClickListener listener) {
        // Replaces the default listener that finishes the Activity.
        leftView.setOnClickListener(listener);
    }

    /**
     * 设置左侧button可视
     */
    public void setVisibleLeft(boolean visible) {
        leftView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置右侧button可视
     */
    public void setVisibleRight(boolean visible) {
        rightView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
