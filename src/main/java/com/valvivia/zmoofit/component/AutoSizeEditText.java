/*
 * Edit text that, after AppCompatEditText has applied its attributes and style, passes itself to
 * UiUtil.disableAutoSize.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.valvivia.zmoofit.util.ui.UiUtil;

public class AutoSizeEditText extends AppCompatEditText {
    public AutoSizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UiUtil.disableAutoSize(this);
    }
}
