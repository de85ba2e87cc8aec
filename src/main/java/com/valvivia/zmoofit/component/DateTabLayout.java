/*
 * Period selector with day, week, month and year tabs, previous and next buttons and a date
 * caption. The constructor reads the tab backgrounds and text colours from styled attributes
 * before inflating R.layout.p1, because updateTabStyle uses them. Tab clicks first restyle the
 * tabs through selectType and then pass the type to ICallBack; the arrows only notify. The host
 * sets the caption with setDate and shows or hides the arrows with setVisiblePrev and
 * setVisibleNext.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;

/**
 * @Desc 日期Tab页
 */

public class DateTabLayout extends LinearLayout {

    /**
     * Starts as DAY, but no tab is styled as selected until selectType is called.
     */
    public EventType selectedEventType = EventType.DAY;

    public float textSize = 16;

    public float defaultTextSize = textSize * 1.0f;

    public TextView dayTab;
    public TextView weekTab;
    public TextView monthTab;
    public TextView yearTab;

    public TextView dateText;

    public View prevButton;
    public View nextButton;

    public ICallBack callBack;

    public Drawable selectedBackground;
    public Drawable normalBackground;
    public int selectedTextColor;
    public int normalTextColor;

    public enum EventType {
        DAY, WEEK, MONTH, YEAR, PREV, NEXT
    }

    public DateTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing colours fall back to #F0F0F0 for the selected tab and #333333 for the others;
        // missing drawables stay null, which clears a tab's background. recycle releases the
        // TypedArray, so it must come after all reads.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.y0);
        selectedBackground = array.getDrawable(R.styleable.A0);
        normalBackground = array.getDrawable(R.styleable.z0);
        selectedTextColor = array.getColor(R.styleable.C0, Color.parseColor("#F0F0F0"));
        normalTextColor = array.getColor(R.styleable.B0, Color.parseColor("#333333"));
        array.recycle();

        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.p1, this);

        dayTab = rootView.findViewById(R.id.Z8);
        weekTab = rootView.findViewById(R.id.uc);
        monthTab = rootView.findViewById(R.id.ta);
        yearTab = rootView.findViewById(R.id.yc);

        dateText = rootView.findViewById(R.id.Y8);

        prevButton = rootView.findViewById(R.id.ld);
        nextButton = rootView.findViewById(R.id.hd);

        // Restyles before notifying, so the listener already sees the new selection through
        // getSelectedEventType.
        dayTab.setOnClickListener(v -> {
            selectType(EventType.DAY);
            if (callBack != null) {
                callBack.onEvent(EventType.DAY);
            }
        });

        weekTab.setOnClickListener(v -> {
            selectType(EventType.WEEK);
            if (callBack != null) {
                callBack.onEvent(EventType.WEEK);
            }
        });

        monthTab.setOnClickListener(v -> {
            selectType(EventType.MONTH);
            if (callBack != null) {
                callBack.onEvent(EventType.MONTH);
            }
        });

        yearTab.setOnClickListener(v -> {
            selectType(EventType.YEAR);
            if (callBack != null) {
                callBack.onEvent(EventType.YEAR);
            }
        });

        // Arrow clicks only notify; selectedEventType and the tab styles stay unchanged.
        prevButton.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onEvent(EventType.PREV);
            }
        });

        nextButton.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onEvent(EventType.NEXT);
            }
        });
    }

    public EventType getSelectedEventType() {
        return selectedEventType;
    }

    /**
     * Stores the type and styles exactly one tab as selected. PREV and NEXT match no case, so they
     * are stored as selectedEventType while the tab styles stay as they were.
     */
    public void selectType(EventType eventType) {
        this.selectedEventType = eventType;
        switch (eventType) {
            case DAY:
                updateTabStyle(dayTab, true);
                updateTabStyle(weekTab, false);
                updateTabStyle(monthTab, false);
                updateTabStyle(yearTab, false);
                break;
            case WEEK:
                updateTabStyle(dayTab, false);
                updateTabStyle(weekTab, true);
                updateTabStyle(monthTab, false);
                updateTabStyle(yearTab, false);
                break;
            case MONTH:
                updateTabStyle(dayTab, false);
                updateTabStyle(weekTab, false);
                updateTabStyle(monthTab, true);
                updateTabStyle(yearTab, false);
                break;
            case YEAR:
                updateTabStyle(dayTab, false);
                updateTabStyle(weekTab, false);
                updateTabStyle(monthTab, false);
                updateTabStyle(yearTab, true);
                break;
            default:
                break;

        }
    }

    /**
     * Null views are ignored. A selected tab gets bold text, selectedTextColor and
     * selectedBackground; the others get normal weight and the normal colour and background.
     */
    public final void updateTabStyle(TextView textView, boolean isSelected) {
        if (textView != null) {
            if (isSelected) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(selectedTextColor);
                textView.setBackground(selectedBackground);
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(normalTextColor);
                textView.setBackground(normalBackground);
            }
        }
    }

    /**
     * Null or empty text is ignored, so the previous caption stays.
     */
    public void setDate(CharSequence date) {
        if (!TextUtils.isEmpty(date)) {
            dateText.setText(date);
        }
    }

    public void setICallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout; the same holds in
     * setVisiblePrev.
     */
    public void setVisibleNext(boolean visibleNext) {
        if (nextButton != null) {
            nextButton.setVisibility(visibleNext ? VISIBLE : INVISIBLE);
        }
    }

    public void setVisiblePrev(boolean visiblePrev) {
        if (prevButton != null) {
            prevButton.setVisibility(visiblePrev ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Receives every tab and arrow click as an EventType.
     */
    public interface ICallBack {
        void onEvent(EventType eventType);
    }

}
