/*
 * Inflates a header row of three text views (left, center, right) into this RelativeLayout and
 * fills each one from XML attributes when they are given. Callers can later replace the texts
 * through setters and attach click listeners to the left and right views. Each setter ignores a
 * zero resource id or a null title and keeps the current text.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.valvivia.zmoofit.R;

public class DialogLayout extends RelativeLayout {
    public TextView leftTextView;
    public TextView centerTextView;
    public TextView rightTextView;

    public DialogLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Runs from the three-argument constructor. Inflating with this as the root attaches the
     * layout's children to this view, so findViewById searches them. A slot whose attribute is
     * absent reads as null and keeps its text from the layout file.
     */
    public final void initView(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.q1, this);

        leftTextView = rootView.findViewById(R.id.V9);
        centerTextView = rootView.findViewById(R.id.Sb);
        rightTextView = rootView.findViewById(R.id.Za);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.v1);
        String leftStr = ta.getString(R.styleable.w1);
        String centerStr = ta.getString(R.styleable.y1);
        String rightStr = ta.getString(R.styleable.x1);
        // The TypedArray must not be read after recycle, so all three strings are copied out
        // first.
        ta.recycle();

        if (leftStr != null && leftTextView != null) {
            leftTextView.setText(leftStr);
        }
        if (centerStr != null && centerTextView != null) {
            centerTextView.setText(centerStr);
        }
        if (rightStr != null && rightTextView != null) {
            rightTextView.setText(rightStr);
        }
    }

    /**
     * Zero is never a valid resource id, so it is treated as "no change".
     */
    public void setLeftText(@StringRes int text) {
        if (text != 0 && leftTextView != null) {
            leftTextView.setText(text);
        }
    }

    public void setCenterTitle(CharSequence title) {
        if (title != null && centerTextView != null) {
            centerTextView.setText(title);
        }
    }

    public void setRightText(@StringRes int text) {
        if (text != 0 && rightTextView != null) {
            rightTextView.setText(text);
        }
    }

    public void setCancelOnClickListener(OnClickListener cancelListener) {
        leftTextView.setOnClickListener(cancelListener);
    }

    public void setConfirmOnClickListener(OnClickListener confirmListener) {
        rightTextView.setOnClickListener(confirmListener);
    }
}
