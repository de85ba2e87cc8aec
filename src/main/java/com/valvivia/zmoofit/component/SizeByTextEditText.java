/*
 * Edit field whose text size follows its content: emptySize (13 sp) when it is empty, and
 * validSize (15 sp) once it holds text. currentSize remembers the size last applied, so
 * setTextSize is called only when that state flips.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SizeByTextEditText extends AutoSizeEditText implements TextWatcher {
    public int emptySize;
    public int validSize;
    public int currentSize;

    public SizeByTextEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SizeByTextEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes(context, attrs);
    }

    private void initSizes(Context context, AttributeSet attrs) {
        // 初始字体按当前是否有文本选择
        emptySize = 13;
        validSize = 15;
        currentSize = getText().length() > 0 ? validSize : emptySize;
        setTextSize(currentSize);
    }

    public int getEmptySize() {
        return emptySize;
    }

    public int getValidSize() {
        return validSize;
    }

    /**
     * This signature also overrides TextView's own onTextChanged hook, so it runs on every edit
     * without being registered as a TextWatcher. For example, typing the first character moves the
     * size from 13 to 15, and deleting it goes back to 13.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int size = s.length() > 0 ? validSize : emptySize;
        if (currentSize == size) {
            return;
        }
        currentSize = size;
        setTextSize(size);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * A new size applies at the next text change, not immediately.
     */
    public void setEmptySize(int emptySize) {
        this.emptySize = emptySize;
    }

    public void setValidSize(int validSize) {
        this.validSize = validSize;
    }

}
