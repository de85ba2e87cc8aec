package com.valvivia.zmoofit.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.core.content.res.ResourcesCompat;

import com.valvivia.zmoofit.R;

/**
 * 富文本工具类
 * <p>
 * Each method returns the whole text with its target parts (the values inside it) styled: coloured,
 * scaled and/or bold. Targets are looked up in order, each after the previous one, so "1h1m" with
 * targets "1", "1" styles both digits. A target that is not in the text is skipped.
 */
public class SpanStringUtil {

    /**
     * The app's highlight colour.
     */
    public static final int THEME_COLOR = R.color.g;

    private static final int NO_COLOR = 0;
    private static final float NO_SCALE = 1f;

    // ---------------------------------------------------------------- colour

    public static SpannableString getColorSpan(Resources resources, int colorRes, String text, String... targets) {
        return span(resources, colorRes, NO_SCALE, false, text, 0, targets);
    }

    // ---------------------------------------------------------------- colour, bold

    public static SpannableString getHighlightSpan(Resources resources, int colorRes, String text, String... targets) {
        return span(resources, colorRes, NO_SCALE, true, text, 0, targets);
    }

    public static SpannableString buildHighlightSpan(Resources resources, int colorRes, String text, float scale, String target) {
        return span(resources, colorRes, scale, true, text, 0, target);
    }

    // ---------------------------------------------------------------- colour, size

    public static SpannableString getSizedColorSpan(Resources resources, int colorRes, float scale, String text, String... targets) {
        return span(resources, colorRes, scale, false, text, 0, targets);
    }

    // ---------------------------------------------------------------- size

    public static SpannableString getSizeSpan(Resources resources, String text, float scale, String target) {
        return span(resources, NO_COLOR, scale, false, text, 0, target);
    }

    /**
     * Scales the target found from fromIndex on and sets it in the normal (not bold) style.
     */
    public static CharSequence buildSpannableNotBold(String text, int fromIndex, float scale, String target) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int start = indexOf(spannable.toString(), target, fromIndex);
        if (start >= 0) {
            int end = start + target.length();
            spannable.setSpan(new RelativeSizeSpan(scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * colorRes NO_COLOR leaves the colour, scale NO_SCALE the size.
     */
    private static SpannableString span(Resources resources, int colorRes, float scale, boolean bold,
                                        String text, int fromIndex, String... targets) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (targets == null) {
            return spannable;
        }
        int color = colorRes == NO_COLOR ? 0 : ResourcesCompat.getColor(resources, colorRes, null);
        int from = fromIndex;
        for (String target : targets) {
            int start = indexOf(spannable.toString(), target, from);
            if (start < 0) {
                continue;
            }
            int end = start + target.length();
            if (colorRes != NO_COLOR) {
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (scale != NO_SCALE) {
                spannable.setSpan(new RelativeSizeSpan(scale), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = end;
        }
        return spannable;
    }

    /**
     * The target's index from fromIndex on, else from the start; -1 for an empty or absent target.
     */
    private static int indexOf(String text, String target, int fromIndex) {
        if (TextUtils.isEmpty(target)) {
            return -1;
        }
        int index = text.indexOf(target, fromIndex);
        return index >= 0 ? index : text.indexOf(target);
    }
}
