/*
 * Holds one day cell inflated from a layout, with a text showing the day number and a separate
 * marker view. setStatus changes how the cell looks. Normal and FUTURE recolor the text and clear
 * both backgrounds, Choose recolors and backs only the text, and DATA, WORK and RESET set only the
 * marker. Because of this split, statuses applied in sequence combine as long as Normal or FUTURE
 * comes first.
 */
package com.veldetra.calendar.custom.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veldetra.calendar.R;
import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.Status;
import com.veldetra.calendar.custom.imp.IDayView;

/**
 * @Desc:日历的每天
 */
public class CalendarDayView implements IDayView {
    public TextView dayText;
    public View rootView, markerView;
    public CalendarDate date;
    public CalendarDayViewController controller;

    public CalendarDayView(Context context, CalendarDate date, CalendarDayViewController controller) {
        // Inflated with no parent, so the root gets its layout params from whoever adds it.
        this.rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layoutRes2, null);
        dayText = rootView.findViewById(R.id.idRes9);
        markerView = rootView.findViewById(R.id.idRes18);
        this.date = date;
        this.controller = controller;
        // With a null date the text stays as inflated and no status is applied.
        if (date != null) {
            dayText.setText(String.valueOf(date.day));
            setStatus(Status.Normal);
        }
    }


    public View getRootView() {
        return rootView;
    }


    public void setStatus(Status status) {
        // Switching on a null status throws NullPointerException.
        switch (status) {
            case Normal://初始状态
                dayText.setTextColor(Color.parseColor("#000000"));
                dayText.setBackground(null);
                markerView.setBackground(null);
                break;
            case FUTURE://未来日期
                dayText.setTextColor(Color.parseColor("#858B9C"));
                dayText.setBackground(null);
                markerView.setBackground(null);
                break;
            case Choose://选中
                dayText.setTextColor(Color.WHITE);
                dayText.setBackgroundResource(R.drawable.drawableRes3);
                break;
            case DATA://存在事件
                markerView.setBackgroundResource(R.drawable.drawableRes4);
                break;
            case WORK://执行日期
                markerView.setBackgroundResource(R.drawable.drawableRes3);
                break;
            case RESET://重置状态
                markerView.setBackgroundResource(R.drawable.drawableRes4);
                break;
        }
    }
}
