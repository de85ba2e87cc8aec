/*
 * Builds a message settings row by inflating layout v1 into this RelativeLayout and applying XML
 * attributes from styleable H1 once, during construction. All three constructors funnel into
 * initView, so the public child fields are looked up before any setter can run. The setters then
 * adjust those same child views. setChecked, isChecked, setCheckListener and setSwitchEnabled
 * tolerate a missing switch; the text, icon and line setters assume their views exist.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.ui.UiUtil;

/**
 * 消息item组件
 */
public class MsgItemLayout extends RelativeLayout {

    public View iconContainer;
    public ImageView icon;
    public TextView timeText;
    public TextView tipText;
    public Switch checkSwitch;
    public View lineView;
    public View arrowView;

    public MsgItemLayout(Context context) {
        this(context, null);
    }

    public MsgItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        if (null != checkSwitch) {
            checkSwitch.setOnCheckedChangeListener(listener);
        }
    }

    public void setChecked(boolean checked) {
        if (null != checkSwitch) {
            checkSwitch.setChecked(checked);
        }
    }

    /**
     * Returns false when the layout has no switch, so a caller cannot tell an absent switch from
     * an unchecked one.
     */
    public boolean isChecked() {
        if (null != checkSwitch) {
            return checkSwitch.isChecked();
        }
        return false;
    }

    /**
     * A null drawable is ignored, so the icon container keeps the visibility initView gave it. A
     * non-null drawable is sized to 25 dp square, converted to pixels by SmartUtil.dp2px. It also
     * reveals the container, which initView hides when no icon resource was given.
     */
    public void setIcon(Drawable drawable) {
        if (null != drawable) {
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            lp.width = SmartUtil.dp2px(25);
            lp.height = SmartUtil.dp2px(25);
            icon.setLayoutParams(lp);
            icon.setImageDrawable(drawable);
            iconContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setSwitchEnabled(boolean enabled) {
        if (null != checkSwitch) {
            checkSwitch.setEnabled(enabled);
        }
    }

    public void enableSwitch(boolean enable) {
        checkSwitch.setEnabled(enable);
    }

    public void setTime(CharSequence text) {
        if (null != text) {
            timeText.setText(text);
        }
    }

    public void setTimeColor(int color) {
        timeText.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) reads the value as sp, whereas initView sets the time size in
     * raw pixels.
     */
    public void setTimeTextSize(float size) {
        timeText.setTextSize(size);
    }

    public void setTimeMarginLeft(int marginLeft) {
        // The cast requires timeText's layout params to be margin params. Setting the params back
        // is what makes the new margin take effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) timeText.getLayoutParams();
        params.leftMargin = marginLeft;
        timeText.setLayoutParams(params);
    }

    public void setTipTextSize(float size) {
        tipText.setTextSize(size);
    }

    public void setVisibleLine(boolean visible) {
        lineView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.v1, this);
        iconContainer = view.findViewById(R.id.Vc);
        icon = (ImageView) view.findViewById(R.id.O4);
        timeText = (TextView) view.findViewById(R.id.Vb);
        tipText = (TextView) view.findViewById(R.id.J8);
        checkSwitch = (Switch) view.findViewById(R.id.V7);
        lineView = view.findViewById(R.id.ad);
        arrowView = view.findViewById(R.id.bd);

        // All attribute values are read and the TypedArray is recycled before any child view
        // changes, because the array must not be read after recycle.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.H1);
        int iconResId = typedArray.getResourceId(R.styleable.I1, 0);
        String timeStr = typedArray.getString(R.styleable.N1);
        // A color of 0 counts as unset below, so a fully transparent color from XML leaves the
        // layout's own color in place.
        int timeColor = typedArray.getColor(R.styleable.O1, 0);
        int tipColor = typedArray.getColor(R.styleable.M1, 0);
        boolean hasLine = typedArray.getBoolean(R.styleable.J1, true);
        boolean hasArrow = typedArray.getBoolean(R.styleable.K1, false);
        String tipStr = typedArray.getString(R.styleable.L1);
        // The time size defaults to 15 sp converted to pixels; at a scaled density of 2.0 that is
        // 30 px. The float from getDimension is then truncated to int.
        float defTimsSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        int size = (int) typedArray.getDimension(R.styleable.P1, defTimsSize);
        typedArray.recycle();

        if (iconResId != 0) {
            icon.setImageResource(iconResId);
        } else {
            iconContainer.setVisibility(View.GONE);
        }
        if (timeColor != 0) {
            timeText.setTextColor(timeColor);
        }
        if (timeStr != null) {
            timeText.setText(timeStr);
        }
        // In right-to-left locales the time text is pinned right and vertically centred; otherwise
        // the layout's own gravity stays.
        if (UiUtil.isRtl(context)) {
            timeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        // The unit is pixels because getDimension has already converted the attribute value.
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        if (tipColor != 0) {
            tipText.setTextColor(tipColor);
        }
        tipText.setText(tipStr);
        // A null or empty tip hides the tip view with GONE, so it takes no space in the row.
        tipText.setVisibility(TextUtils.isEmpty(tipStr) ? View.GONE : View.VISIBLE);
        lineView.setVisibility(hasLine ? View.VISIBLE : View.GONE);
        arrowView.setVisibility(hasArrow ? View.VISIBLE : View.GONE);
    }
}
