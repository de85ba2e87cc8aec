/*
 * Builds one day cell by inflating the view_day layout and keeping its day text view and outer
 * background view. setStatus restyles those two views for a Status value. A cell with a null date
 * shows no number and gets no initial status. Otherwise the cell shows the day number and starts
 * as Normal.
 */
package com.veldetra.calendar.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veldetra.calendar.R;
import com.veldetra.calendar.custom.imp.IDayView;

public class DayView implements IDayView {
    public View rootView;
    public DayViewController controller;
    public TextView dayText;
    public View backgroundView;
    public CalendarDate date;

    public DayView(Context context, CalendarDate date, DayViewController controller) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's layout parameters in the layout are not applied until the
        // view is attached to a container.
        rootView = inflater.inflate(R.layout.view_day, null);
        dayText = rootView.findViewById(R.id.tv_day);
        backgroundView = rootView.findViewById(R.id.view_day_bg);

        this.date = date;
        this.controller = controller;
        if (date != null) {
            dayText.setText(String.valueOf(date.day));
            setStatus(Status.Normal);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Choose and TODAY only set the outer background, so any text styling left by an earlier
     * status stays in place. Normal resets the text color and both backgrounds.
     */
    public void setStatus(Status status) {
        switch (status) {
            case Normal: {
                dayText.setTextColor(Color.parseColor("#000000"));
                dayText.setBackground(null);
                backgroundView.setBackground(null);
                break;
            }
            case Choose: {
                backgroundView.setBackgroundResource(R.drawable.bg_choose);
                break;
            }
            case Menstruation: {
                // Reads this.date, so this case needs a cell built with a non-null date. Days
                // after today get the same look as PredictPeriod, while today and earlier days get
                // white text on the filled background.
                if (this.date.isAfterToday()) {
                    dayText.setTextColor(Color.parseColor("#FF3065"));    //设置文本颜色
                    dayText.setBackgroundResource(R.drawable.bg_predict_period);    //设置文本背景
                } else {
                    dayText.setTextColor(Color.WHITE);
                    dayText.setBackgroundResource(R.drawable.bg_menstruation);
                }
                backgroundView.setBackground(null);    //清除外圆圈背景
                break;
            }
            case PredictPeriod: {
                dayText.setTextColor(Color.parseColor("#FF3065"));
                dayText.setBackgroundResource(R.drawable.bg_predict_period);
                backgroundView.setBackground(null);
                break;
            }
            case Ovulation: {
                // Unlike FertilePeriod, this case leaves the outer background as it was, so a
                // choose or today ring stays visible.
                dayText.setTextColor(Color.parseColor("#A26CF3"));
                dayText.setBackground(null);
                break;
            }
            case FertilePeriod: {
                dayText.setTextColor(Color.parseColor("#A26CF3"));
                dayText.setBackground(null);
                backgroundView.setBackground(null);
                break;
            }
            case TODAY: {
                backgroundView.setBackgroundResource(R.drawable.bg_today);
                break;
            }
        }
    }
}
