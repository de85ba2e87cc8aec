/*
 * AppCompat button that, right after normal construction with its attributes applied, passes
 * itself to UiUtil.disableAutoSize.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.valvivia.zmoofit.util.ui.UiUtil;

import org.jetbrains.annotations.NotNull;

public class AutoSizeButton extends AppCompatButton {
    public AutoSizeButton(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        // XML inflation path; defStyleAttr 0 means no theme default button style is looked up.
        this(context, attrs, 0);
    }

    public AutoSizeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UiUtil.disableAutoSize(this);
    }
}
