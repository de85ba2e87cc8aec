/*
 * Static helpers for building GradientDrawables and for updating views. Drawable builders chain
 * down to createGradientDrawable, each adding a default: a 180 dp radius, a rectangle shape, and a
 * 10 dp by 10 dp size. Most setters do nothing when the view or value is null, zero or empty. Many
 * short names, such as setText, setAlpha and setEnabled, just forward to a longer-named variant.
 * Visibility can follow FunctionManager feature checks, and text can be shown in a font loaded
 * from assets.
 */
package com.valvivia.zmoofit.util.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.ItemLayout2;
import com.valvivia.zmoofit.component.PersonInfoItemLayout;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.CommonUtil;

/**
 * <b>Description:</b> UiUtil <br>
 */
public class UiUtil {

    public static Drawable createColorDrawable(int color) {
        // A 180 dp radius is far beyond half of the 10 dp default size, so the rectangle draws
        // with fully rounded ends.
        return createRoundedDrawable(color, 180);
    }

    public static Drawable createRoundedDrawable(int color, int degree) {
        return createShapeDrawable(color, degree, GradientDrawable.RECTANGLE);
    }

    public static Drawable createShapeDrawable(int color, int degree, int shape) {
        // Both sizes go through SmartUtil.dp2px, so the intrinsic size is 10 dp in pixels on any
        // screen density.
        return createGradientDrawable(color, degree, shape, SmartUtil.dp2px(10), SmartUtil.dp2px(10));
    }

    public static Drawable createGradientDrawable(int color, int degree, int shape, int width, int height) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(shape);
        gradientDrawable.setColor(color);
        gradientDrawable.setSize(width, height);
        // degree is used as a corner radius in dp, not as an angle.
        gradientDrawable.setCornerRadius(SmartUtil.dp2px(degree));
        return gradientDrawable;
    }

    public static String getTrimmedText(TextView textView) {
        // Leading and trailing whitespace is removed, so "  abc " becomes "abc".
        return textView.getText().toString().trim();
    }

    public static String getText(TextView textView) {
        return getTrimmedText(textView);
    }

    public static boolean isRtl(Context context) {
        // The result is true only when the locale's layout direction is 1, the right-to-left
        // value.
        return (TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale)) == 1;
    }

    /**
     * Unsupported functions hide the view with GONE, so it takes no layout space.
     */
    public static void setVisibleByFunction(View view, int function) {
        if (FunctionManager.isFunctionSupported(function)) {
            setVisible(view, true);
        } else {
            setVisible(view, false);
        }
    }

    public static void showIfSupport(View view, int function) {
        setVisibleByFunction(view, function);
    }

    public static void setVisibleByAnyFunction(View view, int function1, int function2) {
        // The view is shown if either function is supported.
        if (FunctionManager.isFunctionSupported(function1) || FunctionManager.isFunctionSupported(function2)) {
            setVisible(view, true);
        } else {
            setVisible(view, false);
        }
    }

    public static void setVisible(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setAlphaIfPresent(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void setAlpha(View view, float alpha) {
        setAlphaIfPresent(view, alpha);
    }

    public static void setTextIfNonNull(TextView textView, CharSequence text) {
        // A null text leaves the old text in place, but an empty string clears it. Use
        // setTextIfNotEmpty to skip empty text as well.
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    public static void setText(TextView textView, CharSequence text) {
        setTextIfNonNull(textView, text);
    }

    public static void setCompoundDrawablesSafely(TextView textView, Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom) {
        if (textView != null) {
            // Bounds are set inside the work passed to CommonUtil.runOnMainThread.
            // setCompoundDrawables draws nothing for a drawable without bounds, so each non-null
            // drawable is sized to its minimum width and height.
            CommonUtil.runOnMainThread(() -> {
                if (drawableLeft != null) {
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                }
                if (drawableTop != null) {
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                }
                if (drawableRight != null) {
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                }
                if (drawableBottom != null) {
                    drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
                }
                textView.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
            });
        }
    }

    public static void setCompoundDrawables(TextView textView, Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom) {
        setCompoundDrawablesSafely(textView, drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    public static void setEnabledState(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        setEnabledState(view, enabled);
    }

    public static void setImageResourceIfValid(ImageView imageView, int resId) {
        // A resource id of 0 is skipped because 0 never names a resource.
        if (imageView != null && resId != 0) {
            imageView.setImageResource(resId);
        }
    }

    public static void setImageResource(ImageView imageView, int resId) {
        setImageResourceIfValid(imageView, resId);
    }

    public static void setLeftDrawable(TextView textView, Drawable drawable) {
        setCompoundDrawablesSafely(textView, drawable, null, null, null);
    }

    public static void setRightTextByFlag(ItemLayout2 itemLayout2, boolean flag) {
        if (itemLayout2 != null) {
            // The flag picks between two string resources.
            itemLayout2.setRightText(flag ? R.string.o0 : R.string.e0);
        }
    }

    public static void setRightText(ItemLayout itemLayout, CharSequence text) {
        if (itemLayout != null) {
            itemLayout.setRightText(text);
        }
    }

    public static void setTextAndTypeface(TextView textView, CharSequence text, Typeface typeface) {
        // Text and typeface are applied separately, so a null text still lets the typeface change.
        if (textView != null && text != null) {
            textView.setText(text);
        }
        if (textView != null && typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public static void setTextColorResource(TextView textView, int resId) {
        if (textView != null && resId != 0) {
            // The resource id is turned into a color through the view's context. setTextColor
            // below takes a color value directly.
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), resId));
        }
    }

    public static void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public static void setTextIfNotEmpty(TextView textView, CharSequence text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public static void setTextResource(TextView textView, int resId) {
        if (textView != null && resId != 0) {
            textView.setText(resId);
        }
    }

    public static void setTextRes(TextView textView, int resId) {
        setTextResource(textView, resId);
    }

    public static void setBebasText(Resources resources, TextView textView, CharSequence text) {
        setTextWithFont(resources, textView, text, "BEBAS-1");
    }

    public static void setPersonInfoText(PersonInfoItemLayout personInfoItemLayout, CharSequence text) {
        if (personInfoItemLayout != null && text != null) {
            personInfoItemLayout.setText(text);
        }
    }

    public static void setTextWithFont(Resources resources, TextView textView, CharSequence text, String fontFamily) {
        // The font name maps to an asset path, so "BEBAS-1" loads fonts/BEBAS-1.ttf. A new
        // Typeface is created on every call, and createFromAsset throws if the asset is missing.
        Typeface typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/" + fontFamily + ".ttf");
        setTextAndTypeface(textView, text, typeface);
    }

    public static void disableAutoSize(TextView textView) {
        // Auto-sizing APIs exist only from API 26, so on older versions the view is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
        }
    }

}
