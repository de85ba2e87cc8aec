package com.valvivia.zmoofit.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 视图尺寸工具类
 */
public class ViewUtil {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Height of the text's bounds when drawn with the paint.
     */
    public static float getTextHeight(String text, Paint paint) {
        if (text == null) {
            return 0;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Advance width of the text when drawn with the paint.
     */
    public static float getTextWidth(String text, Paint paint) {
        return text == null ? 0 : paint.measureText(text);
    }
}
