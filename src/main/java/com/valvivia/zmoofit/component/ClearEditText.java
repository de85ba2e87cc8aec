/*
 * Edit text with a fixed left icon and a right-hand clear icon shown only while the field has
 * focus and holds text; a finger-up over the right icon's column empties the field. Visibility is
 * toggled by swapping the right compound drawable in and out.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.valvivia.zmoofit.R;

public class ClearEditText extends AppCompatEditText
        implements View.OnFocusChangeListener, TextWatcher {

    public Drawable clearIcon;

    public boolean hasFocus;

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform edit text styling for XML use.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    private void initClearIcon() {
        // A right drawable from XML becomes the clear icon; otherwise a bundled mipmap is used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.d0);
        }
        Drawable leftIcon = getResources().getDrawable(R.mipmap.e0);
        // setCompoundDrawables uses the drawables' own bounds, so both icons get their intrinsic
        // size first.
        leftIcon.setBounds(
                0,
                0,
                leftIcon.getIntrinsicWidth(),
                leftIcon.getIntrinsicHeight());
        setCompoundDrawables(
                leftIcon,
                getCompoundDrawables()[1],
                getCompoundDrawables()[2],
                getCompoundDrawables()[3]);
        clearIcon.setBounds(
                0,
                0,
                clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view listens to itself; replacing this listener stops focus-based toggling.
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // True only between the inner edge of the right drawable area and the right
                // padding; width 300, padding 10 and a 24 px icon with no drawable padding give x
                // in 266..290.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]
        );
    }

}
