package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.CommonUtil;

public class SportRecordTabLayout extends LinearLayout {
    public TextView tabPath;
    public TextView tabDetails;
    public TextView tabChart;
    public float normalTextSize = 16f;
    /**
     * Equal to normalTextSize, so selecting a tab changes only its colour and bottom indicator;
     * TextView.setTextSize(float) reads these as sp.
     */
    public float selectedTextSize = normalTextSize * 1.0f;
    /**
     * May stay null; every click checks it before reporting.
     */
    public ICallBack callBack;

    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.C1, this);
        tabPath = view.findViewById(R.id.Db);
        tabDetails = view.findViewById(R.id.Bb);
        tabChart = view.findViewById(R.id.Ab);
        tabPath.setOnClickListener(v -> {
            // Styling is updated before the callback runs, so the listener sees the new selection.
            selectTab(0);
            if (callBack != null) {
                callBack.onEvent(EventType.SPORT_PATH);
            }
        });
        tabDetails.setOnClickListener(v -> {
            selectTab(1);
            if (callBack != null) {
                callBack.onEvent(EventType.SPORT_DETAILS);
            }
        });
        tabChart.setOnClickListener(v -> {
            selectTab(2);
            if (callBack != null) {
                callBack.onEvent(EventType.SPORT_CHART);
            }
        });
    }

    public final void selectTab(int index) {
        // Indexes outside 0 to 2 match no case and leave all tabs unchanged.
        switch (index) {
            case 0: {
                setTabSelected(tabPath, true);
                setTabSelected(tabDetails, false);
                setTabSelected(tabChart, false);
                break;
            }
            case 1: {
                setTabSelected(tabPath, false);
                setTabSelected(tabDetails, true);
                setTabSelected(tabChart, false);
                break;
            }
            case 2: {
                setTabSelected(tabPath, false);
                setTabSelected(tabDetails, false);
                setTabSelected(tabChart, true);
                break;
            }
        }
    }

    public final void setBottomDrawable(TextView target, @DrawableRes int icon) {
        Drawable iconImg = getResources().getDrawable(icon);
        // Only a bottom drawable is passed, so any left, top or right compound drawable is
        // cleared.
        applyDrawables(target, null, null, null, iconImg);
    }

    public final void applyDrawables(final TextView target, final Drawable left, final Drawable top, final Drawable right, final Drawable bottom) {
        if (target == null) {
            /*nothing to set*/
            return;
        }

        // Bounds and setCompoundDrawables both run inside a Runnable handed to
        // CommonUtil.runOnMainThread.
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // setCompoundDrawables draws with the bounds a drawable already has, so each
                // drawable is given bounds from its minimum size first.
                if (left != null) {
                    /*setBounds控制icon显示尺寸*/
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                }
                if (top != null) {
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                }
                if (right != null) {
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                }
                if (bottom != null) {
                    bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
                }

                target.setCompoundDrawables(left, top, right, bottom);
            }
        });
    }

    public final void setTabSelected(TextView target, boolean isSelected) {
        // A missing view is skipped, so selectTab works even if a tab view was not found.
        if (target == null) {
            return;
        }

        if (isSelected) {
            target.setTextSize(selectedTextSize);
            target.setTextColor(getResources().getColor(R.color.v));
            setBottomDrawable(target, R.drawable.O);
        } else {
            target.setTextSize(normalTextSize);
            target.setTextColor(getResources().getColor(R.color.I));
            setBottomDrawable(target, R.drawable.B);
        }
    }

    public void setICallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public enum EventType {
        /**
         * allTypes returns a new array in declaration order on each call, matching tab indexes 0,
         * 1 and 2.
         */
        SPORT_PATH, SPORT_DETAILS, SPORT_CHART;

        public static EventType[] allTypes() {
            return new EventType[]{SPORT_PATH, SPORT_DETAILS, SPORT_CHART};
        }
    }

    public SportRecordTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportRecordTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        // Marks the first tab as selected at startup; no callback exists yet, so nothing is
        // reported.
        selectTab(0);
    }

    /**
     * Receives the EventType of each tab the user clicks, after that tab has been restyled.
     */
    public interface ICallBack {
        void onEvent(EventType type);
    }
}
