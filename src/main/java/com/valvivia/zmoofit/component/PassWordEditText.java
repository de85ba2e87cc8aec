/*
 * Password field that draws a lock icon on the left and an eye icon on the right, and switches
 * between visible and hidden input when the right icon is tapped. The three icons come from
 * styleable T0, and the starting state is read from the XML input type. refreshDrawables keeps the
 * right icon and the input type in step. The field also adds itself as a text watcher.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valvivia.zmoofit.R;

/**
 * 密码输入框组件
 */
public class PassWordEditText extends SizeByTextEditText {

    public boolean passwordVisible = false;
    public Drawable visibleIcon;
    public Drawable hiddenIcon;
    public Drawable lockIcon;

    public PassWordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PassWordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes(context, attrs);
    }

    private void initSizes(Context context, AttributeSet attrs) {
        TypedArray dimens = context.obtainStyledAttributes(attrs, R.styleable.T0);
        try {
            this.visibleIcon = dimens.getDrawable(R.styleable.W0);
            this.hiddenIcon = dimens.getDrawable(R.styleable.V0);
            this.lockIcon = dimens.getDrawable(R.styleable.U0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dimens.recycle();
        }
        // A drawable needs bounds before setCompoundDrawables will draw it, so each icon is given
        // its intrinsic size. An icon whose attribute is absent stays null, leaving that slot
        // empty.
        if (visibleIcon != null) {
            setCompoundDrawableBounds(visibleIcon);
        }
        if (hiddenIcon != null) {
            setCompoundDrawableBounds(hiddenIcon);
        }
        if (lockIcon != null) {
            setCompoundDrawableBounds(lockIcon);
        }

        // The field starts visible only when the XML type is exactly text plus visible-password.
        // Any other type, even plain text, starts hidden, and refreshDrawables then turns it into
        // a password type.
        passwordVisible = getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        refreshDrawables();
        addTextChangedListener(this);
    }

    private void setCompoundDrawableBounds(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public final void refreshDrawables() {
        setCompoundDrawables(lockIcon, getCompoundDrawables()[1], passwordVisible ? visibleIcon : hiddenIcon, getCompoundDrawables()[3]);
        int type = InputType.TYPE_CLASS_TEXT | (passwordVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.setInputType(type);
        int selectionEnd = getSelectionEnd();
        setSelection(getSelectionStart(), selectionEnd);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap toggles only between the start of the right padding area and the inner edge of the
        // plain padding. For a 300 px field with total right padding 60 and plain right padding
        // 10, x from 240 to 290 toggles.
        if ((event.getAction() == MotionEvent.ACTION_UP)
                && (getCompoundDrawables()[2] != null)) {
            // 点击事件发生的位置 减去 控件的宽度 再减去 控件到屏幕右侧的距离 如果大于零 说明点击的是右侧那个drawable
            if (event.getX() > getWidth() - getTotalPaddingRight()
                    && (event.getX() < ((getWidth() - getPaddingRight())))) {
                passwordVisible = !passwordVisible;
                refreshDrawables();
            }

        }
        return super.onTouchEvent(event);
    }
}
