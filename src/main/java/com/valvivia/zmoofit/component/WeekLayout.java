/*
 * A checkable item in which the title's selected state holds the checked flag, and the icon view
 * is filled or cleared to match. Setting a listener makes a tap on the click area toggle that
 * state and report the new value.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvivia.zmoofit.R;

public class WeekLayout extends RelativeLayout {

    public RelativeLayout clickArea;
    public ImageView checkIcon;
    public TextView titleView;

    public WeekLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    public void setChecked(boolean checked) {
        // Unchecked clears the icon with a null drawable; this setter never notifies the listener.
        checkIcon.setImageDrawable(checked ? getResources().getDrawable(R.mipmap.z0) : null);
        titleView.setSelected(checked);

    }

    private void setTitle(CharSequence text) {
        if (text != null) {
            titleView.setText(text);
        }
    }

    public final void initView(Context context, AttributeSet attrs) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.H1, this);
        titleView = inflate.findViewById(R.id.bc);
        checkIcon = inflate.findViewById(R.id.U);
        clickArea = inflate.findViewById(R.id.S6);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.n);
        String textTitle = typedArray.getString(R.styleable.o);
        typedArray.recycle();

        setTitle(textTitle);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // Each call replaces the previous click handler. The listener must be non-null, since it
        // is called on every tap; it receives null as the button and the new state read back from
        // the title.
        clickArea.setOnClickListener(v -> {
            setChecked(!titleView.isSelected());
            onCheckedChangeListener.onCheckedChanged(null, titleView.isSelected());
        });
    }
}
