package com.valvivia.zmoofit.moudle.home.view;

/**
 * Calendar view; the only callback it exposes is a redraw.
 */
public interface ICalendarView {
    void refreshCalendar();
}
