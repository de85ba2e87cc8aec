/*
 * Builds a row from layout t1 with an optional icon and two AutoSizeTextView labels, configured
 * once from the A1 attributes during construction. A missing icon hides the icon container, and
 * zero colors keep the layout's defaults. The D1 flag, true by default, decides whether rightText
 * is shown at all. Afterwards the setters only replace label text and never touch visibility, so a
 * right label hidden by XML stays hidden after setRightText.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import com.valvivia.zmoofit.R;

public class ItemLayout2 extends RelativeLayout {
    public AutoSizeTextView text;
    public AutoSizeTextView rightText;

    public ItemLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.t1, this);
        View
                iconLayout = view.findViewById(R.id.Vc);
        ImageView icon = view.findViewById(R.id.O4);
        // The results are assigned to AutoSizeTextView fields, so the views with these ids in t1
        // must be of that type or the assignment throws ClassCastException.
        text = view.findViewById(R.id.Sb);
        rightText = view.findViewById(R.id.Za);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.A1);
        int iconResId = typedArray.getResourceId(R.styleable.B1, -1);
        String textStr = typedArray.getString(R.styleable.E1);
        int textColor = typedArray.getColor(R.styleable.G1, 0);
        typedArray.getBoolean(R.styleable.C1, true);
        boolean topDividerVisible = typedArray.getBoolean(R.styleable.D1, true);
        int rightTextColor = typedArray.getColor(R.styleable.F1, 0);
        typedArray.recycle();

        if (iconResId != -1) {
            icon.setImageResource(iconResId);
        } else {
            iconLayout.setVisibility(GONE);
        }

        if (textColor != 0) {
            text.setTextColor(textColor);
        }

        // A null or empty string keeps whatever text t1 defines.
        if (!TextUtils.isEmpty(textStr)) {
            text.setText(textStr);
        }

        if (rightTextColor != 0) {
            rightText.setTextColor(rightTextColor);
        }

        // D1 defaults to true, and this is the only place in this class that changes rightText
        // visibility.
        rightText.setVisibility(topDividerVisible ? VISIBLE : GONE);
    }

    public void setRightText(CharSequence charSequence) {
        // The rightText null check guards against a layout without that id; null text is ignored
        // and leaves the current label.
        if (rightText != null && charSequence != null) {
            rightText.setText(charSequence);
        }
    }

    /**
     * Resource id 0 is skipped because setText would fail to resolve it.
     */
    public void setRightText(@StringRes int resId) {
        if (rightText != null && resId != 0) {
            rightText.setText(resId);
        }
    }

    public void setText(CharSequence charSequence) {
        if (charSequence != null) {
            text.setText(charSequence);
        }
    }

}
