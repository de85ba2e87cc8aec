/*
 * Describes a do-not-disturb window as an enabled flag plus start and end hour and minute, by
 * default off from 22:00 to 6:00. fromReminder copies all five values from the SDK's
 * DndModeReminder, so none of those defaults survive it.
 */
package com.valvivia.zmoofit.sdk.bean;

import com.veldetra.sdk.bean.DndModeReminder;

import java.io.Serializable;

public class DndMode implements Serializable {

    public boolean enabled = false;

    public int startHour = 22;

    public int startMinute = 0;

    public int endHour = 6;

    /**
     * 00 is an int literal equal to 0.
     */
    public int endMinute = 00;

    /**
     * Does no range check, so an end time earlier than the start is copied as given.
     */
    public static DndMode fromReminder(DndModeReminder dndModeReminder) {
        DndMode dndMode = new DndMode();
        dndMode.setEnabled(dndModeReminder.isOpen());
        dndMode.setStartHour(dndModeReminder.getStartHour());
        dndMode.setStartMinute(dndModeReminder.getStartMinute());
        dndMode.setEndHour(dndModeReminder.getEndHour());
        dndMode.setEndMinute(dndModeReminder.getEndMinute());
        return dndMode;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }
}
