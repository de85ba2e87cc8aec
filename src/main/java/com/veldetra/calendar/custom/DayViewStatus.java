/*
 * Holds one day cell's status, starting at Normal, plus two flags that start false.
 */
package com.veldetra.calendar.custom;

public class DayViewStatus {
    public Status status = Status.Normal;    //日格当前状态
    public boolean primaryFlag = false;
    public boolean secondaryFlag = false;
}
