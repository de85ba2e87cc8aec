/*
 * Single-line text field with a fixed left icon and a right-side clear icon that shows only while
 * the field is focused and holds text. Focus changes and text changes both call
 * setClearIconVisible, which swaps only the right compound drawable. Releasing a tap inside the
 * right icon area empties the text, and the resulting onTextChanged hides the icon again.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valvivia.zmoofit.R;

public class LoginClearEditText extends SizeByTextEditText implements View.OnFocusChangeListener {

    public Drawable clearDrawable;
    public boolean hasFocus;

    public LoginClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LoginClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearDrawable();
    }

    private void initClearDrawable() {
        // A right drawable set in XML is reused as the clear icon; otherwise mipmap A1 is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.mipmap.A1);
        }
        Drawable drawable = getResources().getDrawable(R.mipmap.B1);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // setCompoundDrawables draws nothing without bounds, so both icons are sized to their
        // intrinsic dimensions first.
        drawable.setBounds(0, 0, w, h);
        setCompoundDrawables(drawable, getCompoundDrawables()[1], getCompoundDrawables()[2],
                getCompoundDrawables()[3]);

        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        // Starts hidden; the icon appears only after focus with text or typing while focused.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        setMaxLines(1);

        // 追加一个去掉换行符的过滤器
        InputFilter[] filters = new InputFilter[getFilters().length + 1];
        for (int i = 0; i < getFilters().length; i++) {
            filters[i] = getFilters()[i];
        }
        filters[getFilters().length] = (source, start, end, dest, dstart, dend) -> source.toString().replace("\n", "");

        setFilters(filters);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // With the icon hidden there is nothing to hit, so the event goes straight to the
                // default handling.
                boolean exists = getCompoundDrawables()[2] != null;
                if (!exists) {
                    break;
                }
                // The hit zone runs from the start of the total right padding, which includes the
                // drawable, to the plain right padding.
                boolean touchable = event.getX() > getWidth() - getTotalPaddingRight() &&
                        (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only updates while focused, so setText on an unfocused field keeps the icon hidden.
        if (hasFocus) {
            setClearIconVisible(text.length() > 0);
        }
    }

}
