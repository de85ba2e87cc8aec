package com.valvivia.zmoofit.moudle.home.view;

/**
 * Calendar view; the only callback it exposes opens the calendar dialog.
 */
public interface ICalendarView {
    void showCalendarDialog();
}
