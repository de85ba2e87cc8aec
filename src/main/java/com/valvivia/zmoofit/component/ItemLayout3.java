/*
 * Builds a row from layout u1 with an optional icon, AutoSizeTextView label and right label, a
 * divider and a content view, all configured once from the A1 attributes during construction. A
 * missing icon hides the icon container, and zero colors keep the layout's defaults. The C1 and D1
 * flags, both true by default, set the visibility of contentView and the divider. After
 * construction only the label texts and contentView visibility can be changed.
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

public class ItemLayout3 extends RelativeLayout {
    public View contentView;
    public AutoSizeTextView text;
    public AutoSizeTextView rightText;

    public ItemLayout3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.u1, this);
        View
                iconLayout = view.findViewById(R.id.Vc);
        ImageView icon = view.findViewById(R.id.O4);
        text = view.findViewById(R.id.Sb);
        View divider = view.findViewById(R.id.Ad);
        rightText = view.findViewById(R.id.Za);
        // Kept in a field because setVisible toggles it after construction; the divider stays
        // local since nothing changes it later.
        contentView = view.findViewById(R.id.ad);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.A1);
        int iconResId = typedArray.getResourceId(R.styleable.B1, -1);
        String textStr = typedArray.getString(R.styleable.E1);
        int textColor = typedArray.getColor(R.styleable.G1, 0);
        boolean bottomDividerVisible = typedArray.getBoolean(R.styleable.C1, true);
        boolean topDividerVisible = typedArray.getBoolean(R.styleable.D1, true);
        int rightTextColor = typedArray.getColor(R.styleable.F1, 0);
        // Every value is copied out before recycle, because the array may be reused by a later
        // call and must not be read after this.
        typedArray.recycle();

        if (iconResId != -1) {
            icon.setImageResource(iconResId);
        } else {
            iconLayout.setVisibility(GONE);
        }

        if (textColor != 0) {
            text.setTextColor(textColor);
        }

        if (!TextUtils.isEmpty(textStr)) {
            text.setText(textStr);
        }

        // With C1 false, contentView starts GONE until setVisible(true) is called.
        contentView.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
        divider.setVisibility(topDividerVisible ? VISIBLE : GONE);
        if (rightTextColor != 0) {
            rightText.setTextColor(rightTextColor);
        }
    }

    /**
     * Neither overload here changes rightText visibility, so if rightText is not visible, setting
     * its text does not reveal it.
     */
    public void setRightText(CharSequence charSequence) {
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

    public void setVisible(boolean value) {
        contentView.setVisibility(value ? VISIBLE : GONE);
    }

}
