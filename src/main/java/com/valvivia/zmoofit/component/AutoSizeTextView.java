/*
 * Text view built like AutoSizeButton: each constructor funnels into the three-argument one, which
 * lets AppCompatTextView apply attributes and then calls UiUtil.disableAutoSize on itself.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valvivia.zmoofit.util.ui.UiUtil;

import org.jetbrains.annotations.NotNull;

public class AutoSizeTextView extends AppCompatTextView {
    public AutoSizeTextView(Context context) {
        // Code-only path: null attributes flow through to the superclass, so only defaults apply.
        this(context, null);
    }

    public AutoSizeTextView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UiUtil.disableAutoSize(this);
    }
}
