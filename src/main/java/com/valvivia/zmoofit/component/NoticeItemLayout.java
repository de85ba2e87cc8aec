/*
 * Builds a notification settings row by inflating layout w1 into this LinearLayout, applying
 * attributes from styleable R1, and sizing the row to its tallest child. Both constructors funnel
 * into initView, so the icon, time, checkbox and line fields are set before the setters run. The
 * checkbox setters tolerate a missing checkbox; setIcon, setTime and setVisibleLine assume their
 * views exist.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvivia.zmoofit.R;

/**
 * 通知item组件
 */
public class NoticeItemLayout extends LinearLayout {

    public ImageView icon;
    public TextView timeText;
    public CheckBox checkBox;
    public View line;


    public NoticeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with this view's width spec and an unspecified height, so it
        // reports its natural height. The largest of these heights becomes the row height.
        int maxHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            maxHeight = h > maxHeight ? h : maxHeight;
        }

        // The incoming height spec is replaced, so this view's own layout height has no effect.
        // With children 40 px and 56 px tall, the row is measured exactly 56 px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        if (null != checkBox) {
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    public void setChecked(boolean checked) {
        if (null != checkBox) {
            checkBox.setChecked(checked);
        }
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setSwitchEnabled(boolean enabled) {
        if (null != checkBox) {
            checkBox.setEnabled(enabled);
        }
    }

    public void setTime(CharSequence text) {
        if (null != text) {
            timeText.setText(text);
        }
    }

    public void setVisibleLine(boolean visible) {
        line.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.w1, this);
        icon = (ImageView) view.findViewById(R.id.O4);
        timeText = (TextView) view.findViewById(R.id.Sb);
        checkBox = (CheckBox) view.findViewById(R.id.Y);
        line = view.findViewById(R.id.ad);

        // Values are read and the array recycled before the children change. A time color of 0
        // counts as unset, and the line stays visible unless T1 is false.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.R1);
        int iconResId = typedArray.getResourceId(R.styleable.S1, 0);
        int timeColor = typedArray.getColor(R.styleable.V1, 0);
        boolean hasLine = typedArray.getBoolean(R.styleable.T1, true);
        String timeStr = typedArray.getString(R.styleable.U1);
        typedArray.recycle();

        if (iconResId != 0) {
            icon.setImageResource(iconResId);
        }
        if (timeColor != 0) {
            timeText.setTextColor(timeColor);
        }
        if (timeStr != null) {
            timeText.setText(timeStr);
        }
        line.setVisibility(hasLine ? View.VISIBLE : View.GONE);
    }
}
