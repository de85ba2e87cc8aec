package com.valvivia.zmoofit.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * 控件工具类
 */
public class ComponentUtil {

    /**
     * Shows the drawable at its own size after the text (to the right of it); null removes it.
     */
    public static void setTextDrawable(TextView textView, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
