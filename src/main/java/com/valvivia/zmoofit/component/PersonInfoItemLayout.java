/*
 * Builds a profile row from layout x1: a title, then either a text value or a round image icon,
 * plus top and bottom divider lines, configured from styleable W1 during construction. initView
 * passes its text, color and icon values through the public setters, so the same rules apply at
 * construction as at runtime: null text, color 0 and resource 0 are all ignored.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.PicassoUtil;

/**
 * 个人信息item组件
 */
public class PersonInfoItemLayout extends RelativeLayout {

    public TextView textView;
    public ImageView iconView;

    public PersonInfoItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonInfoItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Does nothing for a null Uri or a missing icon view; otherwise PicassoUtil loads the image
     * into iconView with the given radius.
     */
    public void loadIcon(Uri imgUri, float radius) {
        if (null != iconView && null != imgUri) {
            PicassoUtil.getInstance().loadCircleImage(imgUri, iconView, radius);
        }
    }

    /**
     * 获取item文本信息
     *
     * @return 默认为空字符串
     */
    public String getText() {
        // The value is trimmed, so a displayed " 72 kg " comes back as "72 kg".
        if (null == textView) {
            return "";
        } else {
            return textView.getText().toString().trim();
        }
    }

    /**
     * 设置iconView的图片资源
     */
    public void setIcon(@DrawableRes int resource) {
        if (resource != 0 && null != iconView) {
            iconView.setImageResource(resource);
        }
    }


    public void setText(CharSequence charSequence) {
        if (charSequence != null && null != textView) {
            textView.setText(charSequence);
        }
    }


    public void setTextColor(int color) {
        // Color 0 counts as no color, so fully transparent black cannot be applied through this
        // method.
        if (color != 0 && null != textView) {
            textView.setTextColor(color);
        }
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.x1, this);
        TextView titleView = (TextView) view.findViewById(R.id.oc);
        textView = (TextView) view.findViewById(R.id.Sb);
        View iconContainer = view.findViewById(R.id.Vc);
        iconView = (ImageView) view.findViewById(R.id.O4);
        View upLine = view.findViewById(R.id.Ad);
        View bottomLine = view.findViewById(R.id.ad);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.W1);
        String title = typedArray.getString(R.styleable.d2);
        int titleColor = typedArray.getColor(R.styleable.e2, 0);
        String text = typedArray.getString(R.styleable.b2);
        int textColor = typedArray.getColor(R.styleable.c2, 0);
        boolean hasUpLine = typedArray.getBoolean(R.styleable.a2, true);
        boolean hasBottomLine = typedArray.getBoolean(R.styleable.Z1, true);
        boolean hasIcon = typedArray.getBoolean(R.styleable.Y1, false);
        int iconResId = typedArray.getResourceId(R.styleable.X1, 0);
        typedArray.recycle();

        if (title != null && titleView != null) {
            titleView.setText(title);
        }
        if (titleColor != 0 && titleView != null) {
            titleView.setTextColor(titleColor);
        }
        setText(text);
        setTextColor(textColor);
        setIcon(iconResId);
        // Without the top line, the row turns it INVISIBLE and keeps its space; without the bottom
        // line, it turns that line GONE and frees the space.
        upLine.setVisibility(hasUpLine ? View.VISIBLE : View.INVISIBLE);
        // hasIcon shows exactly one of the icon container and the text view. Text set while the
        // icon shows stays in the hidden view.
        iconContainer.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        textView.setVisibility(hasIcon ? View.GONE : View.VISIBLE);
        bottomLine.setVisibility(hasBottomLine ? View.VISIBLE : View.GONE);
    }
}
