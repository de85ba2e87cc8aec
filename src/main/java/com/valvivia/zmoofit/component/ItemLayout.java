/*
 * Inflates a row layout into this RelativeLayout, styles it once from XML attributes, and then
 * lets callers change its label, right-hand text and marker visibility through setters. initView
 * runs from the three-argument constructor, so every public view field is filled before any setter
 * can be called. Setters such as setText, setVisible and setVisibleDot use text, contentView and
 * dot without null checks and depend on that. Attributes from the A1 styleable are all read and
 * the TypedArray is recycled before any view is changed.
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
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvivia.zmoofit.R;

public class ItemLayout extends RelativeLayout {
    public View contentView;
    public View dot;
    public TextView text;
    public TextView rightText;

    public ItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children directly to this view, so the
        // findViewById lookups below search that inflated subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.s1, this);
         View
                iconLayout = view.findViewById(R.id.Vc);
        ImageView icon = view.findViewById(R.id.O4);
        text = view.findViewById(R.id.Sb);
        View divider = view.findViewById(R.id.Ad);
        rightText = view.findViewById(R.id.Za);
        contentView = view.findViewById(R.id.ad);
        dot = view.findViewById(R.id.D4);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.A1);
        // -1 marks an absent attribute; with no resource id the whole icon container is hidden
        // rather than showing an empty image.
        int iconResId = typedArray.getResourceId(R.styleable.B1, -1);
        String textStr = typedArray.getString(R.styleable.E1);
        // Colors default to 0 and 0 means keep the layout's own color, so a fully transparent
        // #00000000 given in XML is also treated as unset.
        int textColor = typedArray.getColor(R.styleable.G1, 0);
        // Both flags default to true, so the two views stay visible unless XML turns them off.
        boolean bottomDividerVisible = typedArray.getBoolean(R.styleable.C1, true);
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

        // A null or empty string leaves the layout's default label text in place.
        if (!TextUtils.isEmpty(textStr)) {
            text.setText(textStr);
        }

        // The C1 flag drives contentView here, and setVisible later changes the same view.
        contentView.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
        divider.setVisibility(topDividerVisible ? VISIBLE : GONE);
        if (rightTextColor != 0) {
            rightText.setTextColor(rightTextColor);
        }
    }

    /**
     * Makes the label wrap its content and gives rightText width 0, which in a ConstraintLayout
     * means match-constraints, so it fills the space between its constraints; both casts throw
     * ClassCastException if these views do not sit directly inside a ConstraintLayout.
     */
    public void resetWidths() {
        if (text != null) {
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) text.getLayoutParams();
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            text.setLayoutParams(params);
        }

        if (rightText != null) {
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) rightText.getLayoutParams();
            params.width = 0;
            rightText.setLayoutParams(params);
        }
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE read as false.
     */
    public boolean getVisibleDot() {
        return dot.getVisibility() == VISIBLE;
    }

    public void setVisibleDot(boolean value) {
        dot.setVisibility(value ? VISIBLE : GONE);
    }

    /**
     * Passes the raw visibility constant to dot, so callers can use INVISIBLE, which setVisibleDot
     * never sets.
     */
    public void setVisibleVRight(int visibility) {
        dot.setVisibility(visibility);
    }

    /**
     * Forces rightText visible first, so setting gravity alone also reveals a hidden right label.
     */
    public void setRightGravity(int gravity) {
        if (rightText != null) {
            rightText.setVisibility(VISIBLE);
            rightText.setGravity(gravity);
        }
    }

    /**
     * A null sequence is ignored and leaves visibility unchanged, while an empty one still makes
     * rightText visible with no text.
     */
    public void setRightText(CharSequence charSequence) {
        if (rightText != null && charSequence != null) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(charSequence);
        }
    }

    /**
     * Resource id 0 is skipped because setText would fail to resolve it.
     */
    public void setRightText(@StringRes int resId) {
        if (rightText != null && resId != 0) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(resId);
        }
    }

    /**
     * null is ignored, so only an empty string clears the label.
     */
    public void setText(CharSequence charSequence) {
        if (charSequence != null) {
            text.setText(charSequence);
        }
    }

    public void setVisible(boolean value) {
        contentView.setVisibility(value ? VISIBLE : GONE);
    }

}
